/*
 * Draws one bitmap through one filter on a temporary offscreen GL buffer and reads the pixels
 * back. Separately, it frees the extra input bitmaps that two-image filters hold, including those
 * inside groups.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.gpu;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * Runs a filter over a bitmap in an offscreen GL buffer on the calling thread.
 */
public class GpuFilterRenderer {

    /**
     * Returns a new bitmap of the same size. The filter's GL program lives only for this call.
     */
    public static Bitmap render(Bitmap bitmap, GPUImageFilter filter) {
        GPUImageRenderer renderer = new GPUImageRenderer(filter);
        // The buffer is read back bottom row first, so the image is drawn flipped to come out upright.
        renderer.setRotation(Rotation.NORMAL, false, true);
        // The buffer matches the source size, so a 1080x1920 input gives a 1080x1920 result.
        PixelBuffer buffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
        // A filter still built on another GL context (a view's) builds its program again in this one.
        if (filter.isInitialized()) {
            filter.destroy();
        }
        buffer.setRenderer(renderer);
        // Passing false means the renderer does not recycle the source bitmap, so the caller may
        // still use it.
        renderer.setImageBitmap(bitmap, false);
        Bitmap result = buffer.getBitmap();
        // Tear-down runs while the buffer's context is still alive: the filter program and the
        // image texture go first, the buffer last.
        filter.destroy();
        renderer.deleteImage();
        buffer.destroy();
        return result;
    }

    /**
     * With recycle, the bitmaps the filter holds as extra inputs (lookup tables) are recycled too.
     */
    public static void release(GPUImageFilter filter, boolean recycle) {
        // Filters that are neither groups nor two-input filters hold no extra bitmaps, so they
        // fall through untouched.
        if (!recycle || filter == null) {
            return;
        }
        if (filter instanceof GPUImageFilterGroup) {
            for (GPUImageFilter f : ((GPUImageFilterGroup) filter).getFilters()) {
                release(f, true);
            }
        } else if (filter instanceof GPUImageTwoInputFilter) {
            ((GPUImageTwoInputFilter) filter).recycleBitmap();
        }
    }
}
