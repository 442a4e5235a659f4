/*
 * Callbacks for a painting layer: the updated bitmap, then the start, moves and end of a stroke.
 */
package com.melralin.libfuncview.masicview;

import android.graphics.Bitmap;

/**
 * What a MasicCore reports while it paints: the layer after each change and the stroke's progress.
 */
public interface PaintCallback {

    void onBitmapUpdated(Bitmap bitmap);

    void onTouchStart();

    void onTouchMove(float x, float y, float radius);

    void onTouchEnd();
}
