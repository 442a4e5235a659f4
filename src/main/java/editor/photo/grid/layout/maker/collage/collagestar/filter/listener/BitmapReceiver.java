/*
 * Callback through which FilterResItem delivers its filtered icon bitmap.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.listener;

import android.graphics.Bitmap;

public interface BitmapReceiver {

    void onBitmapReady(Bitmap bitmap);

}
