/*
 * Shows a bitmap in a zoomable SgImageView, tints it with a lip-color shader run through a
 * FilterProcessor, and passes one-finger strokes to a LipTouchListener as image-relative points.
 * setImage creates the image view and pipeline. It must come before setMaskBitmap, which sets up
 * the filter and applies it. onTouchEvent receives every touch and forwards each one to the image
 * view for pan and zoom. It reports a single-finger drag once it passes the touch slop, and calls
 * the TapListener while two or more fingers move. Filtered bitmaps arrive in onResult and replace
 * the shown one only during a single-finger gesture.
 */
package com.melralin.libfuncview.maskview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.melralin.libfuncview.color.LipColorPalette;
import com.melralin.libfuncview.filter.HairToneFilter;
import com.melralin.libfuncview.masicview.PointMapper;
import com.melralin.libfuncview.masicview.SgImageView;
import com.melralin.libfuncview.utils.RawResourceReader;
import com.melralin.snappic.render.FilterProcessor;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class LipColorRenderView extends FrameLayout implements FilterProcessor.ProcessListener {

    private Context context;
    private SgImageView imageView;
    /**
     * Lip color as RGBA floats in 0..1, starting as palette entry 0; setMaskBitmap passes it to
     * the filter on each call.
     */
    private float[] selectColor;
    private HairToneFilter maskFilter;
    private SgImageView.ImageLocation imageLocation;
    private Matrix imageMatrix;
    private int touchSlop;
    /**
     * Down position; the slop test measures distance from it.
     */
    private float lastX;
    private float lastY;
    private boolean moving = false;
    /**
     * Set when the finger passes touchSlop in this gesture; cleared on lift or cancel.
     */
    private boolean dragged = false;

    public LipColorRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LipColorRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the filter from shader source in a raw resource and reads the scaled touch slop for
     * this display.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_show_render, this, true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        String mask = RawResourceReader.readText(context,R.raw.change_lip_color);
        maskFilter = new HairToneFilter(mask);
        selectColor = new LipColorPalette().getColor(0);
    }

    /**
     * Creates a new image view and pipeline for bm in place of any old ones. No filter is attached
     * yet, so the pipeline has nothing to apply until setMaskBitmap or setFilter.
     */
    public void setImage(Bitmap bm) {
        removeAllViews();
        imageView = new SgImageView(context);
        imageView.setMaxScale(6);
        imageView.setBitmap(bm);
        createPipeline(bm);
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageLocation = imageView.getImageLocation();
        imageMatrix = imageView.getImageMatrix();
    }

    /**
     * Needs setImage first, since it reads the pipeline's input size. It sets the mask and every
     * filter parameter, then runs the filter, so each call resets ratio and brightness to 0.8 and
     * 0.25.
     */
    public void setMaskBitmap(Bitmap bmp) {
        maskFilter.setInputBitmap(bmp);
        // One texel in texture coordinates, for example 1/1000 = 0.001 for a 1000-pixel-wide
        // input.
        maskFilter.setSingleStepH(1f / pipeline.getInputBitmap().getWidth());
        maskFilter.setSingleStepV(1f / pipeline.getInputBitmap().getHeight());
        maskFilter.setHairColor(selectColor);
        maskFilter.setRatio(0.8f);
        maskFilter.setBrightnessRatio(0.25f);
        setFilter(maskFilter);
    }

    public Bitmap getImageBitmap(){
        return imageView.getBitmap();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Cleared once a second finger moves and restored on lift; stroke reports and shown results
     * are blocked meanwhile.
     */
    private boolean singleTouch = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() < 2) {
                    singleTouch = true;
                } else {
                    singleTouch = false;
                }
                imageView.onTouchEvent(event);
                // Refreshes the image bounds from the matrix at each gesture start, so the mapping
                // uses the current zoom and pan.
                imageLocation.update(imageMatrix);
                lastX = event.getX();
                lastY = event.getY();
                Log.i("MaskDebug", "ACTION_DOWN mPreX:" + lastX + " mPreY:" + lastY);
                // Reported right away, with no slop test, so even a tap yields a point.
                notifyListener(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                imageView.onTouchEvent(event);
                // A lift is reported only after a one-finger drag; the gesture flags then reset.
                if (event.getPointerCount() <= 1 && dragged && singleTouch) {
                    notifyListener(event);
                }
                dragged = false;
                singleTouch = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                imageView.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() <= 1 && singleTouch) {
                    float curX = event.getX();
                    float curY = event.getY();
                    float dx = curX - lastX;
                    float dy = curY - lastY;
                    Log.i("MaskDebug", "ACTION_MOVE curX:" + curX + " curY:" + curY);
                    Log.i("MaskDebug", "ACTION_MOVE mTouchSlop:" + touchSlop);
                    // Example: slop 16, down at (50, 50), a move to (70, 55) has |dx| 20 > 16 and
                    // starts the drag. After that every move is reported, even small ones.
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        Log.i("MaskDebug", "ACTION_MOVE mTouchSlop:ok");
                        dragged = true;
                    }
                    if (dragged) {
                        notifyListener(event);
                    }
                    moving = false;
                } else {
                    // A second finger ends painting for the rest of the gesture. singleTouch stays
                    // false until the fingers lift, so onResult does not update the image
                    // meanwhile. The tap listener fires on each such move.
                    singleTouch = false;
                    imageView.onTouchEvent(event);
                    if (tapListener != null) {
                        tapListener.onTap();
                    }
                    moving = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                imageView.onTouchEvent(event);
                break;
        }

        return true;
    }

    /**
     * Sends nothing without a listener or a bitmap. Otherwise the listener gets the image-relative
     * point plus the zoom and stroke scales.
     */
    private void notifyListener(MotionEvent event) {
        if (listener != null) {
            pointMap = getPointMap();
            // Current over initial shown width: 900 over 450 gives a zoom of 2.
            float scale = imageLocation.getCurrentWidth()/imageLocation.getInitialWidth();
            Log.i("MaskDebug","scale:"+scale);
            // Computes (x - left) / (right - left) per axis from the location's corners: left 0,
            // right 1000 and x 250 give 0.25. The returned array is reused by the mapper.
            float[] res = pointMap.normalize(event.getX(), event.getY(), imageLocation);
            if (listener != null && imageView.getBitmap() != null) {
                // Stroke scale is shown width per bitmap pixel: 1500 shown from a 500-pixel bitmap
                // gives 3.
                listener.onTouchMapped(event, res[0], res[1], scale, imageLocation.getCurrentWidth() / imageView.getBitmap().getWidth());
            }
        }
    }

    private Bitmap originalBitmap;

    /**
     * true remembers the shown bitmap and shows the pipeline input for comparison; false restores
     * it, so true must come first.
     */
    public void setShowOriginal(boolean show) {
        if (show) {
            originalBitmap = imageView.getBitmap();
            imageView.setBitmap(pipeline.getInputBitmap());
        } else {
            imageView.setBitmap(originalBitmap);
        }
    }

    private LipTouchListener listener;

    public void setListener(LipTouchListener listener) {
        this.listener = listener;
    }

    private PointMapper pointMap;

    /**
     * Made once. Mapping depends only on the location passed to normalize, so it stays correct
     * across zoom changes.
     */
    private PointMapper getPointMap() {
        if (pointMap == null) {
            pointMap = new PointMapper.PointMapperBuilder()
                    .withViewWidth(getWidth())
                    .withViewHeight(getHeight())
                    .withXs(imageLocation.getXs())
                    .withYs(imageLocation.getYs()).build();
        }

        return pointMap;
    }

    private FilterProcessor pipeline;

    private void createPipeline(Bitmap bmp) {
        // The pipeline of an earlier image stops, so its results no longer reach this view.
        if (pipeline != null) {
            pipeline.stop();
        }
        // Mutable ARGB_8888 copy of bm, handed with bm to the processor, whose results come back
        // to onResult.
        Bitmap input = bmp.copy(Bitmap.Config.ARGB_8888, true);
        pipeline = new FilterProcessor(bmp, input);
        pipeline.setProcessListener(this);
    }

    /**
     * null means a plain pass-through GPUImageFilter. The pipeline restarts in both branches, so
     * calling again with the same filter renders with its current parameters.
     */
    public void setFilter(GPUImageFilter filter) {
        if (filter == null) {
            filter = new GPUImageFilter();
        }
        if (pipeline.getFilter() != filter) {
            pipeline.setFilter(filter);
            pipeline.start();
        } else {
            pipeline.start();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(Bitmap bitmap) {
        // Results that arrive while a second finger is in the gesture are not shown.
        if (singleTouch) {
            imageView.setBitmap(bitmap);
        }
    }

    /**
     * Converts the ARGB color to RGBA floats with alpha 1; Color.RED gives 1, 0, 0, 1. Reruns the
     * filter if a pipeline exists.
     */
    public void setSelectColor(int color) {
        if (maskFilter != null) {
            selectColor = new float[]{Color.red(color) / 255.0f,
                    Color.green(color) / 255.0f,
                    Color.blue(color) / 255.0f,
                    1.0f};
            maskFilter.setHairColor(selectColor);
            if (pipeline != null) {
                pipeline.start();
            }
        }
    }

    /**
     * Stops the pipeline made by setImage, if there is one.
     */
    public void release() {
        if (pipeline != null) {
            pipeline.stop();
        }
    }

    /**
     * Points are 0..1 within the image; imgScale is the zoom since the first fit, and strokeScale
     * is shown pixels per bitmap pixel.
     */
    public interface LipTouchListener {
        void onTouchMapped(MotionEvent e, float x, float y, float imgScale, float strokeScale);
    }

    /**
     * Gets onTap on every move with more than one finger.
     */
    private TapListener tapListener;

    public void setColorRenderViewListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * Notified while a multi-finger gesture moves; HairColorRenderView uses it as well.
     */
    public interface TapListener {
        void onTap();
    }
}
