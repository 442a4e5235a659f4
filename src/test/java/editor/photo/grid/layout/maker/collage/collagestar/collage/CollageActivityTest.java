/*
 * Drives CollageActivity end to end with native graphics. It opens three generated two-colour
 * photos the way the picker does, then works the layout, proportion, border, background, filter,
 * sticker and text tools, taps cells, saves and goes back. Photos are decoded and saved
 * asynchronously, so tests poll with short sleeps while idling the looper. settle() then lays the
 * window out at a fixed size. Results are judged by pixels or whole bitmaps from getResultBitmap.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage;

import static editor.photo.grid.layout.maker.collage.collagestar.EditorTestHelper.find;
import static editor.photo.grid.layout.maker.collage.collagestar.EditorTestHelper.findText;
import static editor.photo.grid.layout.maker.collage.collagestar.EditorTestHelper.savePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.collage.imagezoom.ImageViewTouch;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.CollageActionRootView.ActionType;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.CollageFilterView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.CollageStickerViewItem;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.FilterAdjustBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.CollageLayoutProportionView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.CollageLayoutView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.TemplateViewEditBar;
import editor.photo.grid.layout.maker.collage.collagestar.share.CSShareActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageActivityTest {

    /**
     * Both fields are set by open() and used by every test that opens photos.
     */
    private CollageActivity activity;
    private TemplateView templateView;

    /**
     * Three photo files, each with a left half of one colour and a right half of another, opened
     * as the photo picker opens the editor.
     */
    private void open() throws Exception {
        // Each photo has a left colour and a different right colour. A sampled pixel therefore
        // shows which half of which photo lies there.
        int[][] colours = {{Color.RED, Color.YELLOW}, {Color.GREEN, Color.CYAN}, {Color.BLUE, Color.MAGENTA}};
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < colours.length; i++) {
            // An 80x60 bitmap split at x 40: the left rectangle covers 0 to 40 and the right one
            // 40 to 80.
            Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(colours[i][0]);
            canvas.drawRect(0, 0, 40, 60, paint);
            paint.setColor(colours[i][1]);
            canvas.drawRect(40, 0, 80, 60, paint);
            // The picker hands over file URIs as strings in the uris extra.
            uris.add(Uri.fromFile(savePng(bitmap, "photo" + i + ".png")).toString());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class);
        intent.putStringArrayListExtra("uris", uris);
        activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        templateView = activity.findViewById(R.id.template_view);
        // Cells appear only once loading finishes, so this sleeps and idles for up to 500 passes
        // of 10 ms, about 5 s.
        for (int i = 0; i < 500 && cells().isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        settle();
    }

    private void settle() {
        // Idling with a 600 ms span advances the looper clock, so delayed posts and animations
        // finish before layout.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 480x800 each time, so coordinates do
        // not depend on the display.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private List<ImageViewTouch> cells() {
        List<ImageViewTouch> cells = new ArrayList<>();
        // Only ImageViewTouch children count as cells. Before the template view exists the list is
        // empty.
        for (int i = 0; templateView != null && i < templateView.getChildCount(); i++) {
            if (templateView.getChildAt(i) instanceof ImageViewTouch) {
                cells.add((ImageViewTouch) templateView.getChildAt(i));
            }
        }
        return cells;
    }


    private void clickItem(RecyclerView recyclerView, int position) {
        settle();
        // Only a laid-out item has a view holder, which is why settle runs first; otherwise the
        // lookup returns null and the click throws. The second settle runs the work the click
        // posted.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    @Test
    public void showsTheThreePhotosInALayoutOfThreeCells() throws Exception {
        open();
        assertEquals(3, cells().size());
        // The collage is rendered at 300 pixels, so view coordinates are scaled by 300 over the
        // view's size.
        Bitmap result = templateView.getResultBitmap(300);
        ImageViewTouch first = cells().get(0);
        // A quarter of the cell's width lands in the red left half of the first photo. For a
        // 480-wide template with a 240-wide cell at 0, x = 60*300/480 = 37.
        int x = (first.getLeft() + first.getWidth() / 4) * 300 / templateView.getWidth();
        int y = (first.getTop() + first.getHeight() / 2) * 300 / templateView.getHeight();
        int pixel = result.getPixel(x, y);
        assertEquals(Color.RED, pixel);
    }

    @Test
    public void layoutProportionBorderAndBackgroundEachChangeTheResult() throws Exception {
        open();
        Bitmap before = templateView.getResultBitmap(300);

        activity.onActionClick(ActionType.COLLAGE);
        settle();
        // Position 1 of the layout list is expected to give a different arrangement, so the
        // rendering must change.
        clickItem(find(find(activity.bottomViewRoot, CollageLayoutView.class), RecyclerView.class), 1);
        Bitmap afterLayout = templateView.getResultBitmap(300);
        assertFalse(before.sameAs(afterLayout));

        find(activity.bottomViewRoot, CollageLayoutView.class).findViewById(R.id.proportion).performClick();
        settle();
        clickItem(find(find(activity.bottomViewRoot, CollageLayoutProportionView.class), RecyclerView.class), 1);
        Bitmap afterProportion = templateView.getResultBitmap(300);
        // The chosen proportion gives 4:5: the 300 side goes to the height and the width becomes
        // 240.
        assertEquals(240, afterProportion.getWidth());
        assertEquals(300, afterProportion.getHeight());

        // The border is set by calling the activity directly with 0.8, not through a slider.
        activity.onOuterBorderChanged(0.8f);
        Bitmap afterBorder = templateView.getResultBitmap(300);
        assertFalse(afterProportion.sameAs(afterBorder));

        activity.onActionClick(ActionType.BACKGROUND);
        settle();
        // The background list is found by its place, as the third child of the panel that holds
        // the layout view.
        RecyclerView backgrounds = (RecyclerView) ((ViewGroup) find(activity.bottomViewRoot, CollageLayoutView.class).getParent()).getChildAt(2);
        clickItem(backgrounds, 0);
        // Two items are picked in turn, and only the final result is compared with the one from
        // before the background step.
        clickItem(backgrounds, 1);
        assertFalse(afterBorder.sameAs(templateView.getResultBitmap(300)));
    }

    @Test
    public void tappingACellSelectsItAndRotateTurnsOnlyThatPhoto() throws Exception {
        open();
        // Rendering at the view's own width keeps result pixels aligned with view coordinates.
        Bitmap before = templateView.getResultBitmap(templateView.getWidth());
        ImageViewTouch second = cells().get(1);
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the centre of the second cell select it and bring up the
        // edit bar.
        templateView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        templateView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        TemplateViewEditBar editBar = find(activity.bottomViewRoot, TemplateViewEditBar.class);
        assertNotNull(editBar);
        assertEquals(View.VISIBLE, editBar.getVisibility());

        // The rotate button is found by its label text.
        findText(editBar, "Rotate R").performClick();
        settle();
        Bitmap after = templateView.getResultBitmap(templateView.getWidth());
        for (ImageViewTouch cell : cells()) {
            // A quarter of the width across and three quarters down lies in the photo's left half.
            // Rotating brings the other colour there, so only the selected cell should differ.
            int px = cell.getLeft() + cell.getWidth() / 4;
            int py = cell.getTop() + cell.getHeight() * 3 / 4;
            boolean changed = before.getPixel(px, py) != after.getPixel(px, py);
            assertEquals(cell == second, changed);
        }
    }

    @Test
    public void saveWritesTheCollageAndOpensTheShareScreen() throws Exception {
        open();
        // Saving ends by starting the share screen, so the loop polls for the started intent for
        // up to about 5 s.
        activity.findViewById(R.id.layout_main_top_view_btn_save).performClick();
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(CSShareActivity.class.getName(), started.getComponent().getClassName());
        // The saved image is 960 pixels wide, and both its path and its file URI are passed to the
        // share screen.
        assertEquals(960, started.getIntExtra("keyShareBmpWidth", 0));
        assertEquals("no", started.getStringExtra("fromPreviewActivity"));
        File saved = new File(started.getStringExtra("keyShareBmpPath"));
        assertTrue(saved.length() > 0);
        assertEquals(Uri.fromFile(saved).toString(), started.getStringExtra("keyShareBmp"));
    }

    @Test
    public void backAsksAndConfirmingFinishes() throws Exception {
        open();
        activity.findViewById(R.id.btn_back).performClick();
        // Back only asks first; the activity keeps running until the positive button is pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutUrisItFinishes() {
        // Without the uris extra, the activity finishes during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class);
        ActivityController<CollageActivity> controller = Robolectric.buildActivity(CollageActivity.class, intent).setup();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void reTappingTheAppliedFilterOpensItsStrengthSlider() throws Exception {
        open();
        activity.onActionClick(ActionType.FILTER);
        settle();
        RecyclerView filters = find(find(activity.bottomViewRoot, CollageFilterView.class), RecyclerView.class);
        // The first tap on position 1 applies the Abao filter with no slider. A second tap on the
        // same applied filter opens its strength slider.
        clickItem(filters, 1);
        assertEquals("Abao", templateView.filterRes.getName());
        assertNull(find(activity.bottomViewRoot, FilterAdjustBottomView.class));
        clickItem(filters, 1);
        assertEquals(View.VISIBLE, find(activity.bottomViewRoot, FilterAdjustBottomView.class).getVisibility());
    }

    @Test
    public void tappingAStickerPutsItOnTheCanvas() throws Exception {
        open();
        activity.onActionClick(ActionType.STICKER);
        settle();
        // The built-in Emoji group's tab shows its icon.
        ImageView icon = ((TabLayout) activity.findViewById(R.id.stickerGroup)).getTabAt(0)
                .getCustomView().findViewById(R.id.stickergroup_icon);
        // The tab icon fills in later, so settle repeats for up to 100 passes until the icon has a
        // drawable.
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            Thread.sleep(10);
            settle();
        }
        assertTrue(icon.getHeight() > 0);
        assertNotNull(icon.getDrawable());
        // Tapping the first sticker of the open group adds one sticker to the canvas.
        clickItem(find(find(activity.bottomViewRoot, CollageStickerViewItem.class), RecyclerView.class), 0);
        assertEquals(1, activity.canvasView.getStickersCount());
    }

    @Test
    public void backOnTheTextFieldClosesTheTextTool() throws Exception {
        open();
        // Opens the text tool with its input field, which is then looked up by id.
        activity.showTagInput(false);
        settle();
        View field = activity.findViewById(R.id.edit_tag_text);
        // The key's down and up both reach the field.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back on the field hides the tag panel and empties the vw_tool container.
        assertEquals(View.GONE, activity.findViewById(R.id.root_tag_text).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.vw_tool)).getChildCount());
    }
}
