/*
 * Each post builds a new Handler on the main looper and queues the runnable there.
 */
package app.ads.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs network SDK work on the main thread.
 */
public class MainThread {
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
