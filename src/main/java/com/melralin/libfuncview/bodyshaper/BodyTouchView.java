/*
 * A view that follows a single finger, draws a target bitmap centred under it while the finger is
 * down, and reports the position to a registered callback as fractions of the view's width and
 * height. onTouchEvent updates the touchPoint, multiTouch and touchReleased state, and onDraw
 * reads that state to decide whether to draw. Each constructor must read the screen size before
 * creating the drawing objects.
 */
package com.melralin.libfuncview.bodyshaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;

public class BodyTouchView extends View {

    private Paint paint;
    private PaintFlagsDrawFilter drawFilter;
    /**
     * Used only to place the initial touchPoint at the screen centre.
     */
    private int screenWidth, screenHeight;

    private Point touchPoint;
    /**
     * Half the side of the square the bitmap is scaled into; the default is replaced by a value
     * converted from 17 dp in initDrawingObjects.
     */
    private int radius = 100;
    /**
     * Starts true, so nothing is drawn until the first ACTION_DOWN sets it.
     */
    private boolean multiTouch = true;
    private boolean touchReleased = false;

    private Context context;

    private TouchEventCallback callback;


    public BodyTouchView(Context context) {
        super(context);
        this.context = context;
        // Must run before initDrawingObjects, because the initial touchPoint is computed from
        // screenWidth and screenHeight, which would still be zero otherwise.
        initScreenSize(context);
        initDrawingObjects(context);
    }

    public BodyTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScreenSize(context);
        initDrawingObjects(context);
    }

    public BodyTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initScreenSize(context);
        initDrawingObjects(context);
    }

    private void initScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    private void initDrawingObjects(Context context) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        // Clears no paint flags (0) and adds anti-aliasing and bitmap filtering while the scaled
        // bitmap is drawn.
        this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        touchPoint = new Point(screenWidth / 2, screenHeight / 2);

        radius = ScreenUtils.dpToPx(context, 17.0F);

        targetBitmap = BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.ic_target_bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release is reported only for gestures that began single-touch; touchReleased
                // is set in every case, which hides the bitmap on the next draw.
                if (!multiTouch) {
                    touchPoint = new Point((int) event.getX(), (int) event.getY());
                    // Dividing by the view size gives a fraction, for example x of 270 in a view
                    // 1080 pixels wide gives 0.25.
                    if (callback != null)
                        callback.onTouchUp(event.getX() / getWidth(),
                                event.getY() / getHeight());
                }
                touchReleased = true;
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                // multiTouch is decided once at ACTION_DOWN and is not changed by later pointers
                // in the same gesture.
                if (event.getPointerCount() > 1) {
                    multiTouch = true;
                } else {
                    multiTouch = false;
                }

                touchReleased = false;
                touchPoint = new Point((int) event.getX(), (int) event.getY());
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // getX and getY read the first pointer, so the circle follows it even when more
                // fingers are down; only the callback is skipped then.
                touchPoint = new Point((int) event.getX(), (int) event.getY());
                if (event.getPointerCount() <= 1) {
                    if (callback != null)
                        callback.onTouchMove(event.getX() / getWidth(),
                                event.getY() / getHeight());
                }
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    /**
     * 画面上显示的圆图片
     */
    Bitmap targetBitmap;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!multiTouch && !touchReleased) {
            //根据触控点画圆图片
            canvas.setDrawFilter(drawFilter);
            Rect src = new Rect(0, 0, targetBitmap.getWidth(), targetBitmap.getHeight());
            // For example, a radius of 34 at touch (200, 300) gives the square (166, 266) to (234,
            // 334).
            Rect dest = new Rect(touchPoint.x - radius, touchPoint.y - radius,
                    touchPoint.x + radius, touchPoint.y + radius);
            canvas.drawBitmap(targetBitmap, src, dest, this.paint);
        }
    }

    /**
     * 回调透传
     *
     * @param callback callback
     */
    public void setTouchEventCallBack(TouchEventCallback callback) {
        // Passing null turns reporting off, because both call sites check for null.
        this.callback = callback;
    }

    public interface TouchEventCallback {
        void onTouchMove(float nowX, float nowY);

        void onTouchUp(float nowX, float nowY);
    }

}
