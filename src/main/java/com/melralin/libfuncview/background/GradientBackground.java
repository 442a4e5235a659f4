/*
 * A FrameRes whose image is drawn rather than loaded: setColors and setOrientation configure a
 * GradientDrawable built fresh on each call, and getIconBitmap renders one into a square bitmap.
 */
package com.melralin.libfuncview.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

/**
 * A two-colour linear gradient background. Its icon is the gradient itself.
 */
public class GradientBackground extends FrameRes {
    private int[] colors;
    /**
     * With the default TOP_BOTTOM, the first colour sits at the top edge and the last at the
     * bottom.
     */
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    private int angle;

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public GradientDrawable getGradientDrawable() {
        // A new drawable per call, so each caller can set its own bounds without affecting another
        // caller.
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return drawable;
    }

    @Override
    public Bitmap getIconBitmap() {
        // The icon is always 120 by 120 pixels with alpha; the drawable is stretched to those
        // bounds before drawing.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        GradientDrawable drawable = getGradientDrawable();
        drawable.setBounds(0, 0, 120, 120);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
