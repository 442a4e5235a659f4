/*
 * Runs the body editor end to end under Robolectric, with no GL. open() writes a striped photo to
 * a PNG and launches the activity with its file URI. It then waits until the decoded picture
 * appears in the static TemplateBodyActivity.sourceBitmap, which every test reads as the current
 * image. Tests tap action-row buttons by label, find the panel or shaper view that the tap added,
 * then feed it touches, seekbar values and confirm or cancel clicks. Each GPU render only appends
 * its filter to RecordingRenderer.filters, so tests can check which filters were baked and in what
 * order.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.activity;

import static editor.photo.grid.layout.maker.collage.collagestar.EditorTestHelper.findText;
import static editor.photo.grid.layout.maker.collage.collagestar.EditorTestHelper.reattach;
import static editor.photo.grid.layout.maker.collage.collagestar.EditorTestHelper.savePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.PointF;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libfuncview.bodyshaper.BodyShaperView;
import com.melralin.libfuncview.maskview.HairColorRenderView;
import com.melralin.libfuncview.slimbody.SlimBodyView;
import com.melralin.libfuncview.stretchlegs.StretchLegsView;
import com.melralin.snappic.activity.SnapPicView;
import com.melralin.snappic.activity.TemplateBodyActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import contentserver.ContentServerRule;
import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GpuFilterRenderer;
import editor.photo.grid.layout.maker.collage.collagestar.share.CSShareActivity;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.BodyStickerBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.HairCanvasBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.LipCanvasBottomView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The body editor opened on a striped 80x60 photo. GL does not run here: the GPU render step is
 * replaced by one that records the filter it is given and returns a copy of the input.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BodyActivityTest.RecordingRenderer.class,
        instrumentedPackages = "editor.photo.grid.layout.maker.collage.collagestar.filter.gpu")
public class BodyActivityTest {

    @Implements(GpuFilterRenderer.class)
    public static class RecordingRenderer {
        /**
         * Static, so it is shared by every test and emptied in open(). Entries keep call order:
         * the bulge test reads index 0 as the bake caused by the tap and index 1 as the bake done
         * on confirm.
         */
        static final List<GPUImageFilter> filters = new ArrayList<>();

        @Implementation
        protected static Bitmap render(Bitmap bitmap, GPUImageFilter filter) {
            // Adds hold the list's lock, so calls arriving from different threads append one at a
            // time while await polls the size.
            synchronized (filters) {
                filters.add(filter);
            }
            // Returns a new mutable ARGB_8888 bitmap with the same pixels. Any baked result is
            // therefore a different object from its input, which is how the bulge test sees
            // sourceBitmap change after confirm.
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    @Rule
    public final ContentServerRule server = new ContentServerRule();
    private BodyActivity activity;

    @Before
    public void open() throws Exception {
        // Vertical stripes four pixels wide. (x / 4) % 2 is 0 for columns 0..3, which are red, and
        // 1 for columns 4..7, which are blue; for example x = 5 gives blue. Slimming resamples
        // columns, so it visibly changes this pattern.
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 60; y++) {
                photo.setPixel(x, y, (x / 4) % 2 == 0 ? Color.RED : Color.BLUE);
            }
        }
        // Reports OpenGL ES 2.0 on the shadowed ActivityManager; the major version sits in the
        // upper 16 bits. It is set before the activity is built, so it is in place for the whole
        // setup.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles2);
        // Clears shared static state from earlier tests. With sourceBitmap null, the await below
        // passes only once this launch has loaded its own photo.
        RecordingRenderer.filters.clear();
        TemplateBodyActivity.sourceBitmap = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BodyActivity.class)
                .putExtra("uri", Uri.fromFile(savePng(photo, "body.png")));
        // setup() takes the activity through create, start and resume. The photo arrives later,
        // which is why the looper is pumped by await afterwards.
        activity = Robolectric.buildActivity(BodyActivity.class, intent).setup().get();
        await(() -> TemplateBodyActivity.sourceBitmap != null);
    }

    /**
     * Polls for up to ten seconds of wall time. Each round advances the main looper by 50 ms of
     * fake time and sleeps 10 ms of real time, so both posted tasks and background threads can
     * progress. The final assert rechecks the condition, so a timeout fails the test instead of
     * returning quietly.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the action row button with this label. */
    private void action(String label) {
        // findText finds the label view, and the click is sent to the label's parent rather than
        // to the label itself. The short idle lets work posted by the click run before the caller
        // asserts.
        View item = findText(activity.findViewById(R.id.actionRootView), label);
        ((View) item.getParent()).performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /**
     * Scans from the last child to the first, so when several views of the type are stacked, the
     * newest one is returned. Returns null when none matches, which the tests check with
     * assertNotNull.
     */
    private <T> T child(int containerId, Class<T> type) {
        ViewGroup container = activity.findViewById(containerId);
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(container.getChildAt(i))) {
                return type.cast(container.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Down time and event time are both set to now, and meta state is 0. The event comes from the
     * MotionEvent pool and is recycled once dispatched.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Each label opens its own view. Hair and lip also show their render views. The three shapers
     * each add a child to layout_editor_container and hide the top bar. A second tap on the open
     * shaper removes it, shows the bar again and puts layout_container back at translation 0.
     */
    @Test
    public void eachActionOpensItsPanelAndASecondShaperTapClosesIt() {
        // The row attached a second time keeps its buttons.
        reattach(activity.findViewById(R.id.actionRootView));
        action("BODY");
        assertEquals(View.VISIBLE, child(R.id.bottomViewRoot, BodyStickerBottomView.class).getVisibility());
        action("HAIRCOLOR");
        assertNotNull(child(R.id.bottomViewRoot, HairCanvasBottomView.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hair_color_view).getVisibility());
        action("LIPCOLOR");
        assertNotNull(child(R.id.bottomViewRoot, LipCanvasBottomView.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lip_color_view).getVisibility());
        action("ENLARGE");
        assertNotNull(child(R.id.layout_editor_container, BodyShaperView.class));
        action("SLIM");
        assertNotNull(child(R.id.layout_editor_container, SlimBodyView.class));
        action("TALLER");
        assertNotNull(child(R.id.layout_editor_container, StretchLegsView.class));
        // The top bar is hidden only while a shaper is open.
        assertEquals(View.GONE, activity.findViewById(R.id.topbar).getVisibility());
        action("TALLER");
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layout_editor_container)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topbar).getVisibility());
        assertEquals(0f, activity.findViewById(R.id.layout_container).getTranslationY(), 0f);
    }

    /**
     * Reads a private field through reflection. The declaring class is passed explicitly because
     * getDeclaredField does not search superclasses. A renamed field throws NoSuchFieldException,
     * which fails the test.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * center is declared on GPUImageBulgeDistortionFilter, so it is read through that class even
     * when the filter is a subclass. The field stores normalised coordinates: a tap at a quarter
     * of the width reads back as x = 0.25.
     */
    private static PointF center(GPUImageFilter filter) throws Exception {
        return (PointF) field(filter, GPUImageBulgeDistortionFilter.class, "center");
    }

    @Test
    public void hairStrokePaintsTheMaskAndOkOrCancelClosesThePanel() throws Exception {
        action("HAIRCOLOR");
        HairColorRenderView render = activity.findViewById(R.id.hair_color_view);
        // Width and height stay 0 until layout, so the centre computed below would be 0 without
        // this wait.
        await(() -> render.getWidth() > 0);
        float y = render.getHeight() / 2f;
        float x = render.getWidth() / 2f;
        // A left-to-right stroke from 60 px left of the centre to 20 px right of it, passing over
        // the centre pixel.
        touch(render, MotionEvent.ACTION_DOWN, x - 60, y);
        touch(render, MotionEvent.ACTION_MOVE, x - 20, y);
        touch(render, MotionEvent.ACTION_MOVE, x + 20, y);
        touch(render, MotionEvent.ACTION_UP, x + 20, y);
        // The undo button is selected once there is a stroke to undo.
        assertTrue(activity.findViewById(R.id.btn_undo).isSelected());
        HairCanvasBottomView panel = child(R.id.bottomViewRoot, HairCanvasBottomView.class);
        // Reaches the panel's mask controller and its drawBitmap by reflection. The stroke through
        // the middle leaves the mask's centre pixel red.
        Object mask = field(panel, HairCanvasBottomView.class, "maskController");
        Bitmap painted = (Bitmap) field(mask, mask.getClass(), "drawBitmap");
        assertEquals(Color.RED, painted.getPixel(painted.getWidth() / 2, painted.getHeight() / 2));

        // The render view's bitmap is captured before OK. After OK, that same bitmap must be the
        // shared source.
        Bitmap result = render.getImageBitmap();
        panel.findViewById(R.id.ok_cancel_ok).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, render.getVisibility());
        assertEquals(result, TemplateBodyActivity.sourceBitmap);

        // The lip panel is closed with cancel, which must also hide the lip render view.
        action("LIPCOLOR");
        LipCanvasBottomView lip = child(R.id.bottomViewRoot, LipCanvasBottomView.class);
        lip.findViewById(R.id.ok_cancel_cancel).performClick();
        assertEquals(View.GONE, lip.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lip_color_view).getVisibility());
    }

    @Test
    public void bulgeTapThenConfirmGivesANewSource() throws Exception {
        Bitmap original = TemplateBodyActivity.sourceBitmap;
        action("ENLARGE");
        BodyShaperView shaper = child(R.id.layout_editor_container, BodyShaperView.class);
        // The shaper only accepts touches once eventEmitter is set. Reflection errors count as not
        // ready, so polling continues.
        await(() -> {
            try {
                return field(shaper, BodyShaperView.class, "eventEmitter") != null;
            } catch (Exception e) {
                return false;
            }
        });
        ViewGroup container = shaper.findViewById(R.id.ly_img_container);
        // The last child of the image container is the topmost view, so it receives the touches.
        View touchView = container.getChildAt(container.getChildCount() - 1);
        await(() -> touchView.getWidth() > 0);
        // A tap at one quarter of the width and half the height. It should place the live bulge at
        // x = (width / 4) / width = 0.25.
        touch(touchView, MotionEvent.ACTION_DOWN, touchView.getWidth() / 4f, touchView.getHeight() / 2f);
        touch(touchView, MotionEvent.ACTION_UP, touchView.getWidth() / 4f, touchView.getHeight() / 2f);
        // The tap triggers exactly one render, so waiting for size 1 waits for that bake.
        await(() -> RecordingRenderer.filters.size() == 1);
        // The tap moves the live bulge there; the bake takes the previous point (none yet).
        GPUImageFilter live = (GPUImageFilter) field(shaper, BodyShaperView.class, "imageFilter");
        assertEquals(0.25f, center(live).x, 0.01f);
        assertEquals(-1f, center(RecordingRenderer.filters.get(0)).x, 0f);

        // Confirm bakes the live filter: the second recorded filter is that same object, and the
        // shaper leaves the container. Because render returns a copy, the new source is a
        // different object from original.
        shaper.findViewById(R.id.ly_confirm).performClick();
        await(() -> TemplateBodyActivity.sourceBitmap != original);
        assertEquals(live, RecordingRenderer.filters.get(1));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layout_editor_container)).getChildCount());
    }

    @Test
    public void slimNarrowsAndTallerStretches() {
        // An immutable snapshot of the pixels, taken because confirm replaces the shared source.
        Bitmap before = TemplateBodyActivity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, false);
        action("SLIM");
        SlimBodyView slim = child(R.id.layout_editor_container, SlimBodyView.class);
        ((SeekBar) slim.findViewById(R.id.seekbar_amount)).setProgress(80);
        // Progress 80 is set before confirm, so the slim is baked at that amount.
        slim.findViewById(R.id.ly_confirm).performClick();
        Bitmap slimmed = TemplateBodyActivity.sourceBitmap;
        // Width stays 80: slimming remaps columns inside the image and does not crop.
        assertEquals(80, slimmed.getWidth());
        assertFalse(slimmed.sameAs(before));
        // The outer columns stay, the middle ones come from further out.
        assertEquals(before.getPixel(0, 10), slimmed.getPixel(0, 10));

        action("TALLER");
        StretchLegsView taller = child(R.id.layout_editor_container, StretchLegsView.class);
        ((SeekBar) taller.findViewById(R.id.seekbar_amount)).setProgress(100);
        taller.findViewById(R.id.ly_confirm).performClick();
        // The default band is rows 30..54 of 60; half of its 24 rows is added.
        assertEquals(72, TemplateBodyActivity.sourceBitmap.getHeight());
        // Stretching only adds rows, so the width stays 80.
        assertEquals(80, TemplateBodyActivity.sourceBitmap.getWidth());
    }

    @Test
    public void aJewelryStickerIsAdded() throws Exception {
        action("BODY");
        BodyStickerBottomView panel = child(R.id.bottomViewRoot, BodyStickerBottomView.class);
        RecyclerView[] grid = new RecyclerView[1];
        // The grid is searched again on each poll, because the RecyclerView and its items appear
        // only after loading. The one-element array carries the result out of the lambda.
        await(() -> {
            grid[0] = first(panel, RecyclerView.class);
            return grid[0] != null && grid[0].getChildCount() > 0;
        });
        // Tapping the first item adds one sticker. The idle lets the click's posted work finish
        // before counting.
        grid[0].getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        SnapPicView snapView = activity.findViewById(R.id.squareMainView);
        assertEquals(1, snapView.getBMStickerCanvasView().getStickersCount());
    }

    /**
     * Depth-first search in child order. A match must be of the type, currently shown and have an
     * adapter. The cast assumes any match is a RecyclerView, so the method is called only with
     * RecyclerView.class.
     */
    private static <T> T first(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown() && ((RecyclerView) root).getAdapter() != null) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void saveOpensTheShareScreen() throws Exception {
        activity.findViewById(R.id.ly_done).performClick();
        // The share screen starts once saving finishes, so the test waits for the started intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CSShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * createTempFile makes an empty file, which cannot be decoded as a photo. The 200 ms real
     * sleep and the idle let the failed load finish. Done must then start nothing.
     */
    @Test
    public void saveDoesNothingWhenThePhotoFailsToLoad() throws Exception {
        TemplateBodyActivity.sourceBitmap = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BodyActivity.class)
                .putExtra("uri", Uri.fromFile(File.createTempFile("notanimage", ".png")));
        BodyActivity broken = Robolectric.buildActivity(BodyActivity.class, intent).setup().get();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        broken.findViewById(R.id.ly_done).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(broken).getNextStartedActivity());
    }

    @Test
    public void backAsksToConfirmThenLeaves() {
        // Back shows a confirm dialog and does not finish. Only the positive button makes the
        // activity finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /**
     * Launched with no uri extra, the activity shows the "data wrong" toast and finishes during
     * setup.
     */
    @Test
    public void withoutAPhotoItSaysSoAndCloses() {
        BodyActivity empty = Robolectric.buildActivity(BodyActivity.class).setup().get();
        assertEquals("data wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
