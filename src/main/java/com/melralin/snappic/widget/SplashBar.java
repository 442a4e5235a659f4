/*
 * A FrameLayout with only the code constructor, so it cannot be inflated from an XML layout.
 */
package com.melralin.snappic.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Type of an editing bar the single editor keeps a field for and drops on reset; never built.
 */
public class SplashBar extends FrameLayout {
    public SplashBar(Context context) {
        super(context);
    }
}
