/*
 * Streams one HTTP URL into a sibling ".part" file on a new thread, then renames that file over
 * the destination, so a half-written file never takes the destination name. Progress and the final
 * outcome are posted through a main-looper Handler, so listener callbacks run on the main thread
 * in posting order, with every percent arriving before the result. Each posted runnable reads the
 * listener field when it runs, so a listener set to null after start silences later callbacks.
 * Each start call spawns its own thread.
 */
package com.melralin.libfuncview.onlinestore.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a file on a worker thread. The listener hears on the main thread: the
 * percent done, then onComplete(true) once the whole file is written, or onFailed.
 */
public class DownloadTask {

    private DownloadListener listener;
    /**
     * Bound to the main looper, so posts from the worker thread reach the listener on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onProgress(Integer... values);

        void onComplete(Object result);

        void onFailed();
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start(final String url, final String destFile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The whole transfer runs on this worker thread; only the boolean outcome crosses
                // back to the main thread.
                final boolean ok = download(url, destFile);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (ok) {
                            // onComplete always receives Boolean.TRUE; a failure goes through
                            // onFailed instead of a false result.
                            listener.onComplete(Boolean.TRUE);
                        } else {
                            listener.onFailed();
                        }
                    }
                });
            }
        }, "DownloadTask").start();
    }

    private boolean download(String url, String destFile) {
        File dest = new File(destFile);
        // Bytes land in this side file first, and only a finished transfer is renamed to destFile.
        File part = new File(destFile + ".part");
        HttpURLConnection conn = null;
        try {
            File parent = dest.getParentFile();
            // The result of mkdirs is not checked; if it fails, opening the .part stream throws
            // and the IOException path returns false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 fails before a file is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the server sends no length; progress and the length check below are
            // then skipped.
            long total = conn.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buf = new byte[16384];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // Multiplying before dividing keeps integer precision: 8192 of 40000 bytes
                        // gives 819200 / 40000 = 20.
                        final int percent = (int) (done * 100 / total);
                        // Posts only when the whole percent changes, so a download posts at most
                        // 101 progress updates, however many chunks it reads.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            publish(percent);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A stream that ended short of the declared length is discarded rather than renamed.
            if (total > 0 && done != total) {
                part.delete();
                return false;
            }
            // Clears the target so the rename does not collide with an earlier download.
            if (dest.exists()) {
                dest.delete();
            }
            // The rename's result is the task's result, so a failed rename reports onFailed and
            // leaves the .part file behind.
            return part.renameTo(dest);
        } catch (IOException e) {
            e.printStackTrace();
            // A failure mid-stream drops the partial file so a retry starts clean.
            part.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void publish(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(percent);
                }
            }
        });
    }
}
