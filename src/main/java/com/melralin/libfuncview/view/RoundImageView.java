/*
 * Clips the image to a rectangle with rounded corners, using a radius read from a dimension
 * resource. onLayout caches the view's size, and onDraw builds the clip path from that cached
 * size. The clip therefore only applies after a layout pass.
 */
package com.melralin.libfuncview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class RoundImageView extends ImageView {

    float cornerRadius;
    float viewWidth;
    float viewHeight;

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18 the view switches to a software layer, because canvas clipPath is not
        // supported there with hardware acceleration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        cornerRadius = context.getResources().getDimension(R.dimen.libui_imgview_corner);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Until the first layout these stay 0, so the size check in onDraw fails and nothing is
        // clipped.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // clip the content to a rectangle with rounded corners
        if (viewWidth>cornerRadius && viewHeight>cornerRadius) {
            Path path = new Path();
            // Each corner is a quadratic curve whose control point is the true corner. For
            // example, at 100x60 with radius 10 the top edge runs from (10,0) to (90,0), then
            // curves via control point (100,0) to (100,10).
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewWidth - cornerRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight - cornerRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
            path.lineTo(cornerRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }
}
