/*
 * A frame holding one centred, indeterminate ProgressBar that keeps no state and spins until the
 * view is removed.
 */
package com.melralin.snappic.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Content of the busy dialog: a spinning progress indicator.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        super(context);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }
}
