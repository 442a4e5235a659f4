/*
 * A base activity offering portrait locking, a single busy dialog and a per-view click throttle.
 * The dialog field tracks whether a dialog is showing, so show and hide calls can repeat without
 * stacking dialogs.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import editor.photo.grid.layout.maker.collage.collagestar.R;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.LoadingDialog;

public class BaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    /**
     * 1 keeps the screen in portrait.
     */
    public void initScreen(int orientation) {
        if (orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void showLoading() {
        // At most one dialog shows at a time, and none is shown for an activity that is finishing.
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(getSupportFragmentManager(), "loading");
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            // Allowing state loss lets hide run after the activity's state is saved, where a plain
            // dismiss would throw. Clearing the field lets the next showLoading build a new
            // dialog.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    /**
     * Lets one click of a view through per interval, so a double tap does not open a screen twice.
     */
    public static class ViewClickFilter {
        private static final long INTERVAL = 500;

        public static boolean isValidClick(View view) {
            // Uptime is unaffected by wall-clock changes.
            long now = SystemClock.uptimeMillis();
            // The last accepted click time lives in the view's tag, so each view is throttled on
            // its own.
            Object last = view.getTag(R.id.last_click_time);
            // A rejected click leaves the stored time alone, so clicks at 1000, 1300 and 1550 ms
            // let through the first and the third.
            if (last instanceof Long && now - (Long) last < INTERVAL) {
                return false;
            }
            view.setTag(R.id.last_click_time, now);
            return true;
        }

        public static boolean allowClick(View view) {
            return isValidClick(view);
        }

        public static boolean canClick(View view) {
            return isValidClick(view);
        }
    }
}
