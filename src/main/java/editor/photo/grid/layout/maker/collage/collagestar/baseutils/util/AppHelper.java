/*
 * Holds one process-wide set of threading tools: a growing pool for background work, a
 * single-thread scheduler for delayed or periodic tasks, and a Handler for posting back to the
 * main thread.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AppHelper {

    /**
     * Created eagerly when the class loads; Looper.getMainLooper works from any thread, so the
     * Handler is always bound to the main thread.
     */
    private static final AppHelper INSTANCE = new AppHelper();

    /**
     * A cached pool starts threads on demand and reuses idle ones, so submitted tasks may run in
     * parallel.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Scheduled tasks share one thread and run one at a time.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    /**
     * A handler on the main thread.
     */
    public Handler getHandler() {
        return handler;
    }
}
