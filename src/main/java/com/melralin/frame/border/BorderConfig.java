/*
 * Describes one frame style for BorderBuilder: eight asset paths for corners and edges, four
 * insets in canvasSize units, and an optional long-side size. Each piece getter decodes its asset
 * anew through decodeAsset, so callers own and may recycle every bitmap they receive.
 */
package com.melralin.frame.border;

import android.content.Context;
import android.graphics.Bitmap;

public class BorderConfig extends AssetBitmapSource {

    /**
     * Used only to reach the app assets when decoding.
     */
    private Context context;
    private String bottomPath;
    private String topPath;
    private String leftPath;
    private String rightPath;
    private String topLeftPath;
    private String bottomLeftPath;
    private String topRightPath;
    private String bottomRightPath;
    /**
     * BorderBuilder subtracts these from its 2048 base canvas and divides them by the fit scale to
     * get source-image insets.
     */
    private int leftInset;
    private int topInset;
    private int rightInset;
    private int bottomInset;
    /**
     * Zero by default; BorderBuilder treats only positive values as the frame's long side.
     */
    private int frameSize;

    public BorderConfig(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the path is unset or decoding fails; otherwise it returns a new bitmap on
     * every call. The other seven getters follow the same rule.
     */
    public Bitmap getBottomBitmap() {
        Bitmap bitmap = null;
        if (bottomPath != null) {
            bitmap = decodeAsset(context, bottomPath);
        }
        return bitmap;
    }

    public Bitmap getTopBitmap() {
        Bitmap bitmap = null;
        if (topPath != null) {
            bitmap = decodeAsset(context, topPath);
        }
        return bitmap;
    }

    public Bitmap getLeftBitmap() {
        Bitmap bitmap = null;
        if (leftPath != null) {
            bitmap = decodeAsset(context, leftPath);
        }
        return bitmap;
    }

    public Bitmap getRightBitmap() {
        Bitmap bitmap = null;
        if (rightPath != null) {
            bitmap = decodeAsset(context, rightPath);
        }
        return bitmap;
    }

    public Bitmap getTopLeftBitmap() {
        Bitmap bitmap = null;
        if (topLeftPath != null) {
            bitmap = decodeAsset(context, topLeftPath);
        }
        return bitmap;
    }

    public Bitmap getBottomLeftBitmap() {
        Bitmap bitmap = null;
        if (bottomLeftPath != null) {
            bitmap = decodeAsset(context, bottomLeftPath);
        }
        return bitmap;
    }

    public Bitmap getTopRightBitmap() {
        Bitmap bitmap = null;
        if (topRightPath != null) {
            bitmap = decodeAsset(context, topRightPath);
        }
        return bitmap;
    }

    public Bitmap getBottomRightBitmap() {
        Bitmap bitmap = null;
        if (bottomRightPath != null) {
            bitmap = decodeAsset(context, bottomRightPath);
        }
        return bitmap;
    }

    /**
     * Paths are read only at the moment of the next getter call, so changing one affects only
     * later compositions.
     */
    public void setLeftPath(String leftPath) {
        this.leftPath = leftPath;
    }

    public void setRightPath(String rightPath) {
        this.rightPath = rightPath;
    }

    public void setTopPath(String topPath) {
        this.topPath = topPath;
    }

    public void setBottomLeftPath(String bottomLeftPath) {
        this.bottomLeftPath = bottomLeftPath;
    }

    public void setTopLeftPath(String topLeftPath) {
        this.topLeftPath = topLeftPath;
    }

    public void setTopRightPath(String topRightPath) {
        this.topRightPath = topRightPath;
    }

    public void setBottomRightPath(String bottomRightPath) {
        this.bottomRightPath = bottomRightPath;
    }

    public void setBottomPath(String bottomPath) {
        this.bottomPath = bottomPath;
    }

    public int getLeftInset() {
        return leftInset;
    }

    public void setLeftInset(int leftInset) {
        this.leftInset = leftInset;
    }

    public int getTopInset() {
        return topInset;
    }

    public void setTopInset(int topInset) {
        this.topInset = topInset;
    }

    public int getRightInset() {
        return rightInset;
    }

    public void setRightInset(int rightInset) {
        this.rightInset = rightInset;
    }

    public int getBottomInset() {
        return bottomInset;
    }

    public void setBottomInset(int bottomInset) {
        this.bottomInset = bottomInset;
    }
    public int getFrameSize() {
        return frameSize ;
    }
}
