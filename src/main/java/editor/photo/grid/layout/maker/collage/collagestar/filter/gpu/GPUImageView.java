/*
 * Keeps the last image given to the library view so it can be read back or rendered again
 * offscreen, and turns an Android colour int into the float RGB form the library expects.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The GPUImage library's view, which also gives back its source image and the filtered result at
 * the image's size, and takes its background as the GL clear colour.
 */
public class GPUImageView extends jp.co.cyberagent.android.gpuimage.GPUImageView {

    private Bitmap image;

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        super.setImage(bitmap);
    }

    public Bitmap getImage() {
        return image;
    }

    /**
     * Renders the current image through the current filter offscreen; blocks until done.
     */
    public Bitmap getBitmap() {
        // Uses the stored source rather than the on-screen frame, so the result has the image's
        // own pixel size.
        return getGPUImage().getBitmapWithFilterApplied(image);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Each channel in 0..255 is scaled to 0..1, so red 255 becomes 1.0 and green 128 about
        // 0.502; the alpha byte is not used.
        setBackgroundColor(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f);
    }
}
