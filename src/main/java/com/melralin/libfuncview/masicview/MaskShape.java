/*
 * Holds one mask shape: a Path, a list of Rects, an int size, a paint mode, and lists of bitmaps
 * and float offsets, all reached through plain accessors. Only transformBy changes the data
 * itself. It moves the path and the rects by one matrix and scales the size.
 */
package com.melralin.libfuncview.masicview;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

public class MaskShape {

    private Path path;
    private List<Rect> rects;
    private int size;
    private MasicCore.PaintMode style;
    private List<Bitmap> bitmaps;
    private List<Float> offsets;

    public List<Rect> getRects() {
        return rects;
    }

    public void setRects(List<Rect> rects) {
        this.rects = rects;
    }

    public void setOffsets(List<Float> offsets) {
        this.offsets = offsets;
    }

    public List<Float> getOffsets() {
        return offsets;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public int getSize() {
        return size;
    }

    public MasicCore.PaintMode getStyle() {
        return style;
    }

    public Path getPath() {
        return path;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void setStyle(MasicCore.PaintMode style) {
        this.style = style;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    /**
     * Works in place, so the Path and each Rect in the list change for anyone holding them;
     * bitmaps and offsets stay as they are. path and rects must be non-null. size *= scale
     * truncates to int, so size 15 at scale 1.5 becomes 22. Each rect becomes the bounding box of
     * its mapped corners, cut to ints, so a rotation makes it larger.
     */
    public void transformBy(Matrix matrix, float scale) {
        path.transform(matrix);
        size *= scale;
        for (Rect rect : rects) {
            RectF mapped = new RectF(rect.left, rect.top, rect.right, rect.bottom);
            matrix.mapRect(mapped);
            rect.set((int) mapped.left, (int) mapped.top, (int) mapped.right, (int) mapped.bottom);
        }
    }
}
