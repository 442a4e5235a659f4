/*
 * Keeps stickers in a list whose order is the drawing order, with the last one topmost, plus one
 * current sticker that gets a frame and three corner handles. onTouchEvent sends a down to onDown,
 * which first tests the current sticker's handles, then hit-tests from the top, moves the hit
 * sticker to the end and starts a drag. Later moves translate it, or scale and rotate it about its
 * centre, until the gesture ends. Every change is reported through the optional StickerCallBack,
 * and nothing is drawn until startRender has been called.
 */
package org.peditor.lib.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.peditor.lib.sticker.callback.StickerCallBack;
import org.peditor.lib.sticker.model.StickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds and draws sticker items over the photo. A touch picks the topmost sticker under the
 * finger and makes it current; one finger moves it, two fingers or the bottom-right handle scale
 * and rotate it, the top-left handle deletes it and the top-right handle asks for editing. A
 * touch that hits no sticker clears the selection and returns the value set by setTouchResult,
 * so with false it falls through to the views below.
 */
public class StStickerCanvasView extends View {

    /**
     * Gesture states kept in mode; NONE ignores moves, and the others choose how onMove changes
     * the current sticker.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int HANDLE_SCALE = 2;
    private static final int PINCH = 3;

    /**
     * Order is drawing order; the hit-test walks it backwards so the topmost sticker wins.
     */
    private final List<StickerItem> stickers = new ArrayList<>();
    /**
     * Null when nothing is selected; only this sticker gets the frame and handles and responds to
     * moves.
     */
    private StickerItem current;
    private StickerCallBack callBack;
    private boolean rendering = false;
    /**
     * False by default, so touches that miss every sticker are not consumed.
     */
    private boolean touchResult = false;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero until initCanvas sets it, so until then handles have no size and nearCorner matches
     * only the exact corner point.
     */
    private float handleRadius;
    private int mode = NONE;
    private float lastX, lastY;
    private float lastDistance, lastAngle;
    /**
     * Time and sticker of the last down that hit a sticker, used to detect double taps; handle
     * taps and misses clear lastDownItem.
     */
    private long lastDownTime;
    private StickerItem lastDownItem;

    public StStickerCanvasView(Context context) {
        this(context, null);
    }

