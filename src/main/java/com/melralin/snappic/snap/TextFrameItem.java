package com.melralin.snappic.snap;

import android.graphics.Bitmap;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

/**
 * Frame resource whose size and startY come from the JSON asset named by configPath, loaded
 * through TextFrameLoader.
 */
public class TextFrameItem extends BitmapRes {
	
	private String typeId;
	private int width;
	private int height;
	private int startY;
	private String configPath;
	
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

	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}
	
	public String getConfigPath() {
		return configPath;
	}

	/** A new decode of the frame image on each call (callers recycle it); null without one. */
	public Bitmap getFrameBitmap() {
		return getBitmap();
	}

}
