// Stand-in for OkGo 3's AbsCallback (com.lzy.okgo, not served): the called members only.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /**
     * Reads the body on the network thread; progress goes to the main thread through main.
     */
    public abstract T convertResponse(okhttp3.Response response, Handler main) throws Exception;

    public abstract void onSuccess(Response<T> response);

    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }
}
