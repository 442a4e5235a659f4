/*
 * Decodes with BitmapUtils.decodeUri on the shared AppHelper executor and posts either the bitmap
 * or an Error wrapping the exception through the AppHelper handler, so load returns at once.
 */
package editor.photo.grid.layout.maker.collage.collagestar.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.AppHelper;

/**
 * Decodes one photo off the main thread with its longer side at most maxSize.
 */
public class BitmapLoader {

    public static void load(Context context, Uri uri, int maxSize, BitmapCallback callback) {
        // Only the application context is captured, so the queued task holds no activity that may
        // have finished by the time it runs.
        final Context appContext = context.getApplicationContext();
        AppHelper.getInstance().getExecutor().execute(() -> {
            try {
                Bitmap bitmap = BitmapUtils.decodeUri(appContext, uri, maxSize);
                AppHelper.getInstance().getHandler().post(() -> callback.onBitmapReady(bitmap));
            } catch (Exception e) {
                AppHelper.getInstance().getHandler().post(() -> callback.onError(new Error(e)));
            }
        });
    }
}
