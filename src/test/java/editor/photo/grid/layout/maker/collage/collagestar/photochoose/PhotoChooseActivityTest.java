/*
 * Runs PhotoChooseActivity against FakeMediaStore, a content provider registered under the
 * MediaStore authority, so the folder tabs, photo grid and chosen-photo bar are driven by four
 * fixed images. openPicker registers the provider, builds the activity and waits until the
 * asynchronous load fills the pager and the grid; closePicker clears the shared UsageCounter so
 * that pick counts do not carry over to the next test. Picks go through the grid's item click and
 * buttons through clickThroughFilter, and both idle the main looper so their effects are visible
 * right away. The public static helpers are also used by other activity tests.
 */
package editor.photo.grid.layout.maker.collage.collagestar.photochoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.collage.CollageActivity;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.UsageCounter;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.view.multiChoosebar.StarPhotoChooseBarView;

/** The multi-photo picker over a faked MediaStore: folders, picks, the limit and OK. */
@RunWith(RobolectricTestRunner.class)
public class PhotoChooseActivityTest {

    /** The MediaStore's images: id, folder id, folder name, date added. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Camera (b1) holds images 1, 3 and 4 and Screenshots (b2) holds image 2; the rows are
         * already in descending date order because query ignores the sort argument.
         */
        static final Object[][] IMAGES = {
                {"1", "b1", "Camera", 40L}, {"2", "b2", "Screenshots", 30L},
                {"3", "b1", "Camera", 20L}, {"4", "b1", "Camera", 10L}};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<String> columns = Arrays.asList(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED);
            // The cursor has exactly the requested projection, and each column is filled from the
            // IMAGES field at that column's index in columns; selection, arguments and sort are
            // ignored, so every query returns all four images in the order above.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] image : IMAGES) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    int column = columns.indexOf(projection[i]);
                    // A column that is not one of the four gets null: a projection of _ID and DATA
                    // gives the row "1", null for the first image.
                    row[i] = column < 0 ? null : image[column];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private ActivityController<PhotoChooseActivity> controller;
    private PhotoChooseActivity activity;

    @Before
    public void openPicker() {
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        controller = Robolectric.buildActivity(PhotoChooseActivity.class).setup();
        activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The pager adapter and the grid fill asynchronously, so no test may start before both
        // have entries.
        waitFor(() -> pager.getAdapter().getCount() > 0 && grid().getCount() > 0);
    }

    @After
    public void closePicker() {
        // UsageCounter is a singleton that outlives the activity, so its counts must be reset
        // between tests.
        UsageCounter.getInstance().clear();
    }

    @Test
    public void showsATabPerFolder() {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        // Two folder tabs appear, Camera first and Screenshots second, and the grid shows Camera's
        // three images.
        assertEquals(2, tabs.getChildCount());
        assertEquals("Camera", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Screenshots", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(3, grid().getCount());
    }

    @Test
    public void threePicksAndOkOpenTheCollageWithTheirUris() {
        // Grid positions index the Camera folder, where 0 is image 1 and 2 is image 4; picking
        // position 0 twice adds image 1 twice, so the same photo can appear in a collage more than
        // once.
        pick(0);
        pick(2);
        pick(0);
        click(R.id.btOK);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), started.getComponent().getClassName());
        String images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/";
        // The uris extra lists content URIs in pick order, each built from the external images
        // URI, "/" and the image id.
        assertEquals(Arrays.asList(images + "1", images + "4", images + "1"), started.getStringArrayListExtra("uris"));
        assertEquals("3", ((TextView) activity.findViewById(R.id.txt_selected_number)).getText().toString());
    }

    @Test
    public void okWithNothingChosenShowsTheAtLeastToast() {
        click(R.id.btOK);

        assertNull(shadowOf(activity).getNextStartedActivity());
        // Pressing OK with no picks must start nothing and show the at-least string.
        assertEquals(activity.getString(R.string.string_photochoose_atleast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSixteenthPickShowsTheMaxToastUntilOneIsTakenOff() {
        for (int i = 0; i < 15; i++) {
            // Cycles through positions 0, 1 and 2 for fifteen picks, reaching the limit without
            // any toast.
            pick(i % 3);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        pick(1);
        // The sixteenth pick is refused with the max toast, and the bar stays at 15.
        assertEquals("You can choose at most 15 photos", ShadowToast.getTextOfLatestToast());
        StarPhotoChooseBarView bar = activity.findViewById(R.id.photoChooseBarView1);
        assertEquals(15, bar.getItemCount());

        // The bar's first child holds the chosen items, and clicking the first item's view removes
        // that pick.
        ViewGroup chosen = (ViewGroup) bar.getChildAt(0);
        chosen.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, bar.getItemCount());
        // Among the 15 picks, image 1 (position 0) was chosen five times; removing the first item,
        // which is image 1, leaves a count of 4, so each removal lowers UsageCounter by one.
        assertEquals(4, UsageCounter.getInstance().getCount("1"));
        // With one slot free, the same pick is accepted again.
        pick(1);
        assertEquals(15, bar.getItemCount());
    }

    @Test
    public void chosenPhotosAndCountsSurviveRecreation() {
        pick(1);
        pick(1);
        // recreate destroys and rebuilds the activity as on a configuration change; the two picks
        // of image 3 (position 1), the bar and the number label must all come back.
        activity = controller.recreate().get();
        waitFor(() -> grid().getCount() > 0);

        StarPhotoChooseBarView bar = activity.findViewById(R.id.photoChooseBarView1);
        assertEquals(2, bar.getItemCount());
        assertEquals(2, UsageCounter.getInstance().getCount("3"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.txt_selected_number)).getText().toString());
    }

    /**
     * This is re-read on every call because recreation replaces the views.
     */
    private GridView grid() {
        return activity.findViewById(R.id.gridView);
    }

    private void pick(int position) {
        GridView grid = grid();
        // performItemClick needs an item view, so one is built through the adapter, and the
        // position doubles as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private void click(int id) {
        clickThroughFilter(activity.findViewById(id));
    }

    /** Clicks after the click filter's interval. */
    public static void clickThroughFilter(View view) {
        // Moving the Robolectric clock ahead by a second keeps consecutive clicks in one test from
        // being dropped, and the idle runs whatever the click posted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each pass, about five
     * seconds in all. It returns without failing on timeout and leaves the following assertions to
     * catch that, then idles once more at the end.
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // waitFor declares no checked exceptions, so an interruption is turned into a test
                // failure.
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
