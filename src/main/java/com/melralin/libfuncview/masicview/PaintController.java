package com.melralin.libfuncview.masicview;

import android.graphics.Bitmap;

public interface PaintController {

    /**
     * Callbacks for one painting session, from onBegin through onEnd.
     */
    interface PaintCallback {

        void onBegin();
        void onStroke(float x, float y, float size);
        void onResult(Bitmap bitmap);
        void onEnd();
    }

}
