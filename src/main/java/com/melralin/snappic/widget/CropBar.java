/*
 * Lets the user crop an image from a Uri with uCrop. The constructor loads the image into a
 * GestureCropImageView, a list of ratio presets sets the crop aspect, and a scrolled ruler rotates
 * the image up to 45 degrees either way. Cancel and confirm only start working once the
 * TransformImageListener reports that loading finished or failed. Confirm writes a JPEG to the
 * cache and hands the decoded Bitmap to OnCropBarClickListener, while cancel, the back key or a
 * crop failure call onCancel.
 */
package com.melralin.snappic.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libfuncview.analytics.EventTracker;
import com.melralin.snappic.adapter.RatioAdapter;
import com.melralin.snappic.provider.RatioDataProvider;
import com.melralin.snappic.view.MyHorizontalScrollView;
import com.melralin.snappic.view.RuleView;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.io.File;

public class CropBar extends FrameLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private Context context;

    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;

    private View cancelView;
    private View confirmView;

    private RuleView rotateRuler;
    private MyHorizontalScrollView scrollView;
    private TextView sizeText;

    /**
     * Only the Uri constructor sets this; when it is null no image loads, and cancel and confirm
     * never receive click handlers.
     */
    private Uri sourceUri;
    /**
     * Target file for cropAndSaveImage, named from the current time in the cache directory so each
     * load gets its own file.
     */
    private Uri outputUri;

    /**
     * Pixel size of the source as decoded through BitmapUtils; it stays 0 when no image loads, and
     * the size readout then shows 0x0.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;

    /**
     * Single listener; each call to setOnCropBarClickListner replaces it, and while it is null
     * taps produce no callbacks.
     */
    private OnCropBarClickListener listener;

    /**
     * The only constructor that loads an image, because sourceUri must be set before initLayout
     * runs initViews.
     */
    public CropBar(Context context, Uri uri) {
        super(context);
        this.sourceUri = uri;
        initLayout(context);
    }

    public CropBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public CropBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        this.context = context;
        LayoutInflater inflater =
                (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_crop_bar, this, true);

        // Focus is needed for onKeyDown to receive the back key.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();

        initViews();
    }

    private void initViews() {
        cropView = findViewById(R.id.ucv_content);
        cancelView = findViewById(R.id.ly_cancel);
        confirmView = findViewById(R.id.ly_confirm);
        rotateRuler = findViewById(R.id.rv_rotate_angle);
        scrollView = findViewById(R.id.hor_scrollview);
        sizeText = findViewById(R.id.tv_crop_wh);

        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();

        cropImageView.setTransformImageListener(transformListener);

        RatioDataProvider provider = new RatioDataProvider(this.context);
        RatioAdapter adapter = new RatioAdapter(context, provider.getItems());
        RecyclerView recyclerView = findViewById(R.id.recyclerview_ratio);
        recyclerView.setAdapter(adapter);
        // Highlights the second preset without firing onRatioSelected, so the starting crop
        // settings come from the setup block below rather than from that preset.
        adapter.setSelectedPosition(1);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter.setOnRatioSelectListener(new RatioAdapter.OnRatioSelectListener() {
            @Override
            public void onRatioSelected(int position, FrameRes res, boolean selected) {
                // Every preset resets the ruler to zero and turns freestyle off; only crop_free
                // turns it back on. A name matching no branch keeps the previous aspect ratio.
                rotateRuler.setDefaultScaleValue(0);
                overlayView.setFreestyleCropEnabled(false);
                EventTracker.trackEvent(context, "editor", res.getName() + "");

                if (res.getName().equals("crop_ori")) {
                    // crop_ori and crop_free both pass 0; they differ only in whether the overlay
                    // allows freestyle resizing.
                    cropImageView.setTargetAspectRatio(0);
                } else if (res.getName().equals("crop_free")) {
                    cropImageView.setTargetAspectRatio(0);
                    overlayView.setFreestyleCropEnabled(true);
                } else if (res.getName().equals("crop_gold")) {
                    // Ratios are width over height, so crop_4to3 gives about 1.333 and crop_9to16
                    // gives 0.5625.
                    cropImageView.setTargetAspectRatio(0.618f);
                } else if (res.getName().equals("crop_1to1")) {
                    cropImageView.setTargetAspectRatio(1);
                } else if (res.getName().equals("crop_4to3")) {
                    cropImageView.setTargetAspectRatio(4f / 3f);
                } else if (res.getName().equals("crop_3to4")) {
                    cropImageView.setTargetAspectRatio(3f / 4f);
                } else if (res.getName().equals("crop_16to9")) {
                    cropImageView.setTargetAspectRatio(16f / 9f);
                } else if (res.getName().equals("crop_9to16")) {
                    cropImageView.setTargetAspectRatio(9f / 16f);
                }
                // Rotation and zoom are undone before wrapping, so the new ratio is fitted to the
                // unrotated image.
                resetCropState();
                cropImageView.setImageToWrapCropBounds();
            }
        });

        scrollView.setOverScrollMode(MyHorizontalScrollView.OVER_SCROLL_NEVER);
        rotateRuler.setHorizontalScrollView(scrollView);
        // Configure the crop view and load the source image
        if (sourceUri != null) {
            try {
                cropImageView.setMaxBitmapSize(0);
                cropImageView.setMaxScaleMultiplier(10);
                cropImageView.setImageToWrapCropBoundsAnimDuration(500);

                overlayView.setFreestyleCropEnabled(true);
                overlayView.setDimmedColor(getResources().getColor(R.color.color_default_dimmed));
                overlayView.setCircleDimmedLayer(false);
                overlayView.setShowCropFrame(true);
                overlayView.setCropFrameColor(getResources().getColor(R.color.color_default_crop_frame));
                overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.default_crop_frame_stoke_width));
                overlayView.setShowCropGrid(true);
                overlayView.setCropGridRowCount(2);
                overlayView.setCropGridColumnCount(2);
                overlayView.setCropGridColor(getResources().getColor(R.color.color_default_crop_grid));
                overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.default_crop_grid_stoke_width));

                cropImageView.setBackgroundColor(context.getResources().getColor(R.color.libui_barview_mainbg_grey));
                cropImageView.setTargetAspectRatio(0);
                cropImageView.setScaleEnabled(true);
                cropImageView.setRotateEnabled(false);
                // The saved crop is capped at 720 by 1280 pixels.
                cropImageView.setMaxResultImageSizeX(720);
                cropImageView.setMaxResultImageSizeY(1280);
                outputUri = Uri.fromFile(new File(context.getCacheDir(), "CollageStar_" + System.currentTimeMillis() + ".jpg"));
                cropImageView.setImageUri(sourceUri, outputUri);
                rotateRuler.setDefaultScaleValue(0);

                // Reads the source's pixel size for the size readout, which divides these values
                // by the current scale.
                BitmapFactory.Options option = BitmapUtils.decodeOptions(context.getApplicationContext(), sourceUri);
                imageWidth = option.outWidth;
                imageHeight = option.outHeight;

            } catch (Exception e) {
                e.printStackTrace();
                // Any setup failure is routed to onLoadFailure, so cancel and confirm still get
                // click handlers.
                transformListener.onLoadFailure(e);
            }
        }

        // Temporary ruler handler; onLoadComplete replaces it with one that catches exceptions.
        rotateRuler.setRuleListener(new RuleView.RuleListener() {
            @Override
            public void onRuleChanged(float value) {
                cropImageView.cancelAllAnimations();
                // Ruler value 9 is the center; map the offset to -45..45 degrees
                float centerValue = RuleView.CENTER_VALUE;
                float maxAngle = 45f;
                float currentAngle = 0;
                if (value - centerValue >= 0) {
                    // Maps the ruler value linearly: the center gives 0 degrees, twice the center
                    // gives 45, and halfway between them gives 22.5. Values below the center
                    // mirror this into negative angles.
                    currentAngle = (value - centerValue) / centerValue * maxAngle;
                } else {
                    currentAngle = -(centerValue - value) / centerValue * maxAngle;
                }
                // postRotate is relative, so the difference from the current angle is applied to
                // land on the target; at 10 degrees with a target of 22.5, it rotates by 12.5.
                float offsetAngle = currentAngle - cropImageView.getCurrentAngle();
                cropImageView.postRotate(offsetAngle);
                float currentScale = cropImageView.getCurrentScale();
                sizeText.setVisibility(VISIBLE);
                // Shows the source size divided by the zoom, so a 4000x3000 image at scale 2 reads
                // 2000x1500; the text then fades out over two seconds.
                sizeText.setText((int) (imageWidth / currentScale) + "x" + (int) (imageHeight / currentScale));
                ObjectAnimator.ofFloat(sizeText, "alpha", 1f, 0f).setDuration(2000).start();
                // Rotating can expose empty corners, so the image is fitted again to cover the
                // crop frame.
                cropImageView.setImageToWrapCropBounds();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ly_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.ly_confirm) {
            // Saves as JPEG at quality 90 to outputUri; the callback runs when the save ends.
            cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
                @Override
                public void onBitmapCropped(Uri uri, int width, int height) {
                    if(listener!=null) {
                        // The saved file is decoded back into a full Bitmap; with no listener set,
                        // the file is never decoded.
                        Bitmap result = BitmapFactory.decodeFile(uri.getPath());
                        listener.onCropped(result);
                    }
                }

                @Override
                public void onCropFailure(Throwable t) {
                    t.printStackTrace();
                    // A failed crop ends the same way as cancel, after a short toast.
                    Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();

                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Rotates back by the current angle to reach 0 degrees and requests scale 1.0, so a preset
     * change starts from the unrotated, unzoomed image.
     */
    private void resetCropState() {
        float currentAngle = cropImageView.getCurrentAngle();
        cropImageView.postRotate(-currentAngle);
        cropImageView.zoomOutImage(1.0f);
    }

    /**
     * Finishes wiring the bar: the buttons, the final ruler handler and the scroll hook are only
     * attached once loading ends.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {

        @Override
        public void onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms.
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            Log.i("CutEditActivity", "onLoadComplete");
            // Cancel and confirm get click handlers here or on a load failure, so taps do nothing
            // before the image finishes loading.
            cancelView.setOnClickListener(CropBar.this);
            confirmView.setOnClickListener(CropBar.this);
            // Uses the same angle mapping as the handler in initViews, but wrapped so an exception
            // during rotation is printed instead of propagating.
            rotateRuler.setRuleListener(new RuleView.RuleListener() {
                @Override
                public void onRuleChanged(float value) {
                    try {
                        cropImageView.cancelAllAnimations();
                        float centerValue = RuleView.CENTER_VALUE;
                        float maxAngle = 45f;
                        float currentAngle = 0;
                        if (value - centerValue >= 0) {
                            currentAngle = (value - centerValue) / centerValue * maxAngle;
                        } else {
                            currentAngle = -(centerValue - value) / centerValue * maxAngle;
                        }
                        float offsetAngle = currentAngle - cropImageView.getCurrentAngle();
                        cropImageView.postRotate(offsetAngle);
                        float currentScale = cropImageView.getCurrentScale();
                        sizeText.setVisibility(VISIBLE);
                        sizeText.setText((int) (imageWidth / currentScale) + "x" + (int) (imageHeight / currentScale));
                        ObjectAnimator.ofFloat(sizeText, "alpha", 1f, 0f).setDuration(2000).start();
                        cropImageView.setImageToWrapCropBounds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The ruler only hears about scroll positions from here on, so scrolling before the
            // image loads rotates nothing.
            scrollView.setOnScrollListener(new MyHorizontalScrollView.ScrollListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    rotateRuler.onScrollViewScrolled(l, t, oldl, oldt);
                }
            });
            rotateRuler.setDefaultScaleValue(0);
        }

        @Override
        public void onLoadFailure(Exception e) {
            // Cancel still closes the bar; confirm finds no image and ends in onCropFailure.
            Log.i("CutEditActivity", "onLoadFailure : " + e.getMessage());
            cancelView.setOnClickListener(CropBar.this);
            confirmView.setOnClickListener(CropBar.this);
        }

        @Override
        public void onRotate(float currentAngle) {
            Log.i("CutEditActivity", "onRotate: " + currentAngle);
        }

        @Override
        public void onScale(float currentScale) {
            // Pinch zoom updates the same size readout as the ruler, dividing the source size by
            // the new scale.
            Log.i("CutEditActivity", "onScale: " + currentScale);
            sizeText.setVisibility(VISIBLE);
            sizeText.setText((int) (imageWidth / currentScale) + "x" + (int) (imageHeight / currentScale));
            ObjectAnimator.ofFloat(sizeText, "alpha", 1f, 0f).setDuration(2000).start();
        }
    };

    public void setOnCropBarClickListner(OnCropBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bar's result: onCropped with the decoded crop, or onCancel on cancel, back, or
     * a crop failure.
     */
    public interface OnCropBarClickListener {
        void onCancel();

        void onCropped(Bitmap result);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like cancel; the method returns true for every key, so each key press counts
        // as handled.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(listener!=null) {
                listener.onCancel();
            }
        }
        return true;
    }
}
