/*
 * Checks the sticker canvas's touch rules under Robolectric with synthetic events. The most
 * recently added sticker becomes current, and a tap on its delete handle removes only that
 * sticker, clears the current one and reports a single delete. A drag on a sticker selects and
 * moves it. A touch on empty space clears the selection, reports none and returns false so the
 * event can reach views below. Each test builds its own canvas and calls initCanvas before adding
 * stickers.
 */
package org.peditor.lib.sticker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.peditor.lib.sticker.callback.StickerCallBack;
import org.peditor.lib.sticker.model.StickerItem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StStickerCanvasViewTest {

    /**
     * Each call makes a fresh 600 by 600 bitmap, and the handle and hit coordinates in the tests
     * below assume this size pair.
     */
    private static StickerItem sticker() {
        StickerItem item = new StickerItem(300);
        item.setBitmap(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888));
        return item;
    }

    /**
     * Down and up share one point 10 ms apart with no move between them, so the canvas sees a tap
     * rather than a drag.
     */
    private static void tap(StStickerCanvasView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void addTwoThenDeleteCurrentWithHandle() {
        StStickerCanvasView view = new StStickerCanvasView(RuntimeEnvironment.getApplication());
        view.initCanvas();
        view.startRender();
        List<String> events = new ArrayList<>();
        view.setStickerCallBack(new StickerCallBack() {
            @Override
            public void onStickerDelete() {
                events.add("delete");
            }
        });
        Matrix at = new Matrix();
        at.setTranslate(100, 100);
        view.addSticker(sticker(), new Matrix(), at, new Matrix());
        StickerItem second = sticker();
        Matrix at2 = new Matrix();
        // The second sticker's corner at 500,500 lies outside the first sticker placed at 100,100,
        // so the tap below can only hit the second sticker's handle.
        at2.setTranslate(500, 500);
        view.addSticker(second, new Matrix(), at2, new Matrix());
        assertEquals(2, view.getStickersCount());
        // The sticker added last is the current one.
        assertSame(second, view.getCurRemoveSticker());

        tap(view, 500, 500); // delete handle: the current sticker's top-left corner (600 px fitted to 300)
        assertEquals(1, view.getStickersCount());
        assertNull(view.getCurRemoveSticker());
        assertEquals(1, events.size());
    }

    @Test
    public void touchSelectsTopmostAndEmptyTouchClearsAndPassesThrough() {
        StStickerCanvasView view = new StStickerCanvasView(RuntimeEnvironment.getApplication());
        view.initCanvas();
        List<String> events = new ArrayList<>();
        view.setStickerCallBack(new StickerCallBack() {
            @Override
            public void onStickerSelected(StickerItem item) {
                events.add("selected");
            }

            @Override
            public void onStickerNoneSelected() {
                events.add("none");
            }
        });
        StickerItem first = sticker();
        view.addSticker(first, new Matrix(), new Matrix(), new Matrix());
        view.hideSelection();
        long t = SystemClock.uptimeMillis();
        // The drag moves 20 in x and 10 in y; with identity matrices the first corner starts at x
        // 0, so it must read 0 + 20 = 20 afterwards.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_MOVE, 170, 160, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 170, 160, 0));
        assertSame(first, view.getCurRemoveSticker());
        assertEquals(20f, first.getCorners()[0], 0.01f);

        // 900,900 is outside the moved sticker, so the canvas must not consume the touch and must
        // drop the current sticker.
        boolean consumed = view.onTouchEvent(MotionEvent.obtain(t + 500, t + 500, MotionEvent.ACTION_DOWN, 900, 900, 0));
        assertEquals(false, consumed);
        assertNull(view.getCurRemoveSticker());
        // Two selected reports must come before the single none from the empty touch, so a change
        // in how often selection is reported fails here.
        assertEquals("[selected, selected, none]", events.toString());
    }
}
