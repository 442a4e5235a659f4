/*
 * Produces magnifier crops into one static output bitmap shared by every call, so the next crop of
 * the same size overwrites each result. Both methods are synchronized on the class, so a crop and
 * a release never interleave, and after a release the next crop allocates a new bitmap.
 */
package com.melralin.libfuncview.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Magnifier crops: the square of an image around a point, drawn into one reused square bitmap.
 */
public class ImageCropper {

    private static Bitmap output;

    /**
     * The square around (x, y), given as fractions of the image, that covers sizePx display pixels
     * when the image is shown at scale display pixels per image pixel, drawn at sizePx x sizePx.
     * The square is kept inside the image. Returns null for no image or a size below 1.
     */
    public static synchronized Bitmap crop(Bitmap bitmap, float x, float y, float scale, int sizePx) {
        if (bitmap == null || bitmap.isRecycled() || sizePx < 1) {
            return null;
        }
        // The image pixels the square must span: sizePx 200 at scale 2.5 gives 80. A scale of zero
        // or less falls back to sizePx.
        int side = scale > 0 ? (int) (sizePx / scale) : sizePx;
        // Clamped to at least 1 and at most the shorter image side, so the square always fits in
        // the image.
        side = Math.max(1, Math.min(side, Math.min(bitmap.getWidth(), bitmap.getHeight())));
        int left = (int) (x * bitmap.getWidth()) - side / 2;
        int top = (int) (y * bitmap.getHeight()) - side / 2;
        // Near an edge the square is shifted back inside rather than shrunk: x = 0 on a 1000-wide
        // image with side 80 gives left -40, then 0.
        left = Math.max(0, Math.min(left, bitmap.getWidth() - side));
        top = Math.max(0, Math.min(top, bitmap.getHeight() - side));

        // Reallocates only when the size changes or the old bitmap was recycled; checking the
        // width is enough because the output is square.
        if (output == null || output.isRecycled() || output.getWidth() != sizePx) {
            output = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);
        // Clears the previous crop so transparent source pixels show black instead of old content.
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side),
                new Rect(0, 0, sizePx, sizePx), new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    /**
     * Drops the reused bitmap (a view may still show it, so it is left to the collector).
     */
    public static synchronized void release() {
        output = null;
    }
}
