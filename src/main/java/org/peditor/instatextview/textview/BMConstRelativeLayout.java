/*
 * Measures the layout at the largest height it has been offered for the current width, and forces
 * that height as EXACTLY. A later smaller height, such as when the soft keyboard takes part of the
 * window, leaves the children's size unchanged.
 */
package org.peditor.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that keeps the tallest height it was given at a width, so the soft keyboard
 * shrinking the window does not squeeze the photo beneath the text tools.
 */
public class BMConstRelativeLayout extends RelativeLayout {

    private int lastWidth;
    private int maxHeight;

    public BMConstRelativeLayout(Context context) {
        super(context);
    }

    public BMConstRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // A new width, such as after rotation, starts over, so an old maximum is never forced onto
        // a different shape.
        if (width != lastWidth) {
            lastWidth = width;
            maxHeight = 0;
        }
        // UNSPECIFIED heights carry no real limit and never raise the maximum. Example at width
        // 1080: offered 1920 and then 1100, the maximum stays 1920 and both passes measure at
        // 1920.
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED && height > maxHeight) {
            maxHeight = height;
        }
        // While the maximum is still 0, for instance after only UNSPECIFIED passes, the spec goes
        // through unchanged.
        if (maxHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
