/*
 * Drives off-screen rendering on its own thread. Each pass renders the renderer into an
 * OffscreenBuffer the size of the target bitmap, copies the pixels into that bitmap, and posts
 * onStart and onResult to the main thread. requestRender starts the thread on its first use and
 * wakes it for later passes. quit makes the loop release the filter, the texture and the buffer,
 * then return. lock guards dirty and finished, which form the handshake between callers and the
 * loop.
 */
package com.melralin.snappic.render;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

class RenderThread extends Thread  {

    private final Object lock;
    private FilterRenderer renderer;
    private Bitmap bitmap;
    private OffscreenBuffer offscreen;

    private boolean started = false;
    private boolean finished = false;
    /**
     * False marks a pending render request, so the loop skips its wait and runs another pass. It
     * starts true, so the loop waits after a pass when no request has come.
     */
    private boolean dirty = true;

    private Handler mainHandler;
    private FilterProcessor.ProcessListener callback;

    RenderThread(FilterRenderer renderer, Bitmap bitmap) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.renderer = renderer;
        this.bitmap = bitmap;
        lock = new Object();
    }
    @Override
    public void run() {
        // 在本线程中创建离屏缓冲
        if (offscreen == null) {
            // Created inside run so the buffer is made on this thread, sized from the output
            // bitmap.
            offscreen = new OffscreenBuffer(bitmap.getWidth(), bitmap.getHeight());
            offscreen.setRenderer(renderer);
        }
        while (true) {
            // onResult always receives the same bitmap object, which later passes overwrite.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback !=null) {
                        callback.onStart();
                    }
                }
            });
            offscreen.render();
            offscreen.copyTo(bitmap);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback !=null) {
                        callback.onResult(bitmap);
                    }
                }
            });

            // finished is checked both before and after waiting, so a quit that arrives during the
            // pass or during the wait ends the loop through release.
            synchronized (lock) {
                if (finished) {
                    release();
                    return ;
                }
                try {
                    if (dirty) {
                        lock.wait();
                    }
                    // Resets to true, so the next iteration waits unless another request arrives.
                    dirty = true;
                    if (finished) {
                        release();
                        return;
                    }
                } catch (InterruptedException e) {
                    // An interrupt also ends the thread through release.
                    e.printStackTrace();
                    release();
                    return;
                }
            }
        }
    }

    /**
     * Runs on this thread after the loop ends, the same thread that created the offscreen buffer.
     */
    private void release() {
        if (renderer.getFilter() !=null) {
            renderer.getFilter().destroy();
        }
        renderer.deleteTexture();
        offscreen.release();
    }

    void requestRender() {
        signal(false);
    }

    private void signal(boolean dirty) {
        synchronized (lock) {
            this.dirty = dirty;
            lock.notifyAll();
        }
        // The first request launches the thread, and later requests only notify it.
        if (!started) {
            started = true;
            start();
        }
    }

    void setCallback(FilterProcessor.ProcessListener callback) {
        this.callback = callback;
    }

    private void clearCallback() {
        this.callback = null;
    }

    /**
     * The posted runnables read callback only when they run, so clearing it first means results
     * posted after quit reach no listener.
     */
    void quit() {
        clearCallback();
        synchronized (lock) {
            finished = true;
            lock.notifyAll();
        }
    }
}
