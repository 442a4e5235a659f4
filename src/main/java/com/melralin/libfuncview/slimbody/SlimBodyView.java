/*
 * Plugs a horizontal warp into BodyWarpBarView: warp builds a new bitmap from the base class's
 * sourceBitmap and amount. slim remaps every row through one column table computed once per call.
 * The source is only read, and each call allocates a new bitmap of the same size.
 */
package com.melralin.libfuncview.slimbody;

import android.content.Context;
import android.graphics.Bitmap;

import com.melralin.libfuncview.bodyshaper.BodyWarpBarView;

import editor.photo.grid.layout.maker.collage.collagestar.R;

/**
 * Slim editor: the seek bar narrows the middle of the picture across its width (the sides are
 * widened to keep the size). Confirm hands the narrowed bitmap to the listener.
 */
public class SlimBodyView extends BodyWarpBarView {

    public SlimBodyView(Context context, Bitmap bitmap) {
        super(context, bitmap, R.string.body_slim_title);
    }

    @Override
    protected Bitmap warp() {
        return slim(sourceBitmap, amount);
    }

    /**
     * Output column u (0..1) shows source column u - k sin(2 pi u) / (2 pi): the edges stay put,
     * the middle is squeezed by 1 + k and the sides stretched by 1 - k (at the top strength the
     * centre column takes 1.5 source columns per pixel).
     */
    static Bitmap slim(Bitmap src, float k) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] in = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        int[] columns = new int[w];
        for (int x = 0; x < w; x++) {
            // Samples pixel centres: with w = 4, column 1 gives u = 0.375.
            double u = (x + 0.5) / w;
            double s = u - k * Math.sin(2 * Math.PI * u) / (2 * Math.PI);
            // Truncating and clamping keep the index inside the row. Example with k = 0.5, w = 4
            // and column 1: s = 0.375 - 0.5 * 0.707 / 6.283 ≈ 0.319, so the source column is (int)
            // 1.27 = 1.
            columns[x] = Math.max(0, Math.min(w - 1, (int) (s * w)));
        }
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                // Every row uses the same table, so the warp is purely horizontal and the height
                // is unchanged.
                out[row + x] = in[row + columns[x]];
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
