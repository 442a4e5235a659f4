// Stand-in for OkGo 3's StringCallback (com.lzy.okgo, not served): the body as text.
package com.lzy.okgo.callback;

import android.os.Handler;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response, Handler main) throws Exception {
        return response.body().string();
    }
}
