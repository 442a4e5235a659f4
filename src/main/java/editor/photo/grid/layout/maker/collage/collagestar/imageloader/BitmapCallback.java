/*
 * Result of one BitmapLoader.load call: the decoded bitmap, or the wrapped failure.
 */
package editor.photo.grid.layout.maker.collage.collagestar.imageloader;

import android.graphics.Bitmap;

/**
 * Both calls come on the main thread.
 */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);

    void onError(Error error);
}
