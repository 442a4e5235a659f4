/*
 * The callback pair an editing bar uses to finish: onOk with the result bitmap, or onCancel with
 * nothing.
 */
package com.melralin.libfuncview.res;

import android.graphics.Bitmap;

/**
 * What an editing bar reports to its host: the edited bitmap on confirm, or a cancel.
 */
public interface BarViewControlListener {
    void onOk(Bitmap bitmap);

    void onCancel();
}
