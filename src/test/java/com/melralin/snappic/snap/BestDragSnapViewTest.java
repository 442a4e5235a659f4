/*
 * Exercises BestDragSnapView, which stacks caption snaps as child layouts over a 720-pixel square.
 * Each test lays the view out by hand and adds snaps with a text and an optional frame loaded from
 * TextFrameSource. It then checks sizes, drawn pixels, and how taps move a snap from current to
 * editing. Taps go through dispatchTouchEvent, so hit testing follows where the children are
 * drawn. A later addSnap while a snap is in edit replaces that snap's text instead of adding
 * another.
 */
package com.melralin.snappic.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BestDragSnapViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The view has no window, so it is measured and laid out at exactly 720x720 by hand. This is
     * repeated after each add so the new child gets its bounds.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 720);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void addedCaptionIsCurrentAndDrawnWithItsFrame() {
        BestDragSnapView view = new BestDragSnapView(context);
        layout(view);
        TextFrameSource frames = TextFrameSource.getInstance(context);
        TextFrameItem frame = TextFrameLoader.loadConfig(frames.get(1), context);
        view.addSnap(new SpannableStringBuilder("caption"), frame);
        layout(view);

        BestSnapMainLayout snap = (BestSnapMainLayout) view.getChildAt(0);
        assertTrue(view.isCurrentSnap(snap));
        // A newly added snap becomes current but is not yet in edit.
        assertFalse(view.shouldEdit(snap));
        assertTrue(snap.hasImage);
        // The frame is scaled to the 720 width, so a 720x200 frame gives 200 and a 360x100 frame
        // also gives 200. The product is taken first, so only the final division truncates.
        assertEquals(720 * frame.getHeight() / frame.getWidth(), snap.imageHeight);
        assertEquals(720 * frame.getStartY() / frame.getWidth(), snap.topMargin);

        Bitmap result = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(result));
        int mid = snap.getTop() + snap.imageHeight / 2;
        // At the left edge and half the frame's height, the frame image's colour is drawn.
        assertEquals(Color.rgb(220, 50, 50), result.getPixel(2, mid));
        // The corner outside the snap stays fully transparent.
        assertEquals(0, Color.alpha(result.getPixel(2, 2)));
    }

    @Test
    public void firstTapSelectsSecondEditsAndEditReplacesText() {
        BestDragSnapView view = new BestDragSnapView(context);
        List<BestSnapMainLayout> clicks = new ArrayList<>();
        view.setOnSnapListener(clicks::add);
        layout(view);
        // Frame 0 carries no image, so the snap shows none and falls back to the translucent black
        // background checked below. The second snap gets no frame at all.
        TextFrameItem none = TextFrameLoader.loadConfig(TextFrameSource.getInstance(context).get(0), context);
        view.addSnap(new SpannableStringBuilder("one"), none);
        view.addSnap(new SpannableStringBuilder("two"), null);
        layout(view);
        BestSnapMainLayout first = (BestSnapMainLayout) view.getChildAt(0);
        assertFalse(first.hasImage);
        assertEquals(Color.parseColor("#88000000"), first.bgColor);

        tap(view, 360, 360); // both lie across the middle: the topmost, "two", is hit
        BestSnapMainLayout second = (BestSnapMainLayout) view.getChildAt(1);
        assertSame(second, clicks.get(0));
        // The last added snap is current from the start, so one tap on it turns on editing
        // straight away.
        assertTrue(view.shouldEdit(second));

        // Translation moves where the snap is drawn and hit, but not getTop. The next tap is
        // therefore aimed 5 pixels below its shifted top edge.
        first.setTranslationY(-200);
        tap(view, 360, first.getTop() - 200 + 5);
        assertSame(first, clicks.get(1));
        assertTrue(view.isCurrentSnap(first));
        assertFalse(view.shouldEdit(first));
        // A second tap on the now current snap turns on editing.
        tap(view, 360, first.getTop() - 200 + 5);
        assertTrue(view.shouldEdit(first));

        // With a snap in edit, addSnap writes the new text into it rather than adding a child, so
        // the count stays 2.
        view.addSnap(new SpannableStringBuilder("one, edited"), none);
        assertEquals(2, view.getChildCount());
        assertEquals("one, edited", first.textView.getText().toString());
    }
}
