/*
 * Keeps a bitmap, a fit box and one transform matrix. getMatrix combines a fit-to-box scale with
 * that transform, and getCorners, getCenter and contains all map through getMatrix, so they always
 * agree with what the canvas draws. translate and scaleRotate post onto the transform in canvas
 * coordinates.
 */
package org.peditor.lib.sticker.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One sticker on the canvas: its bitmap and the matrices that place it. The bitmap is first
 * scaled down (never up) to fit a box of the size given to the constructor, then scaled, rotated
 * and translated by the canvas.
 */
public class StickerItem {

    private final int boxWidth;
    private final int boxHeight;
    private Bitmap bitmap;
    /**
     * Holds everything after the fit scale: what setMatrices sets and what translate and
     * scaleRotate add.
     */
    private final Matrix transform = new Matrix();

    public StickerItem(int size) {
        // Square box.
        this(size, size);
    }

    public StickerItem(int width, int height) {
        this.boxWidth = width;
        this.boxHeight = height;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Scale first, then rotation, then translation. */
    public void setMatrices(Matrix scale, Matrix translate, Matrix rotate) {
        // Post-concatenation applies in call order, so the rotation acts on the scaled image and
        // the translation comes last, whatever order the parameters take.
        transform.set(scale);
        transform.postConcat(rotate);
        transform.postConcat(translate);
    }

    /** Bitmap pixels to canvas pixels. */
    public Matrix getMatrix() {
        Matrix m = new Matrix();
        // No bitmap, or a box size of zero or below, skips the fit.
        if (bitmap != null && boxWidth > 0 && boxHeight > 0) {
            // Example: a box of 500 by 500 and a bitmap of 1000 by 400 give min(1, 0.5, 1.25) =
            // 0.5; a bitmap of 200 by 100 gives 1, so it is never enlarged.
            float fit = Math.min(1f, Math.min(boxWidth / (float) bitmap.getWidth(),
                    boxHeight / (float) bitmap.getHeight()));
            m.setScale(fit, fit);
        }
        m.postConcat(transform);
        return m;
    }

    /** The four corners on the canvas: left-top, right-top, right-bottom, left-bottom. */
    public float[] getCorners() {
        float w = bitmap == null ? 0 : bitmap.getWidth();
        float h = bitmap == null ? 0 : bitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        getMatrix().mapPoints(pts);
        return pts;
    }

    public float[] getCenter() {
        float[] c = {bitmap == null ? 0 : bitmap.getWidth() / 2f, bitmap == null ? 0 : bitmap.getHeight() / 2f};
        getMatrix().mapPoints(c);
        return c;
    }

    /** True when the canvas point lies on the sticker. */
    public boolean contains(float x, float y) {
        if (bitmap == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        // A zero scale makes the matrix singular; such a sticker contains no point.
        if (!getMatrix().invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        // Maps the touch back into bitmap pixels and tests it against the bitmap's own rectangle,
        // which also covers rotation.
        inverse.mapPoints(p);
        return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(p[0], p[1]);
    }

    public void translate(float dx, float dy) {
        transform.postTranslate(dx, dy);
    }

    /** Scales and rotates about the sticker's centre. */
    public void scaleRotate(float scale, float degrees) {
        // The centre is in canvas coordinates, so scaling and rotating about it keeps the centre
        // fixed on screen.
        float[] c = getCenter();
        transform.postScale(scale, scale, c[0], c[1]);
        transform.postRotate(degrees, c[0], c[1]);
    }
}
