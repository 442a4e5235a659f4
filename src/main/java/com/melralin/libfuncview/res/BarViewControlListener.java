package com.melralin.libfuncview.res;

import android.graphics.Bitmap;

/**
 * What an editing bar tells its host when it closes: the edited picture on OK, or nothing to keep
 * on cancel.
 */
public interface BarViewControlListener {
    void onOk(Bitmap bitmap);

    void onCancel();
}
