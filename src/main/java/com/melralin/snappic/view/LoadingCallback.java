/*
 * Two show/hide pairs that a panel calls on its screen, where each hide call undoes the show of
 * its own pair.
 */
package com.melralin.snappic.view;

import android.graphics.Bitmap;

/**
 * What an editor panel asks of its screen while it works: a busy indicator and a magnified
 * preview of the spot being edited.
 */
public interface LoadingCallback {
    void showLoading();

    void hideLoading();

    void showResultPreview(Bitmap bitmap);

    void hideResultPreview();
}
