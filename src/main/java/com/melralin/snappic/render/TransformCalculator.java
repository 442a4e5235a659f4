/*
 * Builds a uniform scale pivoting on the lower-left corner (-1, -1), followed by a translation.
 */
package com.melralin.snappic.render;

/**
 * Fits an image, already drawn at its own size from the view's lower-left corner, into the view:
 * scaled by the smaller of the two view/image ratios and centred.
 */
class TransformCalculator {

    static ScaleTransform calculate(int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        // Float division keeps fractional ratios. For example, a 2000x1000 image in a 1000x1000
        // view gives min(0.5, 1.0) = 0.5 and a translation of (1 - 0.5 * 2, 1 - 0.5 * 1) = (0,
        // 0.5).
        float scale = Math.min((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
        ScaleTransform transform = new ScaleTransform();
        transform.set(scale, scale, -1.0f, -1.0f);
        // The scaled quad starts at -1 and is 2 * scale * image / view wide; this moves its centre to 0.
        transform.matrix.postTranslate(1.0f - scale * imageWidth / viewWidth,
                1.0f - scale * imageHeight / viewHeight);
        return transform;
    }
}
