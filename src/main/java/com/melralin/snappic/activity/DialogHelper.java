/*
 * Static shortcuts for the editors: the exit confirmation is handed to ExitConfirmDialog, and
 * short messages go through a Snackbar.
 */
package com.melralin.snappic.activity;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * The editors' dialogs: the exit confirmation and a short message bar.
 */
public class DialogHelper {

    public interface DialogListener extends ExitConfirmDialog.OnConfirmListener {
    }

    public static void showConfirm(Activity activity, DialogListener listener) {
        ExitConfirmDialog.show(activity, listener);
    }

    /**
     * duration is a Snackbar length; -1 is Snackbar.LENGTH_SHORT.
     */
    public static void showMessage(View view, int strRes, int duration) {
        // strRes is a string resource id; Snackbar finds a suitable parent starting from view.
        Snackbar.make(view, strRes, duration).show();
    }
}
