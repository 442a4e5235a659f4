/*
 * Keeps one lazily created OkHttp client with 15 s connect and 30 s read timeouts and runs GETs on
 * it asynchronously. Every outcome is posted to the main looper as exactly one callback call: a
 * malformed URL, a network error, a non-2xx status, a failed body read or a successful body.
 */
package com.melralin.snappic.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET requests whose text answer, or failure, is delivered on the main thread.
 */
public class HttpRequest {

    private static OkHttpClient client;

    public interface RequestCallback {
        void onSuccess(String result);

        void onFailure(Exception exception);
    }

    /**
     * Synchronized so threads calling at the same moment share a single client and its connection
     * pool.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static void asyncRequest(String url, final RequestCallback callback) {
        // Every callback goes through this main-looper handler, so callers can touch views inside
        // them.
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (final IllegalArgumentException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(e);
                }
            });
            return;
        }
        // enqueue runs the call on OkHttp's background threads and then calls one of the two
        // methods below.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                IOException error = null;
                try {
                    // A non-2xx status becomes an IOException, such as "HTTP 404 for " followed by
                    // the URL, so callers see it as a failure.
                    if (response.isSuccessful()) {
                        // Reads the whole body into memory as one string.
                        body = response.body().string();
                    } else {
                        error = new IOException("HTTP " + response.code() + " for " + call.request().url());
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    // Closing in finally releases the connection even when reading the body
                    // throws.
                    response.close();
                }
                // Copied into finals for the posted Runnable; exactly one of the two is non-null.
                final String result = body;
                final IOException failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onFailure(failure);
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }
}
