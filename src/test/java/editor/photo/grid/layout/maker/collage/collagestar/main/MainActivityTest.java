/*
 * Drives MainActivity through Robolectric to check its layout and the storage-permission gate in
 * front of each destination. Every click goes through PhotoChooseActivityTest.clickThroughFilter,
 * which advances the clock first so that back-to-back clicks are not dropped. Started activities
 * are read back in order from the ShadowActivity queue, and each getNextStartedActivity call
 * consumes one intent, so clicks and reads must stay in step.
 */
package editor.photo.grid.layout.maker.collage.collagestar.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.PhotoChooseActivity;
import editor.photo.grid.layout.maker.collage.collagestar.single.activity.SinglePhotoSelectorActivity;

import static editor.photo.grid.layout.maker.collage.collagestar.photochoose.PhotoChooseActivityTest.clickThroughFilter;

/** The home screen: its background and buttons, and the storage permission gate before each screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are the two permissions the gate asks for, in the order the permission request is
     * expected to list them.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void homeShowsItsBackgroundAndThreeButtons() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The background view must hold a BitmapDrawable with a bitmap; if the drawable is of
        // another type, the cast fails the test.
        assertNotNull(((BitmapDrawable) ((ImageView) home.findViewById(R.id.img_bg)).getDrawable()).getBitmap());
        assertEquals("Collage", ((Button) home.findViewById(R.id.home_activity_img_collage)).getText().toString());
        assertEquals("Edit", ((Button) home.findViewById(R.id.home_activity_img_single)).getText().toString());
        assertEquals("Body", ((Button) home.findViewById(R.id.home_activity_img_body)).getText().toString());
    }

    @Test
    public void withPermissionsEachButtonOpensItsScreen() {
        // Granting both permissions before setup lets each click skip the request and start its
        // screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);

        clickThroughFilter(home.findViewById(R.id.home_activity_img_collage));
        assertEquals(PhotoChooseActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        clickThroughFilter(home.findViewById(R.id.home_activity_img_single));
        Intent single = shadow.getNextStartedActivity();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), single.getComponent().getClassName());
        // The Edit and Body buttons open the same selector and are told apart by the "function"
        // extra, 1 here and 5 below; reading the default 0 would mean the extra was missing.
        assertEquals(1, single.getIntExtra("function", 0));
        // Flags are compared exactly, so any extra flag on the intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, single.getFlags());

        clickThroughFilter(home.findViewById(R.id.home_activity_img_body));
        Intent body = shadow.getNextStartedActivity();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), body.getComponent().getClassName());
        assertEquals(5, body.getIntExtra("function", 0));
    }

    @Test
    public void withoutPermissionsAClickAsksAndOnlyAGrantOpens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);

        clickThroughFilter(home.findViewById(R.id.home_activity_img_collage));
        // Without a grant, the first started intent is the permission-request action, and nothing
        // is queued after it, so the picker was not opened ahead of the answer.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));

        int denied = PackageManager.PERMISSION_DENIED;
        // A denial of both permissions must leave the started queue empty.
        home.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{denied, denied});
        assertNull(shadow.getNextStartedActivity());

        int granted = PackageManager.PERMISSION_GRANTED;
        // Only a full grant carrying the same request code makes the activity go on to the screen
        // of the button that was clicked.
        home.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{granted, granted});
        assertEquals(PhotoChooseActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
