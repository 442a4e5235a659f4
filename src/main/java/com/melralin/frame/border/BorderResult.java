/*
 * A plain holder: its fields are public and not final, so a receiver can read and change the
 * bitmap and the four margins directly.
 */
package com.melralin.frame.border;

import android.graphics.Bitmap;

/**
 * A built frame image and the room it leaves around the picture on each side, in source pixels.
 */
public class BorderResult {
    public Bitmap bitmap;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public BorderResult(Bitmap bitmap, int left, int top, int right, int bottom) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
