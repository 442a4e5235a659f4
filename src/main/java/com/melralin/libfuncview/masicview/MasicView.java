/*
 * Shows one bitmap, the paint layer, scaled to fit and centred in the view. The layer's rectangle
 * is worked out again from the current sizes on every draw and every touch, so a size change or a
 * new bitmap needs no further step. While touchable, each touch is turned into layer fractions and
 * a layer-per-view scale and passed to the listener.
 */
package com.melralin.libfuncview.masicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the paint layer fitted and centred in the view, and, while touchable, reports touches as
 * fractions of the layer (0..1) with the layer pixels per view pixel.
 */
public class MasicView extends View {

    /**
     * Set through initBitmap or setImageBitmap. It is not drawn while it is null or recycled.
     */
    private Bitmap imageBitmap;
    private boolean touchable;
    private OnPaintTouchListener onPaintTouchListener;
    /**
     * Reused on every call to updateImageRect, so no rectangle is allocated during drawing.
     */
    private final RectF imageRect = new RectF();

    public MasicView(Context context) {
        super(context);
    }

    public MasicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MasicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOnPaintTouchListener(OnPaintTouchListener onPaintTouchListener) {
        this.onPaintTouchListener = onPaintTouchListener;
    }

    private boolean updateImageRect() {
        // Returns false when there is nothing to lay out. Both callers then skip drawing or ignore
        // the touch.
        if (imageBitmap == null || imageBitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // The smaller ratio makes the whole layer fit. For example, a 1000x500 layer in a 400x400
        // view gets min(0.4, 0.8) = 0.4, so it is shown at 400x200 from top 100 to bottom 300.
        float scale = Math.min(getWidth() / (float) imageBitmap.getWidth(), getHeight() / (float) imageBitmap.getHeight());
        float w = imageBitmap.getWidth() * scale;
        float h = imageBitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (updateImageRect()) {
            canvas.drawBitmap(imageBitmap, null, imageRect, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event to other views, and no more events of that gesture
        // reach this view.
        if (!touchable || !updateImageRect()) {
            return false;
        }
        if (onPaintTouchListener != null) {
            // A touch in the empty margin gives a value outside 0..1. In the example above, y = 50
            // gives (50 - 100) / 200 = -0.25.
            float x = (event.getX() - imageRect.left) / imageRect.width();
            float y = (event.getY() - imageRect.top) / imageRect.height();
            // The scale is layer width over shown width: 1000 / 400 = 2.5 layer pixels per view
            // pixel.
            onPaintTouchListener.onPaintTouch(event, x, y, imageBitmap.getWidth() / imageRect.width());
        }
        // The event is consumed even without a listener, so the rest of the gesture still arrives
        // here.
        return true;
    }

    public interface OnPaintTouchListener {
        /**
         * x and y are fractions of the layer; viewScale is the layer pixels per view pixel, by
         * which the brush radius (in view pixels) is scaled.
         */
        void onPaintTouch(MotionEvent event, float x, float y, float viewScale);
    }
}
