/*
 * Runs the single-photo editor under Robolectric on a 480x800 screen. open() saves a 200x100 photo
 * in one colour and launches with visible(), so the window is attached. It waits until
 * SnapPicMain2Activity.currentBitmap and the view's sourceBitmap are both set, then settle()
 * forces a full layout. Tests choose tools by their index in the action row, click rows of the
 * panel's RecyclerView, render with getResultBitmap and sample pixels at fractional positions.
 * Each test calls open() itself instead of using @Before, so noUriFinishesWithoutLoading can build
 * its own activity without loading a photo.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.activity;

import static editor.photo.grid.layout.maker.collage.collagestar.EditorTestHelper.find;
import static editor.photo.grid.layout.maker.collage.collagestar.EditorTestHelper.reattach;
import static editor.photo.grid.layout.maker.collage.collagestar.EditorTestHelper.savePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.melralin.snappic.activity.SnapPicMain2Activity;
import com.melralin.snappic.activity.SnapPicView;
import com.melralin.snappic.widget.CropBar;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.CollageStickerViewItem;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.FilterAdjustBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.share.CSShareActivity;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.SingleBgBottomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The single editor opened on a 200x100 red photo: ratio, background, frame, layers, save, exit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class SingleActivityTest {

    /**
     * Not Color.RED. Tests compare sampled pixels with this exact value, so the photo must come
     * through rendering unchanged where it is sampled.
     */
    private static final int RED = Color.rgb(200, 30, 30);

    private SingleActivity activity;
    private SnapPicView snapView;

    private void open() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleActivity.class);
        intent.putExtra("uri", Uri.fromFile(savePng(photo, "single.png")));
        // visible() attaches the window, so the decor view can be measured and laid out in
        // settle().
        activity = Robolectric.buildActivity(SingleActivity.class, intent).setup().visible().get();
        snapView = activity.findViewById(R.id.squareMainView);
        waitFor(() -> SnapPicMain2Activity.currentBitmap != null && snapView.sourceBitmap != null);
        settle();
    }

    /**
     * Up to 500 rounds of a 10 ms sleep and a main-looper idle, about five seconds. The final
     * assert fails the test on timeout.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs 600 ms of queued main-looper work, then measures and lays out the decor view at exactly
     * 480x800, the configured qualifier size. Without this, panels added by a click have no size
     * and no bound view holders. Finally the system clock is advanced by two seconds.
     */
    private void settle() {
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    /** Taps the action row's button at index (SQUARE 0, CROP 1, FILTER 2, BG 3, TEXT 4, STICKER 5, SNAP 6, DRAW 7). */
    private void action(int index) {
        // actionRootView's first child is a scrolling container. Its first child holds the buttons
        // in the order listed above.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.actionRootView)).getChildAt(0);
        ((ViewGroup) scroll.getChildAt(0)).getChildAt(index).performClick();
        settle();
    }

    private void clickRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // settle() before clicking a row.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private RecyclerView list(View panel) {
        return panel.findViewById(R.id.recycleView);
    }

    /**
     * Compares every second pixel on each axis, a quarter of all pixels; a 400x400 result gives
     * 200 * 200 = 40,000 samples. Both bitmaps must be the same size, or getPixel goes out of
     * bounds.
     */
    private static int differing(Bitmap a, Bitmap b) {
        int count = 0;
        for (int y = 0; y < a.getHeight(); y += 2) {
            for (int x = 0; x < a.getWidth(); x += 2) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Maps fractions 0..1 to the last valid index. On a 400-pixel width, x = 0.5 gives (int) (0.5
     * * 399) = 199.
     */
    private int pixel(Bitmap bitmap, float x, float y) {
        return bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)));
    }

    @Test
    public void ratioChangesTheCanvasAspect() throws Exception {
        open();
        // The action row attached a second time keeps its buttons.
        reattach(activity.findViewById(R.id.actionRootView));
        // The 200x100 photo starts the canvas at 2:1.
        assertEquals(2.0f, snapView.getLayoutParams().width / (float) snapView.getLayoutParams().height, 0.02f);
        action(0);
        View ratioPanel = ((ViewGroup) activity.findViewById(R.id.bottom_view_root)).getChildAt(0);
        // Ratio row 1 makes the canvas square, and the rendered result is square too.
        clickRow(list(ratioPanel), 1);
        assertEquals(snapView.getLayoutParams().width, snapView.getLayoutParams().height);
        Bitmap result = snapView.getResultBitmap(400);
        assertEquals(result.getWidth(), result.getHeight());
        // The square button toggles back to the photo's own ratio.
        activity.findViewById(R.id.floatbt_square).performClick();
        settle();
        assertEquals(2.0f, snapView.getLayoutParams().width / (float) snapView.getLayoutParams().height, 0.02f);
    }

    @Test
    public void backgroundTileThenBlurChangeTheResult() throws Exception {
        open();
        action(3);
        View bgPanel = ((ViewGroup) activity.findViewById(R.id.bottom_view_root)).getChildAt(0);
        RecyclerView tiles = list(bgPanel);
        // Row 0 and then row 1 of the background list are clicked, so the tile from row 1 is what
        // is applied.
        clickRow(tiles, 0);
        clickRow(tiles, 1);
        // The 2:1 photo now sits in a square canvas; the band above it shows the tile.
        Bitmap tiled = snapView.getResultBitmap(400);
        // The photo fills the middle half of the square's height, so the 5% row lies in the tile
        // band above it and the 50% row lies in the photo.
        int tileTop = pixel(tiled, 0.5f, 0.05f);
        assertEquals(RED, pixel(tiled, 0.5f, 0.5f));
        assertNotEquals(RED, tileTop);

        SeekBar blur = bgPanel.findViewById(R.id.sk_blur);
        // At blur 30 the top band changes, and its red channel comes within 30 of the photo's red
        // value.
        blur.setProgress(30);
        settle();
        Bitmap blurred = snapView.getResultBitmap(400);
        assertNotEquals(tileTop, pixel(blurred, 0.5f, 0.05f));
        assertEquals(Color.red(RED), Color.red(pixel(blurred, 0.5f, 0.05f)), 30);
    }

    @Test
    public void frameDrawsABorderIntoTheResult() throws Exception {
        open();
        action(3);
        View bgPanel = ((ViewGroup) activity.findViewById(R.id.bottom_view_root)).getChildAt(0);
        // frame5 draws a blue border: at 2% of the height the pixel is strongly blue and weakly
        // red, while the centre is still the photo.
        bgPanel.findViewById(R.id.frame5).performClick();
        settle();
        Bitmap result = snapView.getResultBitmap(400);
        // border_blue edges around the photo, the photo inside them.
        int edge = pixel(result, 0.5f, 0.02f);
        assertTrue(Color.blue(edge) > 150 && Color.red(edge) < 100);
        assertEquals(RED, pixel(result, 0.5f, 0.5f));
    }

    @Test
    public void stickerAndSnapCaptionAppearInTheResult() throws Exception {
        open();
        // A square canvas has room for the sticker, placed 150 px up and left of the centre.
        action(0);
        clickRow(list(((ViewGroup) activity.findViewById(R.id.bottom_view_root)).getChildAt(0)), 1);
        // Renders at the view's own width, so the before and after images have the same size for
        // differing().
        Bitmap before = snapView.getResultBitmap(snapView.getWidth());
        action(5);
        View stickerPage = ((ViewGroup) activity.findViewById(R.id.bottom_view_root)).getChildAt(1);
        clickRow(find(find(stickerPage, CollageStickerViewItem.class), RecyclerView.class), 0);
        assertEquals(1, snapView.getBMStickerCanvasView().getStickersCount());
        Bitmap withSticker = snapView.getResultBitmap(snapView.getWidth());
        // More than 50 sampled pixels changed, so the sticker is drawn into the output.
        assertTrue(differing(before, withSticker) > 50);

        action(6);
        EditText tag = activity.findViewById(R.id.edit_tag_text);
        tag.setText("Hello snap");
        // Setting the caption text alone is not enough; it reaches the result on the IME Done
        // action.
        tag.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        Bitmap withSnap = snapView.getResultBitmap(snapView.getWidth());
        assertTrue(differing(withSticker, withSnap) > 50);
    }

    @Test
    public void sameFilterAgainOpensTheStrengthPanel() throws Exception {
        open();
        action(2);
        ViewGroup root = activity.findViewById(R.id.bottom_view_root);
        RecyclerView filters = list(root.getChildAt(0));
        // The first tap on a filter row applies it without the adjust panel. A second tap on the
        // same row shows FilterAdjustBottomView.
        clickRow(filters, 1);
        assertEquals(null, find(root, FilterAdjustBottomView.class));
        clickRow(filters, 1);
        assertEquals(View.VISIBLE, find(root, FilterAdjustBottomView.class).getVisibility());
    }

    @Test
    public void saveStartsTheShareScreenWithTheFile() throws Exception {
        open();
        activity.findViewById(R.id.ly_done).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CSShareActivity.class.getName(), share.getComponent().getClassName());
        // The intent carries a saved file that is not empty, and its width matches the photo's 200
        // pixels.
        assertTrue(new File(share.getStringExtra("keyShareBmpPath")).length() > 0);
        assertEquals(200, share.getIntExtra("keyShareBmpWidth", 0));
    }

    @Test
    public void backThenConfirmFinishes() throws Exception {
        open();
        // Back asks for confirmation through an AlertDialog, and its positive button finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUriFinishesWithoutLoading() {
        // The intent has no uri extra, so the activity finishes during setup.
        SingleActivity empty = Robolectric.buildActivity(SingleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingleActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void cropOpensTheCropBarAndCancelClosesIt() throws Exception {
        open();
        ViewGroup editor = activity.findViewById(R.id.layout_editor_container);
        action(1);
        // The CropBar is added after the tap, not during it, hence the wait for one child.
        waitFor(() -> editor.getChildCount() == 1);
        assertTrue(editor.getChildAt(0) instanceof com.melralin.snappic.widget.CropBar);
        // The cancel button gets its listener only after the CropBar finishes setting up, so
        // clicking earlier would do nothing.
        waitFor(() -> editor.findViewById(R.id.ly_cancel).hasOnClickListeners());
        editor.findViewById(R.id.ly_cancel).performClick();
        settle();
        assertEquals(0, editor.getChildCount());
    }

    @Test
    public void aCropBarWhoseImageFailsToLoadCanStillBeCancelled() throws Exception {
        open();
        // An empty temp file cannot be decoded. Cancel must still reach onCancel even though the
        // image fails to load.
        CropBar bar = new CropBar(activity, Uri.fromFile(File.createTempFile("notanimage", ".jpg")));
        boolean[] cancelled = {false};
        bar.setOnCropBarClickListner(new CropBar.OnCropBarClickListener() {
            @Override
            public void onCancel() {
                cancelled[0] = true;
            }

            @Override
            public void onCropped(Bitmap result) {
            }
        });
        waitFor(() -> bar.findViewById(R.id.ly_cancel).hasOnClickListeners());
        bar.findViewById(R.id.ly_cancel).performClick();
        assertTrue(cancelled[0]);
    }

    /**
     * Opening the background tool again after another tool must leave exactly one
     * SingleBgBottomView in bottom_view_root.
     */
    @Test
    public void reopenedBackgroundPanelDoesNotStack() throws Exception {
        open();
        action(3);
        // Opening the caption tool resets the edit state, which drops the background panel.
        action(6);
        action(3);
        ViewGroup root = activity.findViewById(R.id.bottom_view_root);
        int panels = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof SingleBgBottomView) {
                panels++;
            }
        }
        assertEquals(1, panels);
    }
}
