/*
 * Drives HairColorRenderView and LipColorRenderView with synthetic MotionEvents on a 200x200 view
 * showing a 100x50 picture. The first test checks how the listener maps view pixels to fractions
 * of the picture, with image and stroke scales, before and after a two-finger zoom. The second
 * checks that onResult replaces the shown bitmap with the exact instance passed, both before any
 * touch and after a pinch.
 */
package com.melralin.libfuncview.maskview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Touches on the hair and lip render views: mapped onto the picture, and what a render shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HairColorRenderViewTest {

    /**
     * Builds one pointer per x,y pair, with ids 0 to n-1 in order, and dispatches the event; a
     * trailing odd value is dropped by the integer division.
     */
    private static void send(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, pressure and size are 1, and there is no meta or
        // button state.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The obtained event goes back to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void aDragIsMappedOntoThePictureAndFollowsAZoom() {
        HairColorRenderView view = new HairColorRenderView(RuntimeEnvironment.getApplication(), null);
        view.setImage(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        List<float[]> mapped = new ArrayList<>();
        view.setListener((e, x, y, imgScale, strokeScale) -> mapped.add(new float[]{x, y, imgScale, strokeScale}));

        // Fitted: 200x100 in the middle of the view, two view pixels per picture pixel.
        send(view, MotionEvent.ACTION_DOWN, 150, 75);
        float[] down = mapped.get(0);
        assertEquals(0.75f, down[0], 0.001f);
        assertEquals(0.25f, down[1], 0.001f);
        assertEquals(1f, down[2], 0.001f);
        assertEquals(2f, down[3], 0.001f);
        send(view, MotionEvent.ACTION_UP, 150, 75);

        // Two fingers spread from 40 to 80 px apart about the centre: twice the size.
        send(view, MotionEvent.ACTION_DOWN, 80, 100);
        // The pointer index is shifted into the action's index bits, which marks pointer 1 as the
        // one going down.
        send(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 100, 120, 100);
        // Each finger moves 20 px outward about (100,100), the view centre, so the gap doubles
        // from 40 to 80.
        send(view, MotionEvent.ACTION_MOVE, 60, 100, 140, 100);
        send(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 100, 140, 100);
        send(view, MotionEvent.ACTION_UP, 60, 100);

        mapped.clear();
        send(view, MotionEvent.ACTION_DOWN, 150, 75);
        float[] zoomed = mapped.get(0);
        // After a 2x zoom about (100,100) the picture spans x -100 to 300 and y 0 to 200. (150,75)
        // then maps to 250/400 = 0.625 and 75/200 = 0.375.
        assertEquals(0.625f, zoomed[0], 0.001f);
        assertEquals(0.375f, zoomed[1], 0.001f);
        assertEquals(2f, zoomed[2], 0.001f);
        // Stroke scale is fit 2 times zoom 2, which is 4. It is compared loosely because the
        // gesture scale comes from floating-point spans.
        assertTrue(zoomed[3] > 3.99f);
    }

    @Test
    public void aRenderedColourShowsBeforeAnyTouchAndAfterAPinch() {
        HairColorRenderView hair = new HairColorRenderView(RuntimeEnvironment.getApplication(), null);
        LipColorRenderView lip = new LipColorRenderView(RuntimeEnvironment.getApplication(), null);
        hair.setImage(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        lip.setImage(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        Bitmap first = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // The same bitmap goes to both views; assertSame requires each to show that instance, not
        // a copy.
        hair.onResult(first);
        lip.onResult(first);
        assertSame(first, hair.getImageBitmap());
        assertSame(first, lip.getImageBitmap());

        Bitmap second = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // Each view is laid out and pinched, so the second onResult arrives while it is zoomed in.
        for (View view : new View[]{hair, lip}) {
            view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 200, 200);
            send(view, MotionEvent.ACTION_DOWN, 80, 100);
            send(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 100, 120, 100);
            send(view, MotionEvent.ACTION_MOVE, 60, 100, 140, 100);
            send(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 100, 140, 100);
            send(view, MotionEvent.ACTION_UP, 60, 100);
        }
        hair.onResult(second);
        lip.onResult(second);
        assertSame(second, hair.getImageBitmap());
        assertSame(second, lip.getImageBitmap());
    }
}
