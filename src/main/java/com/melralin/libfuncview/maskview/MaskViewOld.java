/*
 * Shows a bitmap in the inflated layout's GPUImageView with a hair-color filter applied directly,
 * and reports touches to a MaskTouchListener as fractions of the view size. setGPUImageSrc
 * configures the filter and sets the image, and setMaskImage supplies the mask and renders again.
 * Touches are reported only after setTouchable(true); otherwise they fall to FrameLayout's default
 * handling. Every touch is taken from the children, so the GPU view never receives one.
 */
package com.melralin.libfuncview.maskview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.melralin.libfuncview.color.HairColorPalette;
import com.melralin.libfuncview.filter.HairColorFilter;
import com.melralin.libfuncview.masicview.PointMapper;
import com.melralin.libfuncview.masicview.SgImageView;
import com.melralin.libfuncview.utils.RawResourceReader;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GPUImageView;

public class MaskViewOld extends FrameLayout {

    private Context context;
    private GPUImageView gpuView;
    private float[] selectColor;
    private HairColorFilter maskFilter;
    private SgImageView.ImageLocation imageLocation;
    private boolean touchable;

    public MaskViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaskViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_mask, this, true);
        gpuView = findViewById(R.id.gpu_image);
        String changeHair = RawResourceReader.readText(context,R.raw.change_hair_color);
        maskFilter = new HairColorFilter(changeHair);
        // Starts from palette entry 3, as RGBA floats.
        selectColor = new HairColorPalette().getColor(3);
    }

    /**
     * Does nothing if the layout has no GPU view. Filter parameters are set before the image, with
     * steps of one pixel in texture coordinates, such as 1/500 = 0.002 for a 500-pixel-wide
     * bitmap.
     */
    public void setGPUImageSrc(Bitmap bm) {
        if (gpuView != null) {
            Log.i("MaskDebug", "setGPUImageSrc w:" + bm.getWidth() + "  h:" + bm.getHeight());
            maskFilter.setSingleStepH(1f / bm.getWidth());
            maskFilter.setSingleStepV(1f / bm.getHeight());
            maskFilter.setHairColor(selectColor);
            maskFilter.setRatio(0.8f);
            maskFilter.setBrightnessRatio(0.25f);
            gpuView.setFilter(maskFilter);
            gpuView.setImage(bm);
            gpuView.requestRender();
        }
    }

    /**
     * The mask becomes the filter's input bitmap, and requestRender redraws with it. Needs the GPU
     * view from the layout.
     */
    public void setMaskImage(Bitmap bmp) {
        Log.i("MaskDebug", "setMaskImage w:" + bmp.getWidth() + "  h:" + bmp.getHeight());
        maskFilter.setInputBitmap(bmp);
        gpuView.requestRender();
    }

    public Bitmap getImageBitmap(){
        return gpuView.getBitmap();
    }

    /**
     * With false, the default, touches go to FrameLayout's own handling.
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean multiTouch = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // All touches stop here; the GPU view child never gets them.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                notifyListener(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                notifyListener(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with two or more fingers are not reported; down and up always are while
                // touchable.
                if (event.getPointerCount() > 1) {
                    multiTouch = true;
                } else {
                    notifyListener(event);
                    multiTouch = false;
                }
                break;
        }

        return true;
    }

    /**
     * The position is divided by the view size rather than mapped to the image, and imgScale is
     * always 1: x 540 in a 1080-wide view gives 0.5.
     */
    private void notifyListener(MotionEvent event) {
        if (listener != null) {
            listener.onTouchMapped(event, event.getX() / getWidth(), event.getY() / getHeight(), 1);
        }
    }

    private MaskTouchListener listener;

    public void setListener(MaskTouchListener listener) {
        this.listener = listener;
    }

    private PointMapper pointMap;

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

    /**
     * ARGB to RGBA floats in 0..1 with alpha 1, so 0xFF00FF00 gives 0, 1, 0, 1; then the view
     * redraws.
     */
    public void setSelectColor(int color) {
        if (maskFilter != null) {
            selectColor = new float[]{Color.red(color) / 255.0f,
                    Color.green(color) / 255.0f,
                    Color.blue(color) / 255.0f,
                    1.0f};
            maskFilter.setHairColor(selectColor);
            if (gpuView != null) {
                gpuView.requestRender();
            }
        }
    }

    /**
     * x and y are fractions of the view size; this view always passes 1 as imgScale.
     */
    public interface MaskTouchListener {
        void onTouchMapped(MotionEvent e, float x, float y, float imgScale);
    }

}
