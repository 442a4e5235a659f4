/*
 * Shows a two-button AlertDialog and reports the user's choice to the listener.
 */
package com.melralin.snappic.activity;

import android.app.Activity;
import android.app.AlertDialog;

import editor.photo.grid.layout.maker.collage.collagestar.R;

/**
 * Asks whether to leave the editor; the listener hears the answer.
 */
public class ExitConfirmDialog {

    public static void show(Activity activity, OnConfirmListener listener) {
        // OK calls onConfirm; Cancel and closing with the back key call onCancel, so each way of
        // closing reports once. A null listener throws when the dialog is answered.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_confirm_message)
                .setPositiveButton(R.string.exit_confirm_ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
