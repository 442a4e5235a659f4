/*
 * Adds an exit interstitial ad and a save-then-share flow to the body editing screen it inherits.
 * onCreate builds an InterstitialAdLoader paced by an InterstitialCounter, and registers a
 * listener that finishes the screen when the loader reports the ad shown or not ready, then asks
 * it to load. When the base screen reports a save, the bitmap is written as JPEG by BitmapSaver,
 * and a weakly held callback either opens CSShareActivity with the saved file or shows a failure
 * snackbar. Closing first asks for confirmation, then calls show() on the loader, so the listener
 * decides when the screen actually ends.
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
import com.melralin.snappic.activity.TemplateBodyActivity;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.ads3.AdLoader;
import editor.photo.grid.layout.maker.collage.collagestar.ads3.InterstitialAdLoader;
import editor.photo.grid.layout.maker.collage.collagestar.collage.ads.InterstitialCounter;
import editor.photo.grid.layout.maker.collage.collagestar.share.CSShareActivity;
import editor.photo.grid.layout.maker.collage.collagestar.share.save.BitmapSaver;
import editor.photo.grid.layout.maker.collage.collagestar.share.save.SaveCallback;
import editor.photo.grid.layout.maker.collage.collagestar.share.save.SharePaths;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BodyActivity extends TemplateBodyActivity {

    /**
     * Created in onCreate, shown after the exit confirmation and reset in onDestroy.
     */
    private InterstitialAdLoader controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new InterstitialAdLoader("16165_27195", this);
        controller.setController(new InterstitialCounter(this));
        controller.setListener(new AdLoader.AdLoadListener() {
            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdShown() {
                // Finishing as the ad appears means the editor is already gone when the ad is
                // dismissed.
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
                // With no ad ready, a confirmed exit still ends the screen here.
                finish();
            }
        });
        // Listeners are attached before requestLoad(), so callbacks fired during loading are not lost.
        controller.requestLoad();
    }

    @Override
    public void reportSaveEvent(Bitmap bmp) {
        saveAndShare(bmp);
    }

    /**
     * Static, holding the activity only through a WeakReference, so a save still in progress does
     * not keep a closed screen alive; the size is copied now so the bitmap itself need not be
     * kept.
     */
    private static class BodyShareCallback implements SaveCallback {

        WeakReference<BodyActivity> activityRef;
        int width;
        int height;

        BodyShareCallback(BodyActivity activity, int width, int height) {
            this.activityRef = new WeakReference<>(activity);
            this.width = width;
            this.height = height;
        }

        @Override
        public void onSaved(String path, Uri uri) {
            BodyActivity activity = activityRef.get();
            // If the activity has been collected, the result is dropped without any message.
            if (activity == null) {
                return;
            }
            Intent shareIntent = new Intent(activity, CSShareActivity.class);
            shareIntent.putExtra("keyShareBmp", uri.toString());
            // Only the longer side is passed on, so a 1080 by 1920 image sends 1920.
            shareIntent.putExtra("keyShareBmpWidth", Math.max(width, height));
            shareIntent.putExtra("keyShareBmpPath", path);
            shareIntent.putExtra("fromPreviewActivity", "no");
            activity.startActivity(shareIntent);
        }

        @Override
        public void onSaveFailed(Exception ioException) {
            BodyActivity activity = activityRef.get();
            // A collected activity has no window to show the snackbar in, so the failure is
            // dropped.
            if (activity == null) {
                return;
            }
            DialogHelper.showMessage(activity.getWindow().getDecorView(), R.string.photoSaveFail, Snackbar.LENGTH_SHORT);
        }
    }

    private void saveAndShare(Bitmap bmp) {
        // The event is logged before the window check, so it counts even when the save is skipped.
        reportEvent(this, "pointEventSaveBackSingle", "save");
        if (getWindow() == null || getWindow().getDecorView() == null) {
            return;
        }
        // The saver gets the application context; the activity is reached only through the
        // callback's weak reference.
        Context context = getWindow().getContext().getApplicationContext();
        BitmapSaver.saveBitmap(context, bmp, SharePaths.PICTURESAPPDIR, getResources().getString(R.string.app_name), Bitmap.CompressFormat.JPEG, new BodyShareCallback(this, bmp.getWidth(), bmp.getHeight()));

    }

    @Override
    public void closeActivity() {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause to give MobclickAgent the session time of this screen.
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
        // The field is set only after super.onCreate returns, so a destroy without it is guarded.
        if (controller != null) {
            controller.reset();
        }
    }

    /**
     * Sends the key and action as one map entry under a fixed event id, with a value of 1.
     */
    private static void reportEvent(Context context, String key, String action) {
        final Map<String, String> event = new HashMap<>();
        event.put(key, action);
        MobclickAgent.onEventValue(context, "pointEventSaveBackRadio", event, 1);
    }

    private void showExitInterstitial() {
        controller.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish() so every close, including those from the ad listener, runs
        // without an exit animation.
        overridePendingTransition(0, 0);
    }
}
