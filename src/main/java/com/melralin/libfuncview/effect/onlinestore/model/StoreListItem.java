/*
 * One row of an effect's detail list: BIGIMAGE is the banner, TITLE holds the name, and NORMAL
 * stands for one cached file whose path EffectCacheLoader stores as the icon file name.
 */
package com.melralin.libfuncview.effect.onlinestore.model;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

public class StoreListItem extends FrameRes {

	public enum ListItemType {

		BIGIMAGE,

		TITLE,

		NORMAL
	}

	private ListItemType type;

	public ListItemType getType() {
		return type;
	}

	public void setType(ListItemType type) {
		this.type = type;
	}
	
}
