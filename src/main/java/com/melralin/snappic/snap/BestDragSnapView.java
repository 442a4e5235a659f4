/*
 * Tracks one gesture at a time through touched, downY, downTranslation and dragging, and tracks
 * the selection through current and editing. A tap reports through OnSnapListener, and the
 * listener can then call shouldEdit. addSnap either refills the caption under edit or adds a new
 * one. Drags move a caption only vertically, through translationY.
 */
package com.melralin.snappic.snap;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the captions over the photo. A finger drags a caption up or down; a tap makes it the
 * current caption, and a tap on the current caption asks for it to be edited. A new caption
 * appears across the middle and becomes current. Nothing of the selection is drawn, so drawing
 * this view draws the captions as they go into the result.
 */
public class BestDragSnapView extends FrameLayout {

    public interface OnSnapListener {
        void onSnapClick(BestSnapMainLayout snap);
    }

    private OnSnapListener listener;
    private BestSnapMainLayout current;
    /**
     * Set only by a tap on the caption that was already current. Cleared by addSnap, by a drag, or
     * by a touch on empty space.
     */
    private boolean editing;
    /**
     * The caption under the finger, from ACTION_DOWN until the gesture ends or is cancelled.
     */
    private BestSnapMainLayout touched;
    /**
     * Raw screen y of the down event; each move's offset is measured from it.
     */
    private float downY;
    private float downTranslation;
    private boolean dragging;
    /**
     * Movement beyond this many pixels turns a press into a drag.
     */
    private final int touchSlop;

    public BestDragSnapView(Context context) {
        this(context, null);
    }

    public BestDragSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSnapListener(OnSnapListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the text in a caption with the frame (which may be null). While the current caption is
     * being edited the text replaces its content; otherwise a new caption is added.
     */
    public void addSnap(Editable text, TextFrameItem frameItem) {
        // getWidth() is 0 before the first layout, so the screen width is used in its place.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // The current caption is reused only while it is being edited.
        BestSnapMainLayout snap = editing ? current : null;
        if (snap == null) {
            snap = new BestSnapMainLayout(getContext());
            addView(snap, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL));
        }
        snap.setSnap(text.toString(), frameItem, width);
        // The caption just filled becomes current and editing ends, so the next addSnap adds a new
        // caption.
        current = snap;
        editing = false;
    }

    public boolean isCurrentSnap(BestSnapMainLayout snap) {
        return snap != null && snap == current;
    }

    /** True when the tap that just reported the caption was its second. */
    public boolean shouldEdit(BestSnapMainLayout snap) {
        return isCurrentSnap(snap) && editing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = findSnap(event.getX(), event.getY());
                // A touch on empty space drops the selection and returns false, so the rest of the
                // gesture is not delivered here.
                if (touched == null) {
                    current = null;
                    editing = false;
                    return false;
                }
                downY = event.getRawY();
                // Each move adds the finger's offset to this value, so a caption dragged before
                // continues from where it was left.
                downTranslation = touched.getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    float dy = event.getRawY() - downY;
                    // Once the finger passes the slop, the drag continues even if it comes back
                    // within it.
                    if (dragging || Math.abs(dy) > touchSlop) {
                        dragging = true;
                        touched.setTranslationY(downTranslation + dy);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touched != null) {
                    BestSnapMainLayout snap = touched;
                    touched = null;
                    if (dragging) {
                        current = snap;
                        editing = false;
                    } else {
                        // The first tap on a caption leaves editing false. A second tap on the
                        // same caption sets it true, so shouldEdit answers true inside
                        // onSnapClick.
                        editing = snap == current;
                        current = snap;
                        if (listener != null) {
                            listener.onSnapClick(snap);
                        }
                    }
                }
                return true;
            // A cancelled gesture leaves the selection unchanged, and any translation already
            // applied stays.
            case MotionEvent.ACTION_CANCEL:
                touched = null;
                return true;
            default:
                // Claims other actions, such as extra pointers, only while a caption is held.
                return touched != null;
        }
    }

    private BestSnapMainLayout findSnap(float x, float y) {
        // The last child is drawn on top, so the search runs from the top down.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // A child's layout top excludes translationY, so it is added to match where the
            // caption is drawn.
            float top = child.getTop() + child.getTranslationY();
            if (child instanceof BestSnapMainLayout && x >= child.getLeft() && x < child.getRight()
                    && y >= top && y < top + child.getHeight()) {
                return (BestSnapMainLayout) child;
            }
        }
        return null;
    }
}
