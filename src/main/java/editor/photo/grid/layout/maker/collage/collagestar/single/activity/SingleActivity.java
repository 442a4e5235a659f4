/*
 * Adds an exit interstitial ad and a save-then-share flow to the single-photo editing screen it
 * inherits. onCreate builds an InterstitialAdLoader paced by a SingleInterstitialCounter, and
 * registers a listener that finishes the screen once the ad is shown or when none is ready, then
 * requests a load. A save from the base screen writes the bitmap as JPEG through BitmapSaver; a
 * weakly held callback then opens CSShareActivity with the file's uri, path and longer side, or
 * shows a failure snackbar. The base screen's finish hook asks for confirmation before showing the
 * ad.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;
import com.umeng.analytics.MobclickAgent;
import com.melralin.snappic.activity.DialogHelper;
import com.melralin.snappic.activity.SnapPicMain2Activity;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.ads3.AdLoader;
import editor.photo.grid.layout.maker.collage.collagestar.ads3.InterstitialAdLoader;
import editor.photo.grid.layout.maker.collage.collagestar.share.CSShareActivity;
import editor.photo.grid.layout.maker.collage.collagestar.share.save.BitmapSaver;
import editor.photo.grid.layout.maker.collage.collagestar.share.save.SaveCallback;
import editor.photo.grid.layout.maker.collage.collagestar.share.save.SharePaths;
import editor.photo.grid.layout.maker.collage.collagestar.single.helper.SingleInterstitialCounter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SingleActivity extends SnapPicMain2Activity {

    /**
     * Loads in onCreate, shows on a confirmed exit and is reset in onDestroy.
     */
    private InterstitialAdLoader controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new InterstitialAdLoader("16165_99070", this);
        controller.setController(new SingleInterstitialCounter(this));
        controller.setListener(new AdLoader.AdLoadListener() {
            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdShown() {
                // The screen ends as the ad appears, so dismissing the ad does not return here.
                finish();
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed(Error error) {
            }

            @Override
            public void onAdNotReady() {
                // Without a loaded ad the confirmed exit falls through to a plain finish.
                finish();
            }
        });
        // Listeners are set before requestLoad() so early load callbacks reach them.
        controller.requestLoad();
    }

    @Override
    public void reportSaveEvent(Bitmap bmp) {
        saveAndShare(bmp);
    }

    /**
     * Static with a weak reference, so a slow save cannot hold a closed activity in memory; width
     * and height are copied because the bitmap is not kept.
     */
    private static class SingleShareCallback implements SaveCallback {

        WeakReference<SingleActivity> activityRef;
        private int width;
        private int height;

        SingleShareCallback(SingleActivity activity, int width, int height) {
            this.activityRef = new WeakReference<>(activity);
            this.width = width;
            this.height = height;
        }

        @Override
        public void onSaved(String path, Uri uri) {
            SingleActivity activity = activityRef.get();
            // Nothing happens when the activity has already been collected.
            if (activity == null) {
                return;
            }

            Intent shareIntent = new Intent(activity, CSShareActivity.class);
            shareIntent.putExtra("keyShareBmp", uri.toString());
            // The share screen receives the longer side only; 800 by 600 sends 800.
            shareIntent.putExtra("keyShareBmpWidth", Math.max(width, height));
            shareIntent.putExtra("keyShareBmpPath", path);
            shareIntent.putExtra("fromPreviewActivity", "no");
            activity.startActivity(shareIntent);
        }

        @Override
        public void onSaveFailed(Exception ioException) {
            SingleActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }


            // Reports the failure as a short snackbar on this screen's window.
            DialogHelper.showMessage(activity.getWindow().getDecorView(), R.string.photoSaveFail, Snackbar.LENGTH_SHORT);
        }
    }

    private void saveAndShare(Bitmap bmp) {
        // Logged before the window check, so a skipped save is still counted.
        logSaveEvent(this, "pointEventSaveBackSingle", "save");
        if (getWindow() == null || getWindow().getDecorView() == null) {
            return;
        }

        // The application context keeps the saver from holding the activity.
        BitmapSaver.saveBitmap(getApplicationContext(), bmp, SharePaths.PICTURESAPPDIR, getResources().getString(R.string.app_name), Bitmap.CompressFormat.JPEG, new SingleShareCallback(this, bmp.getWidth(), bmp.getHeight()));
    }

    @Override
    public void finishActivity() {
        DialogHelper.showConfirm(this, new DialogHelper.DialogListener() {
            @Override
            public void onConfirm() {
                showExitInterstitial();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void showExitInterstitial() {
        controller.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent session tracking, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards a destroy that happens before onCreate assigned the loader.
        if (controller != null) {
            controller.reset();
        }
    }

    /**
     * Logs the key and action as one map entry under a fixed event id with value 1.
     */
    private static void logSaveEvent(Context context, String key, String action) {
        final Map<String, String> event = new HashMap<>();
        event.put(key, action);
        MobclickAgent.onEventValue(context, "pointEventSaveBackRadio", event, 1);
    }
}
