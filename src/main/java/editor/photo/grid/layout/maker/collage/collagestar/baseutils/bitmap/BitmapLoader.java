/*
 * Decodes a list of Uris on AppHelper's executor and reports through the main-thread handler.
 * onStart is called at once on the caller's thread, then onSuccess with the decoded list, then
 * onFinish, in that order.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.callback.BitmapLoadCallback;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.AppHelper;

/**
 * Decodes several photos off the main thread, each with its longer side at most maxSize. A photo
 * that cannot be read is left out of the list.
 */
public class BitmapLoader {

    public static void load(Context context, List<Uri> uris, int maxSize, BitmapLoadCallback callback) {
        // The application context is used off the main thread, so the task holds no screen.
        final Context appContext = context.getApplicationContext();
        callback.onStart();
        AppHelper.getInstance().getExecutor().execute(() -> {
            List<Bitmap> bitmaps = new ArrayList<>();
            // The list follows the order of uris with failed entries left out, so indices may
            // shift. An empty uris list still ends in onSuccess and onFinish.
            for (Uri uri : uris) {
                try {
                    bitmaps.add(BitmapUtils.decodeUri(appContext, uri, maxSize));
                } catch (IOException | SecurityException e) {
                    Log.e("BitmapLoader", "load: " + uri, e);
                }
            }
            AppHelper.getInstance().getHandler().post(() -> {
                callback.onSuccess(bitmaps);
                callback.onFinish();
            });
        });
    }
}
