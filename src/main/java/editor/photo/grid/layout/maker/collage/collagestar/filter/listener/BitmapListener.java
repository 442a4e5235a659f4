/*
 * Callback through which a finished bitmap is handed to the caller.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.listener;

import android.graphics.Bitmap;

public interface BitmapListener {

    void onBitmapReady(Bitmap bitmap);

}
