/*
 * Declares a touch handler that takes an event with a mapped position and scales, and a callback
 * for a paint pass.
 */
package com.melralin.libfuncview.masicview;

import android.graphics.Bitmap;
import android.view.MotionEvent;

public interface PaintController {

    void handleTouch(MotionEvent event, float x, float y, float scale, float strokeScale);

    interface PaintCallback {

        void onBegin();
        void onStroke(float x, float y, float strokeScale);
        void onResult(Bitmap bitmap);
        void onEnd();
    }

}
