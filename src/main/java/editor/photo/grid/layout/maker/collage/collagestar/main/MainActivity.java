/*
 * Home screen with three entry points (collage, single photo and body), each gated on storage read
 * and write permission. A tap builds a fresh PermissionRequester and checks the permissions. It
 * then either opens the target screen at once or asks the system, and the granted listener routes
 * back into openNextScreen with the tap's request code. The background bitmap is loaded on each
 * start and recycled on each stop.
 */
package editor.photo.grid.layout.maker.collage.collagestar.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.application.CollageStarApplication;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.BaseActivity;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.PermissionRequester;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.PhotoChooseActivity;
import editor.photo.grid.layout.maker.collage.collagestar.rate.RatePrompt;
import editor.photo.grid.layout.maker.collage.collagestar.single.activity.SinglePhotoSelectorActivity;

public class MainActivity extends BaseActivity {
    private ImageView backgroundView;
    private PermissionRequester permissionRequester;

    /**
     * Only ever set to true, never reset, so after one successful check later taps open screens
     * without consulting the requester.
     */
    private boolean permissionGranted = false;
    private final String[]    permissions    = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final BackgroundImage backgroundImage = new BackgroundImage();

    /**
     * These codes both tag the permission request and pick the destination in openNextScreen, so
     * they must stay distinct.
     */
    private final int requestSingle;
    private final int requestCollage;
    private final int requestBody;

    public MainActivity() {
        requestSingle = 998;
        requestCollage = 999;
        requestBody = 997;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_home_main_activity);
        backgroundView = findViewById(R.id.img_bg);
        findViewById(R.id.home_activity_img_collage).setOnClickListener(this::onCollageClick);
        findViewById(R.id.home_activity_img_single).setOnClickListener(this::onSingleClick);
        findViewById(R.id.home_activity_img_body).setOnClickListener(this::onBodyClick);
        idleBriefly();
        new RatePrompt().show(this, false);
        initScreen(1);
    }

    private void onCollageClick(View view) {
        if (!BaseActivity.ViewClickFilter.canClick(backgroundView)) return;
        // Each tap replaces the requester, so its request code and listener belong to that tap
        // alone.
        permissionRequester = new PermissionRequester(this);
        permissionRequester.setPermissions(permissions, requestCollage);
        startPermissionFlow(requestCollage);
        // When permission is missing, the system prompt is shown and a grant reaches
        // openNextScreen through the listener set in startPermissionFlow.
        if (permissionGranted) {
            openNextScreen(requestCollage);
        } else {
            permissionRequester.requestPermissions();
        }
    }

    private void onSingleClick(View view) {
        if (!BaseActivity.ViewClickFilter.canClick(backgroundView)) return;
        permissionRequester = new PermissionRequester(this);
        permissionRequester.setPermissions(permissions, requestSingle);
        startPermissionFlow(requestSingle);
        if (permissionGranted) {
            openNextScreen(requestSingle);
        } else {
            permissionRequester.requestPermissions();
        }
    }

    private void onBodyClick(View view) {
        if (!BaseActivity.ViewClickFilter.canClick(backgroundView)) return;
        permissionRequester = new PermissionRequester(this);
        permissionRequester.setPermissions(permissions, requestBody);
        startPermissionFlow(requestBody);
        if (permissionGranted) {
            openNextScreen(requestBody);
        } else {
            permissionRequester.requestPermissions();
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // The bitmap is reloaded on every start because onStop recycles it.
        backgroundImage.loadBackground();
    }

    @Override protected void onStop() {
        super.onStop();
        // This frees the bitmap memory while the screen is hidden.
        backgroundImage.recycleBackground();
    }


    private void openNextScreen(int requestCode) {
        // The launch flag is set before the branch, so even an unknown code marks the app launched
        // while starting nothing.
        markAppLaunched();
        if (requestCode == requestSingle) {
            Intent intentSinlgeChose = new Intent(this, SinglePhotoSelectorActivity.class);
            // The same selector screen serves the single and body flows, told apart only by this
            // extra: 1 here, 5 below.
            intentSinlgeChose.putExtra("function", 1);
            // CLEAR_TOP reuses an existing selector in the task and closes the activities above
            // it, instead of stacking a duplicate.
            intentSinlgeChose.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentSinlgeChose);
        } else if (requestCode == requestCollage) {
            startActivity(new Intent(this, PhotoChooseActivity.class));
        } else if (requestCode == requestBody) {
            Intent intentbodyshape = new Intent(this, SinglePhotoSelectorActivity.class);
            intentbodyshape.putExtra("function", 5);
            intentbodyshape.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentbodyshape);
        }
    }

    private void startPermissionFlow(int requestCode) {
        // All three click handlers create a requester first, so this return only guards other
        // callers.
        if (permissionRequester == null) {
            return;
        }
        // The listener receives an int request code, which openNextScreen maps to a destination.
        permissionRequester.setPermissions(permissions, requestCode);
        if (permissionRequester.hasPermissions()) {
            permissionGranted = true;
        }
        permissionRequester.setOnGrantedListener(this::openNextScreen);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to the most recent requester only, since each tap overwrites the field.
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void markAppLaunched() {
        // The flag is static on the application class, so it is set once per process and later
        // calls stop here.
        if (CollageStarApplication.initialized) {
            return;
        }
        CollageStarApplication.initialized = true;

    }

    private void idleBriefly() {
        final int warmupIterations = 20;
        for (int i = 0; i < warmupIterations; i++) {
        }
    }

    /**
     * Owns the home background bitmap. The view is cleared before any recycle so it never draws a
     * recycled bitmap.
     */
    class BackgroundImage {
        private Bitmap background;

        void loadBackground() {
            try {
                backgroundView.setImageBitmap(null);
                if (background != null && !background.isRecycled()) {
                    background.recycle();
                }

                // If loading throws, the exception is swallowed and the view stays empty until the
                // next start.
                background = BitmapUtils.loadFromAssets(getResources(), "main_bg.jpg");
                backgroundView.setImageBitmap(background);
            } catch (Exception e) {
            }            
        }

        private void recycleBackground() {
            try {
                backgroundView.setImageBitmap(null);
                if (null != background && ! background.isRecycled()) {
                    background.recycle();
                    // Clearing the reference makes a second call, or the next load, find nothing
                    // to recycle.
                    background = null;
                }
            } catch (Exception e) {
            }            
        }
    }
}
