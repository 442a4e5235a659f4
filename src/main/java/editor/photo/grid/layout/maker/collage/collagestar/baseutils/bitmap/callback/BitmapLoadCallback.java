/*
 * Receives the stages of a bitmap load: a start, the list of loaded bitmaps, and a finish.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.callback;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Every call comes on the main thread.
 */
public interface BitmapLoadCallback {
    void onStart();

    void onSuccess(List<Bitmap> bitmaps);

    void onFinish();
}
