/*
 * Saves a bitmap as a timestamped file and reports back through SaveCallback. saveBitmap returns
 * at once; the work runs on AppHelper's executor, and each outcome is posted to AppHelper's
 * handler, so the callback gets onSaved or onSaveFailed once per call.
 */
package editor.photo.grid.layout.maker.collage.collagestar.share.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.AppHelper;

/**
 * Writes a bitmap into dir/appName off the main thread and has the media scanner add it to the MediaStore.
 */
public class BitmapSaver {

    public static void saveBitmap(Context context, Bitmap bitmap, String dir, String appName,
                                  Bitmap.CompressFormat format, SaveCallback callback) {
        // The task keeps the application context rather than the caller's, since it may run after
        // an activity has gone.
        final Context appContext = context.getApplicationContext();
        AppHelper.getInstance().getExecutor().execute(() -> {
            try {
                File folder = new File(dir, appName);
                // An existing folder is reused; a failed mkdirs reaches onSaveFailed as an
                // IOException.
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("cannot create " + folder);
                }
                String extension = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
                // For example appName "Star" saved as PNG gives Star_<millis>.png; every other
                // format gets .jpg and, below, image/jpeg.
                File file = new File(folder, appName + "_" + System.currentTimeMillis() + extension);
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(format, 100, out);
                }
                String mime = format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg";
                // No scan listener is given, so the callback does not wait for the scan; the Uri
                // passed on is the file's own.
                MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, new String[]{mime}, null);
                final Uri result = Uri.fromFile(file);
                AppHelper.getInstance().getHandler().post(() -> callback.onSaved(file.getAbsolutePath(), result));
            } catch (Exception e) {
                AppHelper.getInstance().getHandler().post(() -> callback.onSaveFailed(e));
            }
        });
    }
}
