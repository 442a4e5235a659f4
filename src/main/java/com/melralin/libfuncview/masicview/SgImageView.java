/*
 * Draws a bitmap through one matrix that first fits it centred in the view, then takes two-finger
 * pinch zoom and pan. fit sets the matrix again whenever the view size changes or a bitmap of
 * another size arrives, and records the fitted width. Each pinch move scales about the fingers'
 * midpoint, clamped to between fitScale and fitScale times maxScale, and then moves by the
 * midpoint's shift. After each matrix change, ImageLocation is recomputed so callers can read the
 * corners and bounds. A single finger does nothing.
 */
package com.melralin.libfuncview.masicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view; two fingers zoom (up to the maximum scale) and pan it.
 */
public class SgImageView extends View {

    private Bitmap bitmap;
    /**
     * Maps bitmap pixels to view pixels. It is handed out live by getImageMatrix, so callers see
     * every change to it.
     */
    private final Matrix matrix = new Matrix();
    private final ImageLocation imageLocation = new ImageLocation();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * A multiple of fitScale: the largest shown scale is fitScale * maxScale.
     */
    private float maxScale = 4;
    /**
     * The scale at which the whole bitmap fits. It is also the lowest scale a pinch can reach.
     */
    private float fitScale = 1;
    private boolean pinching;
    /**
     * The spacing and midpoint of the first two pointers at the last step, so each move applies
     * only the change since then.
     */
    private float lastDistance;
    private float lastMidX;
    private float lastMidY;

    public SgImageView(Context context) {
        super(context);
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * A bitmap of the same size as the shown one keeps the current zoom and pan; any other is
     * fitted anew.
     */
    public void setBitmap(Bitmap bitmap) {
        // Both bitmaps must be non-null to count as the same size. A null bitmap goes through fit,
        // which returns early, so the old matrix is kept.
        boolean sameSize = this.bitmap != null && bitmap != null
                && this.bitmap.getWidth() == bitmap.getWidth() && this.bitmap.getHeight() == bitmap.getHeight();
        this.bitmap = bitmap;
        if (!sameSize) {
            fit();
        }
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The live matrix from bitmap to view coordinates.
     */
    public Matrix getImageMatrix() {
        return matrix;
    }

    public ImageLocation getImageLocation() {
        return imageLocation;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change sets the matrix again and drops any zoom and pan.
        fit();
    }

    private void fit() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // For example, 2000x1000 in a 1000x1000 view gives min(0.5, 1) = 0.5, a 1000x500 image
        // moved down by 250.
        fitScale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * fitScale) / 2f, (getHeight() - bitmap.getHeight() * fitScale) / 2f);
        imageLocation.setImageSize(bitmap.getWidth(), bitmap.getHeight());
        imageLocation.update(matrix);
        // initialWidth is set only here, so it is always the fitted width, 1000 in the example
        // above.
        imageLocation.initialWidth = imageLocation.currentWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Taking the starting spacing and midpoint here keeps the first move from jumping.
                if (event.getPointerCount() >= 2) {
                    pinching = true;
                    lastDistance = distance(event);
                    lastMidX = (event.getX(0) + event.getX(1)) / 2f;
                    lastMidY = (event.getY(0) + event.getY(1)) / 2f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2 && bitmap != null) {
                    float distance = distance(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    // Two fingers at the same point give a spacing of 0. The factor is then 1
                    // instead of a division by zero.
                    float factor = lastDistance > 0 ? distance / lastDistance : 1f;
                    // Only scale and translation ever go into the matrix, so shown width over
                    // bitmap width is the current scale.
                    float current = imageLocation.getCurrentWidth() / bitmap.getWidth();
                    // For example, with fitScale 0.5, maxScale 4, current 1.8 and factor 1.5: 2.7
                    // is clamped to 2.0, and the factor becomes 2.0 / 1.8, about 1.11.
                    float target = Math.max(fitScale, Math.min(current * factor, fitScale * maxScale));
                    factor = target / current;
                    // Scaling about the midpoint keeps the content under the fingers in place. The
                    // translation that follows adds the pan.
                    matrix.postScale(factor, factor, midX, midY);
                    matrix.postTranslate(midX - lastMidX, midY - lastMidY);
                    lastDistance = distance;
                    lastMidX = midX;
                    lastMidY = midY;
                    // This must happen before the next move, which reads the current width to find
                    // the current scale.
                    imageLocation.update(matrix);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any finger ends the pinch, even when two remain. A new pointer-down is
            // needed to go on.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinching = false;
                break;
        }
        // Always consumed, so that every event of the gesture, including pointer-down, reaches
        // this view.
        return true;
    }

    /**
     * Uses only pointers 0 and 1, whatever other pointers are down.
     */
    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Where the bitmap lies in the view: its corners (xs, ys in the order top-left, top-right,
     * bottom-right, bottom-left), its bounds and its shown width now and when first fitted.
     */
    public static class ImageLocation {
        private int imageWidth;
        private int imageHeight;
        private float initialWidth;
        private float currentWidth;
        private final float[] xs = new float[4];
        private final float[] ys = new float[4];
        private final float[] topLeft = new float[2];
        private final float[] bottomRight = new float[2];

        void setImageSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
        }

        public void update(Matrix matrix) {
            // Corners in bitmap pixels, in the order top-left, top-right, bottom-right,
            // bottom-left, mapped into view pixels.
            float[] pts = {0, 0, imageWidth, 0, imageWidth, imageHeight, 0, imageHeight};
            matrix.mapPoints(pts);
            for (int i = 0; i < 4; i++) {
                xs[i] = pts[2 * i];
                ys[i] = pts[2 * i + 1];
            }
            // Taking the min and max over all four corners gives the bounds for any matrix, not
            // only for scale and translation.
            topLeft[0] = Math.min(Math.min(xs[0], xs[1]), Math.min(xs[2], xs[3]));
            topLeft[1] = Math.min(Math.min(ys[0], ys[1]), Math.min(ys[2], ys[3]));
            bottomRight[0] = Math.max(Math.max(xs[0], xs[1]), Math.max(xs[2], xs[3]));
            bottomRight[1] = Math.max(Math.max(ys[0], ys[1]), Math.max(ys[2], ys[3]));
            // currentWidth is the width of the bounds in view pixels.
            currentWidth = bottomRight[0] - topLeft[0];
        }

        public float getCurrentWidth() {
            return currentWidth;
        }

        public float getInitialWidth() {
            return initialWidth;
        }

        /**
         * These return the arrays themselves, which each update overwrites.
         */
        public float[] getXs() {
            return xs;
        }

        public float[] getYs() {
            return ys;
        }

        public float[] getTopLeft() {
            return topLeft;
        }

        public float[] getBottomRight() {
            return bottomRight;
        }
    }
}
