/*
 * Remembers the tallest height seen for the current width and treats any shrink of more than a
 * fifth of it as the keyboard.
 */
package com.melralin.snappic.snap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The caption input overlay. The window shrinks it when the soft keyboard comes up; from its
 * tallest height it works out the keyboard height and reports the width, the height left above
 * the keyboard (or above where it was) and the keyboard height, so the caption tool can put its
 * grids where the keyboard is.
 */
public class BestKeyboardLayout extends RelativeLayout {

    public interface OnSizeChangedListener {
        void onSizeChanged(boolean keyboardShown, int width, int heightAbove, int keyboardHeight);
    }

    private OnSizeChangedListener listener;
    private int maxHeight;
    private int keyboardHeight;

    public BestKeyboardLayout(Context context) {
        super(context);
    }

    public BestKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width, for example after rotation, starts the tallest height over.
        if (w != oldw) {
            maxHeight = 0;
        }
        if (h > maxHeight) {
            maxHeight = h;
        }
        // For example, with a tallest height of 2000 and a current height of 1200, the shrink of
        // 800 exceeds 400. The keyboard counts as shown, with height 800 and 1200 above it.
        boolean shown = maxHeight - h > maxHeight / 5;
        if (shown) {
            keyboardHeight = maxHeight - h;
        } else if (keyboardHeight == 0) {
            // With no keyboard seen yet, its height is guessed as two fifths of the tallest, for
            // example 800 for 2000.
            keyboardHeight = maxHeight * 2 / 5;
        }
        if (listener != null) {
            // Called on every size change, whether or not the keyboard is shown.
            listener.onSizeChanged(shown, w, maxHeight - keyboardHeight, keyboardHeight);
        }
    }
}