    public StStickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Empties the canvas and sets up the selection frame and handles. */
    public void initCanvas() {
        stickers.clear();
        current = null;
        float density = getResources().getDisplayMetrics().density;
        // 12 dp; at density 3 this is 36 px, the radius of each filled handle circle.
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5f * density);
        framePaint.setColor(Color.WHITE);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setColor(Color.WHITE);
    }

    /** Stickers are drawn only from this call on. */
    public void startRender() {
        rendering = true;
        invalidate();
    }

    public void setStickerCallBack(StickerCallBack callBack) {
        this.callBack = callBack;
    }

    /** Value onTouchEvent returns when a touch hits no sticker. */
    public void setTouchResult(boolean touchResult) {
        this.touchResult = touchResult;
    }

    /** Places the item (scale, then rotation, then translation) on top and makes it current. */
    public void addSticker(StickerItem item, Matrix scale, Matrix translate, Matrix rotate) {
        item.setMatrices(scale, translate, rotate);
        // Appended, so it is drawn on top and hit first.
        stickers.add(item);
        current = item;
        invalidate();
        if (callBack != null) {
            // Only onStickerSelected is sent here, not onStickerTouched.
            callBack.onStickerSelected(item);
        }
    }

    public int getStickersCount() {
        return stickers.size();
    }

    /** The current sticker, the one a delete would remove; null when none is selected. */
    public StickerItem getCurRemoveSticker() {
        return current;
    }

    public void removeCurSticker() {
        if (current != null) {
            // The selection is cleared as well; no callback is sent from here, and onDown sends
            // onStickerDelete itself.
            stickers.remove(current);
            current = null;
            invalidate();
        }
    }

    /** Drops the selection frame, e.g. before the canvas is drawn into a result image. */
    public void hideSelection() {
        current = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before startRender nothing is drawn, not even the selection.
        if (!rendering) {
            return;
        }
        for (StickerItem item : stickers) {
            // Recycled bitmaps are skipped instead of failing the draw.
            if (item.getBitmap() != null && !item.getBitmap().isRecycled()) {
                canvas.drawBitmap(item.getBitmap(), item.getMatrix(), bitmapPaint);
            }
        }
        if (current != null) {
            // Corners come as left-top, right-top, right-bottom, left-bottom, so index 0 is the
            // delete handle, 1 the edit handle and 2 the scale handle, matching onDown.
            float[] c = current.getCorners();
            Path frame = new Path();
            frame.moveTo(c[0], c[1]);
            frame.lineTo(c[2], c[3]);
            frame.lineTo(c[4], c[5]);
            frame.lineTo(c[6], c[7]);
            frame.close();
            canvas.drawPath(frame, framePaint);
            // Marks use half the handle radius, so they sit inside the filled circle.
            float r = handleRadius / 2;
            // Delete handle, marked with a cross.
            drawHandle(canvas, c[0], c[1], Color.RED);
            canvas.drawLine(c[0] - r, c[1] - r, c[0] + r, c[1] + r, markPaint);
            canvas.drawLine(c[0] - r, c[1] + r, c[0] + r, c[1] - r, markPaint);
            // Edit handle, marked with a single diagonal.
            drawHandle(canvas, c[2], c[3], Color.BLUE);
            canvas.drawLine(c[2] - r, c[3] + r, c[2] + r, c[3] - r, markPaint);
            // Scale handle, marked with a ring.
            drawHandle(canvas, c[4], c[5], Color.rgb(0, 150, 0));
            canvas.drawCircle(c[4], c[5], r, markPaint);
        }
    }

    private void drawHandle(Canvas canvas, float x, float y, int color) {
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, handlePaint);
    }

    private boolean nearCorner(float x, float y, float[] corners, int index) {
        float dx = x - corners[index * 2];
        float dy = y - corners[index * 2 + 1];
        // Compares squared distances to avoid a square root; 2.25 is 1.5 squared, so the touch
        // area is 1.5 handle radii. At a radius of 36 px, a finger within 54 px counts.
        return dx * dx + dy * dy <= handleRadius * handleRadius * 2.25f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // Returning false here stops Android from sending the rest of the gesture to this
                // view, so with touchResult false a miss is left to the views below.
                return onDown(x, y, event.getEventTime());
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when a second finger lands while a sticker is selected. Its
                // start distance and angle are stored so the first move scales by 1 and turns by
                // 0.
                if (current != null && event.getPointerCount() == 2) {
                    mode = PINCH;
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(event, x, y);
                // While a gesture is active, moves are always consumed.
                return mode != NONE || touchResult;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == PINCH) {
                    // Lifting one pinch finger stops all changes until the next down; the
                    // remaining finger does not start a drag.
                    mode = NONE;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // True when this gesture hit a sticker or its scale handle; delete and edit handle
                // taps clear lastDownItem and report nothing here.
                boolean touched = mode != NONE || lastDownItem != null;
                mode = NONE;
                if (touched && callBack != null) {
                    callBack.onStickerTouchUp();
                }
                return touched || touchResult;
            default:
                return touchResult;
        }
    }

    private boolean onDown(float x, float y, long time) {
        // Handles are tested before the hit-test and in the order delete, edit, scale, so on a
        // tiny sticker whose corner areas overlap, the delete handle wins.
        if (current != null) {
            float[] c = current.getCorners();
            if (nearCorner(x, y, c, 0)) {
                // Deletion happens at the down itself, not at release.
                removeCurSticker();
                lastDownItem = null;
                if (callBack != null) {
                    callBack.onStickerDelete();
                }
                return true;
            }
            if (nearCorner(x, y, c, 1)) {
                lastDownItem = null;
                if (callBack != null) {
                    callBack.onStickerEdit();
                }
                return true;
            }
            if (nearCorner(x, y, c, 2)) {
                mode = HANDLE_SCALE;
                lastDownItem = current;
                float[] center = current.getCenter();
                // Stores the start distance and angle from the centre so onMove can work out
                // ratios and turns.
                lastDistance = (float) Math.hypot(x - center[0], y - center[1]);
                lastAngle = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
                return true;
            }
        }
        StickerItem hit = null;
        // Walks from the end of the list down, so the topmost sticker under the finger is taken.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                hit = stickers.get(i);
                break;
            }
        }
        // A miss clears any selection and reports it once, and only if something was selected.
        if (hit == null) {
            lastDownItem = null;
            if (current != null) {
                current = null;
                invalidate();
                if (callBack != null) {
                    callBack.onStickerNoneSelected();
                }
            }
            return touchResult;
        }
        // Example: taps on the same sticker at 1000 ms and 1200 ms count as a double tap when the
        // platform's double-tap timeout is at least 200 ms; a tap on another sticker in between
        // breaks the pair.
        boolean doubleClick = hit == lastDownItem
                && time - lastDownTime <= ViewConfiguration.getDoubleTapTimeout();
        lastDownItem = hit;
        lastDownTime = time;
        // Removing and adding again moves the sticker to the end, so it is drawn on top from now
        // on.
        stickers.remove(hit);
        stickers.add(hit);
        current = hit;
        mode = DRAG;
        invalidate();
        if (callBack != null) {
            // Callbacks arrive as touched, then selected, then double-clicked.
            callBack.onStickerTouched(hit);
            callBack.onStickerSelected(hit);
            if (doubleClick) {
                callBack.onStickerDoubleClicked();
            }
        }
        return true;
    }

    private void onMove(MotionEvent event, float x, float y) {
        // Moves after a miss, or after a pinch finger lifted, change nothing and send no
        // onStickerMoved.
        if (current == null || mode == NONE) {
            return;
        }
        if (mode == DRAG) {
            // Uses the first pointer's change since the last event.
            current.translate(x - lastX, y - lastY);
        } else if (mode == HANDLE_SCALE) {
            float[] center = current.getCenter();
            float d = (float) Math.hypot(x - center[0], y - center[1]);
            float a = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
            // A zero distance would give a zero or infinite scale, and a zero scale would make the
            // matrix non-invertible. That step is skipped, while the new values are still stored.
            if (lastDistance > 0 && d > 0) {
                // Example: going from 100 px at 30 degrees to 150 px at 45 degrees scales the
                // sticker by 1.5 and turns it by 15 degrees. When atan2 wraps from 179 to -179 the
                // difference is -358, which is the same turn as +2.
                current.scaleRotate(d / lastDistance, a - lastAngle);
            }
            lastDistance = d;
            lastAngle = a;
        } else if (mode == PINCH && event.getPointerCount() >= 2) {
            float d = distance(event);
            float a = angle(event);
            if (lastDistance > 0 && d > 0) {
                current.scaleRotate(d / lastDistance, a - lastAngle);
            }
            lastDistance = d;
            lastAngle = a;
        }
        lastX = x;
        lastY = y;
        invalidate();
        if (callBack != null) {
            callBack.onStickerMoved();
        }
    }

    private static float distance(MotionEvent e) {
        // Distance between the first two pointers, used as the pinch size.
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        // Angle in degrees of the line from pointer 0 to pointer 1.
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
