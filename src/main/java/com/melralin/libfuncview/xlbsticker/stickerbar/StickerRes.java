/*
 * A single sticker: a BitmapRes with its own name field, which overrides the inherited name
 * accessors, plus the name of the group it belongs to.
 */
package com.melralin.libfuncview.xlbsticker.stickerbar;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

/**
 * 贴纸素材
 */
public class StickerRes extends BitmapRes {

	/**
	 * Set when the resource is created; no getter for it is defined in this class.
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * 名字
	 */
	private String name;

	/**
	 * 所属group名字
	 * */
	private String groupName;

	/**
	 * 获得名字
	 * 
	 * @return 名字
	 */
	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * 设置名字
	 * 
	 * @param name
	 *            名字
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}
}
