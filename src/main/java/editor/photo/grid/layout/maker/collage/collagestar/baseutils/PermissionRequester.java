/*
 * Checks, requests and reports a fixed set of runtime permissions for one activity. setPermissions
 * must be called first. The activity must pass its own onRequestPermissionsResult through this
 * class for the granted listener to fire.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionRequester {

    private final Activity activity;
    private String[] permissions;
    private int requestCode;
    private OnGrantedListener grantedListener;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void setPermissions(String[] permissions, int requestCode) {
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public boolean hasPermissions() {
        // Returns true only when every listed permission is already granted, which includes an
        // empty array.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void setOnGrantedListener(OnGrantedListener listener) {
        this.grantedListener = listener;
    }

    /**
     * The listener hears only a result for this requester's code in which every permission was
     * granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored, and an empty result means the request was
        // cancelled.
        if (requestCode != this.requestCode || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // A denial ends here without any callback, so the listener hears only full grants.
        if (grantedListener != null) {
            grantedListener.onGranted(requestCode);
        }
    }

    public interface OnGrantedListener {
        void onGranted(int requestCode);
    }
}
