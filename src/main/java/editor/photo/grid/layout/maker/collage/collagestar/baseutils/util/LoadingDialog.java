/*
 * Shows a dialog whose only content is an indeterminate ProgressBar, as a DialogFragment so the
 * fragment manager restores it with its host.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.util;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class LoadingDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws when the fragment is not attached; onCreateDialog is only reached
        // while it is.
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(new ProgressBar(requireContext()));
        dialog.setCancelable(false);
        return dialog;
    }
}
