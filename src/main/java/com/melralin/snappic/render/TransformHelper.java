/*
 * Maps the fixed quad through the optional ScaleTransform each time vertices are asked for.
 */
package com.melralin.snappic.render;

/**
 * Holds the transform of the drawing quad and gives its four vertices; with no transform they are
 * the full quad.
 */
class TransformHelper {

    /**
     * x, y pairs for lower-left, lower-right, upper-left and upper-right, spanning -1 to 1.
     */
    private static final float[] FULL_QUAD = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

    private ScaleTransform transform;

    void setTransform(ScaleTransform transform) {
        this.transform = transform;
    }

    float[] getVertices() {
        // Cloned because mapPoints writes in place; this keeps FULL_QUAD unchanged.
        float[] vertices = FULL_QUAD.clone();
        if (transform != null) {
            transform.matrix.mapPoints(vertices);
        }
        return vertices;
    }
}
