/*
 * Queues each render on one shared background thread and posts the finished bitmap back to the
 * main looper.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.gpu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import editor.photo.grid.layout.maker.collage.collagestar.filter.listener.BitmapListener;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Renders filters one at a time on a worker thread and hands each result to its listener on the
 * main thread.
 */
public class GpuBitmapProcessor {

    /**
     * A single thread keeps renders in submission order, and because each result is posted as its
     * render ends, listeners are called in that same order.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void process(final Bitmap bitmap, final GPUImageFilter filter, final BitmapListener listener) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap result = GpuFilterRenderer.render(bitmap, filter);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called on the main thread with no null check, so a listener must always
                        // be passed.
                        listener.onBitmapReady(result);
                    }
                });
            }
        });
    }
}
