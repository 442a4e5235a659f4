/*
 * Drives the square editor's three toolbars and its label view inside a Robolectric activity, and
 * checks what their listeners receive. Taps are built as down/up MotionEvent pairs sent straight
 * to the horizontal list. The looper is idled between steps so that layout and selection changes
 * land before the views are inspected. The background test scrolls one strip between taps to reach
 * a plain colour, a gradient and an image in turn. The editor and label tests click their buttons
 * directly instead.
 */
package com.melralin.libsquare.uiview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melralin.libfuncview.background.GradientBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.ColorRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.BMWBHorizontalListView;

/** The square editor's toolbars report what the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SquareToolBarsTest {

    /**
     * Advancing the paused main looper by 100 ms runs the layout and any work posted by
     * setContentView or a tap. Without it the list has no children and no size yet.
     */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Both events share the down time and point and are 50 ms apart, so the list sees a short tap
     * rather than a drag or a long press.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void backgroundBarReportsTheTappedBackgroundAndMarksIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SquareUiBackgroundToolBarView bar = new SquareUiBackgroundToolBarView(activity, null, 0);
        final List<FrameRes> picked = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        bar.setOnSquareUiBackgroundToolBarViewListener((res, position) -> {
            picked.add(res);
            positions.add(position);
        });
        activity.setContentView(bar);
        layout();
        BMWBHorizontalListView list = bar.findViewById(R.id.hrzBackground);
        // The strip holds 24 entries. Later steps expect a colour at position 2, a gradient at 7
        // and an image at 14.
        assertEquals(24, list.getAdapter().getCount());
        // Cells are 75 dp wide, so this is one entry's width in pixels and the unit for every tap
        // and scroll offset below.
        int cell = ScreenUtils.dip2px(activity, 75);

        // Cells start at x 0, so the centre of the third is 2.5 cells in. With 75 px cells that is
        // x 187.5, inside 150 to 225, which gives position 2.
        tap(list, cell * 2 + cell / 2f, list.getHeight() / 2f);
        assertEquals(Integer.valueOf(2), positions.get(0));
        assertEquals(activity.getResources().getColor(R.color.bg_fresh1), ((ColorRes) picked.get(0)).getColor());
        // The selected mark is applied on the next layout pass, so the looper runs again before
        // the check.
        layout();
        // The mark sits on the first view inside the cell, not on the cell itself.
        assertTrue(((android.view.ViewGroup) list.getChildAt(2)).getChildAt(0).isSelected());

        // drag the strip to the gradients, then pick the first
        long t = SystemClock.uptimeMillis();
        float y = list.getHeight() / 2f;
        // The first move of 100 px gets past the touch slop, so the gesture counts as a drag. The
        // second move leaves the finger 7 cells left of where it went down, so the strip scrolls
        // by about 7 cells.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 300 - cell * 7, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 300 - cell * 7, y, 0));
        // A drag must not report a pick, so the list still holds only the first one.
        assertEquals(1, picked.size());
        // Child index 7 is taken as position 7, as the position check below confirms. Its current
        // left edge already includes the scroll.
        tap(list, list.getChildAt(7).getLeft() + cell / 2f, y);
        assertEquals(Integer.valueOf(7), positions.get(1));
        // The gradient's icon should have a top-right pixel close to the first colour. The ints
        // widen to double, so the third argument acts as the allowed difference.
        Bitmap icon = picked.get(1).getIconBitmap();
        assertTrue(picked.get(1) instanceof GradientBackground);
        // orientation TR_BL, from bg_gradient_3_2 to bg_gradient_3_1
        assertEquals(activity.getResources().getColor(R.color.bg_gradient_3_2), icon.getPixel(icon.getWidth() - 1, 0), 0x030303);

        // Scrolling by 14 cells brings the first image entry to the left edge. layout() then lays
        // out the newly visible cells before the tap.
        list.scrollToX(cell * 14);
        layout();
        tap(list, list.getChildAt(14).getLeft() + cell / 2f, y);
        BitmapRes image = (BitmapRes) picked.get(2);
        // An image pick delivers both the small icon and the full bitmap.
        assertNotNull(image.getIconBitmap());
        assertNotNull(image.getBitmap());
    }

    @Test
    public void frameBarReportsTheTappedFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SquareUiFrameToolBarView bar = new SquareUiFrameToolBarView(activity, null, 0);
        final List<FrameRes> picked = new ArrayList<>();
        bar.setOnSquareUiFrameToolBarViewListener((res, position) -> picked.add(res));
        activity.setContentView(bar);
        layout();
        BMWBHorizontalListView list = bar.findViewById(R.id.hrzFrame);
        // The frame strip holds 6 entries, and the one at position 3, centred at 3.5 cells, is
        // named border_red.
        assertEquals(6, list.getAdapter().getCount());
        int cell = ScreenUtils.dip2px(activity, 75);
        tap(list, cell * 3 + cell / 2f, list.getHeight() / 2f);
        assertEquals("border_red", picked.get(0).getName());
    }

    @Test
    public void editorBarReportsEachButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SquareUiEditorToolBarView bar = new SquareUiEditorToolBarView(activity, null);
        final StringBuilder calls = new StringBuilder();
        bar.setOnSquareUiEditorToolBarViewListner(new SquareUiEditorToolBarView.OnEditorToolListener() {
            public void onFill() { calls.append("fill "); }
            public void onSquare() { calls.append("square "); }
            public void onHorizontal() { calls.append("horizontal "); }
            public void onVertical() { calls.append("vertical "); }
            public void onLeft() { calls.append("left "); }
            public void onRight() { calls.append("right "); }
        });
        // Clicks run synchronously, so each callback appends in button order. The expected string
        // checks that every button reaches its own callback exactly once.
        for (int id : new int[]{R.id.item_fill, R.id.item_square, R.id.item_horizontal, R.id.item_vertial, R.id.item_left, R.id.item_right}) {
            bar.findViewById(id).performClick();
        }
        assertEquals("fill square horizontal vertical left right ", calls.toString());
    }

    @Test
    public void labelButtonGoesBackThenReportsTheLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ISBMListLabelView label = new ISBMListLabelView(activity, null);
        final int[] selected = new int[1];
        label.setOnLabelSelectedListener(() -> selected[0]++);
        // One click hides the label view and then calls the listener once.
        label.findViewById(R.id.btn_label_label).performClick();
        assertEquals(View.GONE, label.getVisibility());
        assertEquals(1, selected[0]);
    }
}
