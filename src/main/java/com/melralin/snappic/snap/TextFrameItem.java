package com.melralin.snappic.snap;

import android.graphics.Bitmap;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

/**
 * Frame resource whose size and startY come from the JSON asset named by path2, loaded through
 * TextFrameLoader.
 */
public class TextFrameItem extends BitmapRes {
	
	private String typeId;
	private int width;
	private int height;
	private int startY;
	private String path2;
	
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setStartY(int sY) {
		this.startY = sY;
	}
	
	public int getStartY() {
		return startY;
	}

	public void setPath2(String path2) {
		this.path2 = path2;
	}
	
	public String getPath2() {
		return path2;
	}

	/** A new decode of the frame image on each call (callers recycle it); null without one. */
	public Bitmap getFrameBitmap() {
		return getBitmap();
	}

}
