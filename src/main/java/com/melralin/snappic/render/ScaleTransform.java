/*
 * Wraps an android.graphics.Matrix that maps the quad's vertices in GL space.
 */
package com.melralin.snappic.render;

import android.graphics.Matrix;

/**
 * A scale of the quad's vertices in GL coordinates, followed by any transforms concatenated to it.
 */
class ScaleTransform {

    /**
     * Package-visible so TransformCalculator can append a translation directly.
     */
    final Matrix matrix = new Matrix();

    /**
     * Scales by (sx, sy) about the pivot (px, py).
     */
    void set(float sx, float sy, float px, float py) {
        matrix.setScale(sx, sy, px, py);
    }

    /**
     * Applies t after this transform.
     */
    void concat(ScaleTransform t) {
        // postConcat applies t's matrix after this one, for example a scale first and then a
        // translation.
        matrix.postConcat(t.matrix);
    }
}
