/*
 * A thin layer over GPUImage's bulge filter: setStrength and setPoint forward to setScale and
 * setCenter, and the only behaviour added is the fixed aspect ratio written after each output
 * resize.
 */
package com.melralin.libfuncview.bodyshaper;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;

/**
 * Bulge (eye enlarge) around a point given as a fraction of the image, (-1, -1) for none. strength
 * is the bulge scale. aspect is the image's height / width, kept in place of the output's so the
 * bulge stays round on the image whatever size it is drawn at.
 */
public class BodyShapeFilter extends GPUImageBulgeDistortionFilter {

    private final float aspect;

    public BodyShapeFilter(float radius, float strength, PointF center, float aspect) {
        super(radius, strength, center);
        this.aspect = aspect;
    }

    public void setStrength(float strength) {
        setScale(strength);
    }

    public void setPoint(PointF point) {
        setCenter(point);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        // The parent writes aspectRatio from the output's height over width here, so the image's
        // value must be set after this call or it would be replaced.
        super.onOutputSizeChanged(width, height);
        setFloat(GLES20.glGetUniformLocation(getProgram(), "aspectRatio"), aspect);
    }
}
