/*
 * Runs thumbnail decoding on a shared two-thread pool and returns results through the main-thread
 * handler. The lock on the class orders start, stop and loadThumbnail, so a task is never
 * submitted to a pool that stop has shut down.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.item.StarImageMediaItem;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.AppHelper;

/**
 * The worker that decodes gallery thumbnails while a picker is on screen: start() before use,
 * stop() drops the work still queued.
 */
public class BitmapCacheController {
    private static ExecutorService worker;

    public static synchronized void start() {
        if (worker == null) {
            worker = Executors.newFixedThreadPool(2);
        }
    }

    public static synchronized void stop() {
        if (worker != null) {
            // shutdownNow drops queued decodes and interrupts running ones. The field is cleared
            // so that a later start builds a fresh pool.
            worker.shutdownNow();
            worker = null;
        }
    }

    /**
     * Decodes the item's thumbnail on the worker and hands it over on the main thread; does
     * nothing while stopped.
     */
    public static synchronized void loadThumbnail(Context context, StarImageMediaItem item, int size,
                                                  ThumbnailCallback callback) {
        if (worker == null) {
            return;
        }
        worker.execute(() -> {
            // This runs on a pool thread, and a decode already running when stop is called can
            // still post its result.
            final Bitmap bitmap = item.loadThumbnail(context, size);
            // A null thumbnail is dropped, so the callback may never be called for that item.
            if (bitmap != null) {
                AppHelper.getInstance().getHandler().post(() -> callback.onThumbnail(bitmap));
            }
        });
    }

    public interface ThumbnailCallback {
        void onThumbnail(Bitmap bitmap);
    }
}
