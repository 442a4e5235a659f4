/*
 * Adds touch gestures to a zoomable image view: a pinch zooms around the fingers, a one-finger
 * drag pans, a fast fling slides the image, and a double tap steps the zoom up and then back to 1.
 * onTouchEvent feeds each event to the ScaleGestureDetector and passes it to the GestureDetector
 * only while no pinch is running. baseScale is the shared reference scale: pinches multiply it,
 * double taps and drawable changes overwrite it, and onScaleChanged keeps it in step otherwise.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import editor.photo.grid.layout.maker.collage.collagestar.collage.imagezoom.drawable.ZoomDrawable;

public class ImageViewTouch extends ImageViewTouchBase {
    /**
     * MOVE means the next double tap steps up and ZOOM means it returns to 1.0; a pinch also
     * resets the state to MOVE.
     */
    private static final int MOVE = 1;
    private static final int ZOOM = -1;
    protected float baseScale;
    private DoubleTapListener doubleTapListener;
    protected GestureDetector gestureDetector;
    protected GestureDetector.OnGestureListener gestureListener;
    protected ScaleGestureDetector scaleDetector;
    protected ScaleGestureDetector.OnScaleGestureListener scaleListener;
    protected int touchSlop;
    protected float zoomStep;
    protected int zoomState;
    protected boolean doubleTapToZoomEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean scrollEnabled = true;
    protected boolean flingEnabled = true;
    /**
     * When false, onTouchEvent returns false without feeding either detector.
     */
    public boolean touchEnabled = true;
    private float zoom = 1.0f;

    public interface DoubleTapListener {
        void onDoubleTap();
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean onDoubleTap(MotionEvent e) {
            Log.i("image", "onDoubleTap. double tap enabled? " + doubleTapToZoomEnabled);
            if (doubleTapToZoomEnabled) {
                float scale = getScale();
                float targetScale = nextZoomStep(scale, getMaxZoom());
                // The step result is clamped into [minZoom, maxZoom] and stored in baseScale
                // before the animation starts, so a pinch that follows begins from the target
                // scale.
                float clampedScale = Math.min(getMaxZoom(), Math.max(targetScale, minZoom));
                baseScale = clampedScale;
                animateZoom(clampedScale, e.getX(), e.getY(), 200.0f);
                invalidate();
            }
            // The listener is called on every double tap, even when double-tap zoom is disabled.
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap();
            }
            return super.onDoubleTap(e);
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {
            onSingleTap(e);
            return super.onSingleTapConfirmed(e);
        }

        public void onLongPress(MotionEvent e) {
            // A long press during a pinch is ignored, so a two-finger zoom that pauses does not
            // trigger a long click.
            if (isLongClickable() && !scaleDetector.isInProgress()) {
                setPressed(true);
                performLongClick();
            }
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!scrollEnabled) {
                return false;
            }
            if (e1 == null || e2 == null) {
                return false;
            }
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                return false;
            }
            // GestureDetector reports distance as the previous position minus the current one, so
            // the signs are flipped to move the image with the finger.
            scrollBy(-distanceX, -distanceY);
            invalidate();
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!scrollEnabled) {
                return false;
            }
            if (e1 == null || e2 == null) {
                return false;
            }
            boolean inProgress;
            try {
                if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                    return false;
                }
                inProgress = scaleDetector.isInProgress();
            } catch (Exception ex) {
                return false;
            }
            if (inProgress) {
                return false;
            }
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                return false;
            }
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            // Only fast flings move the image, by half the dragged distance.
            if (Math.abs(velocityX) > 800.0f || Math.abs(velocityY) > 800.0f) {
                // Example: a fling from x 100 to x 500 faster than 800 px per second passes 200 as
                // the x amount to animateScroll.
                animateScroll(diffX / 2.0f, diffY / 2.0f, 300.0);
                invalidate();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor is relative to the previous scale event, and baseScale is updated
            // after every event, so the factors compound. Base 1.5 with factors 1.1 and then 1.1
            // gives about 1.65 and then 1.815, each clamped to [minZoom, maxZoom].
            float targetScale = baseScale * detector.getScaleFactor();
            if (scaleEnabled) {
                targetScale = Math.min(getMaxZoom(), Math.max(targetScale, minZoom));
                zoomTo(targetScale, detector.getFocusX(), detector.getFocusY());
                baseScale = Math.min(getMaxZoom(), Math.max(targetScale, minZoom));
                zoomState = MOVE;
                invalidate();
                return true;
            }
            return false;
        }
    }

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init() {
        super.init();
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.gestureListener = getGestureListener();
        this.scaleListener = getScaleListener();
        this.scaleDetector = new ScaleGestureDetector(getContext(), this.scaleListener);
        this.gestureDetector = new GestureDetector(getContext(), this.gestureListener, null, true);
        this.baseScale = 1.0f;
        this.zoomState = MOVE;
    }

    public void setDoubleTapListener(DoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public boolean getDoubleTapEnabled() {
        return this.doubleTapToZoomEnabled;
    }

    /**
     * Only width sets the scale. With a 540 px wide view and width 1080, the scale is 2. A height
     * with a different aspect leaves part of the canvas blank or cuts the image off. The view's own
     * matrix is copied, so the image on screen stays as it is. The drawable must be a ZoomDrawable,
     * or the cast throws.
     */
    public Bitmap renderToBitmap(int width, int height) {
        float scale = (float) width / getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postScale(scale, scale);
        Bitmap drawableBp = ((ZoomDrawable) getDrawable()).getBitmap();
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(drawableBp, matrix, paint);
        return bitmap;
    }

    protected GestureDetector.OnGestureListener getGestureListener() {
        return new GestureListener();
    }

    protected ScaleGestureDetector.OnScaleGestureListener getScaleListener() {
        return new ScaleListener();
    }

    protected void onDrawableChanged(Drawable drawable) {
        super.onDrawableChanged(drawable);
        float[] values = new float[9];
        // values[0] is Matrix.MSCALE_X, the horizontal scale of the support matrix, which becomes
        // the new base scale.
        this.supportMatrix.getValues(values);
        this.baseScale = values[0];
    }

    protected void onDrawableChanged(Drawable drawable, boolean hasChanged, Matrix supportMatrix, float defaultScale) {
        super.onDrawableChanged(drawable, hasChanged, supportMatrix, defaultScale);
        // Recomputed on every drawable change from the current max zoom; with maxZoom 3, each
        // double-tap step adds 1.
        this.zoomStep = getMaxZoom() / 3.0f;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.touchEnabled) {
            return this.touchEnabled;
        }
        this.scaleDetector.onTouchEvent(motionEvent);
        if (!this.scaleDetector.isInProgress()) {
            this.gestureDetector.onTouchEvent(motionEvent);
        }
        // While touch is enabled the event is always consumed, so the view keeps receiving the
        // rest of the gesture.
        return true;
    }

    protected void onScaleChanged(float scale) {
        super.onScaleChanged(scale);
        // During a pinch, onScale maintains baseScale itself; all other scale changes update it
        // here.
        if (!this.scaleDetector.isInProgress()) {
            this.baseScale = scale;
        }
    }

    /**
     * Example with maxZoom 3 and zoomStep 1: in MOVE at scale 1, 1 + 2 ≤ 3, so it returns 2. At
     * scale 2, 2 + 2 > 3, so it switches to ZOOM and returns 3. The next call switches back to
     * MOVE and returns 1.
     */
    protected float nextZoomStep(float scale, float maxZoom) {
        if (this.zoomState == MOVE) {
            if (scale + (2.0f * this.zoomStep) <= maxZoom) {
                return scale + this.zoomStep;
            }
            this.zoomState = ZOOM;
            return maxZoom;
        } else {
            this.zoomState = MOVE;
            return 1.0f;
        }
    }

    protected boolean onSingleTap(MotionEvent e) {
        return false;
    }

    public boolean zoomBy(float factor) {
        this.zoom = getScale();
        // The max and min checks use exact float equality with getScale, so a scale just below max
        // still multiplies and is then capped.
        if (this.zoom == this.maxZoom && factor > 1.0f) {
            center();
            return false;
        } else if (this.zoom != this.minZoom || factor >= 1.0f) {
            this.zoom *= factor;
            if (this.zoom >= this.maxZoom) {
                this.zoom = this.maxZoom;
            }
            // Results are held in [1.0, maxZoom]: zoom 2 with factor 0.4 gives 0.8, which is
            // raised to 1.0; zoom 2 with factor 2 and maxZoom 3 gives 4, which is capped to 3.
            if (this.zoom < 1.0f) {
                this.zoom = 1.0f;
            }
            zoomTo(this.zoom);
            return true;
        } else {
            center();
            return false;
        }
    }
}
