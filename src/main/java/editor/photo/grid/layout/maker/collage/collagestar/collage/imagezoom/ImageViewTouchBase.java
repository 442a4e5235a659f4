/*
 * Shows one picture in an ImageView through a matrix built from two parts: baseMatrix, recomputed
 * by fitBase whenever the drawable or the view size changes, and supportMatrix, which gathers the
 * user's zoom and scroll. Every change then goes through center, which shifts supportMatrix until
 * the picture covers the view again, and through applyMatrix, which puts base followed by support
 * into the view's image matrix. The scale field mirrors the zoom held in supportMatrix, and zoomTo
 * divides by it. Scaling supportMatrix anywhere else would leave scale stale. Animations drive
 * zoomTo and scrollBy frame by frame, and starting one cancels the one before it.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.imagezoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import editor.photo.grid.layout.maker.collage.collagestar.collage.imagezoom.drawable.ZoomDrawable;

/**
 * Image view whose picture first fills the view (centre crop, the base matrix) and is then zoomed
 * and moved by the support matrix. The picture always covers the view: zoom stays between
 * minZoom (1, just covering) and maxZoom, and moves stop at the picture's edges.
 */
public class ImageViewTouchBase extends ImageView {
    protected float minZoom = 1.0f;
    protected float maxZoom = 4.0f;
    protected final Matrix baseMatrix = new Matrix();
    protected final Matrix supportMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * Current zoom relative to baseMatrix, kept in step with supportMatrix's scale. It is reset to
     * 1 together with supportMatrix when a new drawable arrives.
     */
    private float scale = 1.0f;
    /**
     * The running zoom or scroll animation, if any. Only one runs at a time, so two animations
     * never write supportMatrix together.
     */
    private ValueAnimator animator;

    public ImageViewTouchBase(Context context) {
        super(context);
        init();
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        // With the MATRIX scale type, ImageView draws using setImageMatrix instead of its own
        // fitting, and applyMatrix relies on that.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Wrapping the bitmap in ZoomDrawable makes the intrinsic size equal the bitmap's pixel
        // size, which fitBase divides by.
        setImageDrawable(bitmap == null ? null : new ZoomDrawable(bitmap));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (supportMatrix == null) {
            // Called by ImageView's own constructor, before this class is set up.
            return;
        }
        // A new picture starts unzoomed and unmoved, and the subclass hook runs before fitBase so
        // it sees that fresh state.
        supportMatrix.reset();
        scale = 1.0f;
        onDrawableChanged(drawable);
        // Passing true tells the hook that the drawable itself changed, unlike the layout-driven
        // call in onLayout.
        fitBase(drawable, true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a size change refits. supportMatrix, which holds the user's zoom and scroll, is
        // kept, and center clamps it to the new bounds.
        if (changed) {
            fitBase(getDrawable(), false);
        }
    }

    private void fitBase(Drawable drawable, boolean hasChanged) {
        baseMatrix.reset();
        // With no drawable, or before the first layout, the base stays identity, and applyMatrix
        // still runs so the view shows that.
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            // Taking the larger ratio makes the picture cover the view. Example: a 300x200 view
            // and a 600x600 picture give max(0.5, 0.333) = 0.5, so the image becomes 300x300 and
            // is moved by (0, -50), splitting the overflow between top and bottom.
            float fit = Math.max(getWidth() / dw, getHeight() / dh);
            baseMatrix.postScale(fit, fit);
            baseMatrix.postTranslate((getWidth() - dw * fit) / 2.0f, (getHeight() - dh * fit) / 2.0f);
            onDrawableChanged(drawable, hasChanged, supportMatrix, 1.0f);
            center();
        }
        applyMatrix();
    }

    protected void onDrawableChanged(Drawable drawable) {
    }

    protected void onDrawableChanged(Drawable drawable, boolean hasChanged, Matrix supportMatrix, float defaultScale) {
    }

    protected void onScaleChanged(float scale) {
    }

    private void applyMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(supportMatrix);
        setImageMatrix(displayMatrix);
        invalidate();
    }

    /**
     * The picture's bounds in view pixels, or null without a picture.
     */
    protected RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // Uses the same composition as applyMatrix, built fresh so displayMatrix is left
        // untouched, and maps the picture's intrinsic rectangle into view coordinates.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(supportMatrix);
        matrix.mapRect(rect);
        return rect;
    }

    public float getScale() {
        return scale;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void zoomTo(float scale) {
        zoomTo(scale, getWidth() / 2.0f, getHeight() / 2.0f);
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        // The request is clamped first, then supportMatrix is scaled by its ratio to the current
        // zoom. Example: at scale 2, a request for 6 with maxZoom 4 becomes 4, which is a
        // postScale of 2 about the given point.
        float target = Math.min(maxZoom, Math.max(minZoom, scale));
        float delta = target / this.scale;
        supportMatrix.postScale(delta, delta, centerX, centerY);
        this.scale = target;
        onScaleChanged(target);
        // Zooming out about an off-centre point can uncover an edge, so center pulls the picture
        // back.
        center();
        applyMatrix();
    }

    public void animateZoom(final float scale, final float centerX, final float centerY, float durationMs) {
        cancelAnimation();
        // Animates the absolute zoom starting from the current value. Each frame's zoomTo works
        // out its own delta from scale, so frames don't compound.
        animator = ValueAnimator.ofFloat(getScale(), scale);
        animator.setDuration((long) durationMs);
        animator.addUpdateListener(a -> zoomTo((Float) a.getAnimatedValue(), centerX, centerY));
        animator.start();
    }

    public void scrollBy(float dx, float dy) {
        supportMatrix.postTranslate(dx, dy);
        center();
        applyMatrix();
    }

    public void animateScroll(final float dx, final float dy, double durationMs) {
        cancelAnimation();
        // Records how much of the move has been applied, so each frame adds only the step since
        // the last one. Example: frames at 0.3 and then 0.5 move by 0.3*dx and then 0.2*dx.
        // Because center may clamp the steps, the total can be less than dx.
        final float[] done = new float[1];
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration((long) durationMs);
        animator.addUpdateListener(a -> {
            float f = (Float) a.getAnimatedValue();
            scrollBy(dx * (f - done[0]), dy * (f - done[0]));
            done[0] = f;
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Moves the picture back so it covers the view on both axes (or is centred on an axis where
     * it is smaller than the view).
     */
    public void center() {
        RectF rect = getBitmapRect();
        if (rect == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The correction goes into supportMatrix, so it carries into later zooms and scrolls.
        supportMatrix.postTranslate(fix(rect.left, rect.right, getWidth()), fix(rect.top, rect.bottom, getHeight()));
        applyMatrix();
    }

    private static float fix(float start, float end, float size) {
        // Returns the shift along one axis. If the picture is shorter than the view, it is
        // centred: start 10, end 60, size 100 gives 25 - 10 = 15. Otherwise a gap at the start is
        // closed (start 20 gives -20), or a gap at the end. A picture that already overhangs both
        // sides gets 0.
        if (end - start < size) {
            return (size - (end - start)) / 2.0f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
