/*
 * Runs a body-reshaping editor: it inflates the bar layout, shows the bitmap in a GPU view with a
 * BodyShapeFilter, and puts a touch view over it. Each touch release becomes a TouchPoint that
 * goes through an Rx pipeline started in initViews; the pipeline renders a new bitmap off the main
 * thread, caches it under a key for undo, then shows it. lastX and lastY link the steps: each
 * stroke starts where the previous one ended, and apply, reset and undo set them back to -1. The
 * seek bars set strength and radius, which both the live filter and the next render read; confirm
 * hands a filtered bitmap to the bar listener.
 */
package com.melralin.libfuncview.bodyshaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melralin.libfuncview.util.ImageCropper;
import com.melralin.libfuncview.res.BarViewControlListener;
import com.melralin.snappic.util.BitmapCache;
import com.melralin.snappic.view.LoadingCallback;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.filter.GpuFilterHelper;
import editor.photo.grid.layout.maker.collage.collagestar.filter.listener.BitmapListener;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GPUImageView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.BodyBottomTabTipsItemView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BodyShaperView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    private ImageView undoView;
    private View applyView;

    /**
     * Set on an io thread once the pipeline subscribes; until then it is null and onTouchUp drops
     * the point.
     */
    private ObservableEmitter<TouchPoint> eventEmitter;

    private Bitmap sourceBitmap;

    private boolean applied = false;
    /**
     * Cache keys of generated bitmaps, newest last; undo takes from the end and moves the key to
     * redoStack.
     */
    private List<String> undoStack = new ArrayList<String>();
    private List<String> redoStack = new ArrayList<String>();
    private boolean edited = false;

    private FrameLayout bodybarRoot;
    private FrameLayout imageContainer;
    private GPUImageView gpuImageView;
    private SeekBar strengthSeekBar;
    private TextView strengthText;
    private TextView radiusText;
    private float defaultRadius = 0.1f;
    private float defaultStrength = 0.07f;

    /**
     * Strength at 100% on the strength bar: progress p maps to p / 100 * maxStrength, so 50 gives
     * about 0.133.
     */
    private float maxStrength = 0.266f;
    private BodyShapeFilter imageFilter;

    /**
     * End point of the last processed touch, or -1 when there is none; the next stroke uses it as
     * its start.
     */
    private float lastX = -1f;
    private float lastY = -1f;

    private ImageView previewImage;
    private ImageView previewPoint;
    private FrameLayout previewLeft;

    private View compareView;
    private ImageView sourceImage;
    private View resetView;
    private LoadingCallback loadingCallback;
    private View tipsView;

    private Context context;

    private BarViewControlListener barListener;

    /**
     * Current bar values; the pipeline's map step reads these when it builds its render filter.
     */
    private float strength = defaultStrength;
    private float radius = defaultRadius;

    public BodyShaperView(Context context, Bitmap bitmap, LoadingCallback loadingCallback) {
        super(context);
        this.context = context;
        this.sourceBitmap = bitmap;
        this.loadingCallback = loadingCallback;
        // Without a usable bitmap no layout is inflated and the view stays empty.
        if (null != bitmap && !bitmap.isRecycled()) {
            initViews();
        }

        // Runs even when initViews was skipped; previewPoint is then null and the call returns
        // early.
        setPreviewPointSize(15, 15);
    }

    public void setBarViewControlListener(BarViewControlListener listener) {
        barListener = listener;
    }

    private void initViews() {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_bar_eyeshaper, this, true);
        // Focus is taken so that onKeyDown receives the back key.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();
        undoView = findViewById(R.id.img_undo);
        undoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                undo();
            }
        });
        tipsView = findViewById(R.id.ly_tips);

        BodyBottomTabTipsItemView singleTipsItem = findViewById(R.id.tips_item_view);
        singleTipsItem.setTipsListener(() -> {
            BodyShaperView.this.showTips();
        });
        singleTipsItem.setTitle(getContext().getString(R.string.libui_barview_title_bodyshaper));

        findViewById(R.id.ly_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (barListener != null) {
                    barListener.onCancel();
                }
            }
        });
        findViewById(R.id.ly_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (barListener != null) {
                    // Filters the current image with the live filter, which still holds the last
                    // touched point and the bar values, and hands the result to onOk once it is
                    // ready.
                    GpuFilterHelper.applyFilterCallback(gpuImageView.getImage(), imageFilter, new BitmapListener() {
                        @Override
                        public void onBitmapReady(Bitmap bitmap) {
                            barListener.onOk(bitmap);
                        }
                    });
                }
            }
        });

        //preview
        previewImage = findViewById(R.id.iv_preview);
        previewLeft = findViewById(R.id.fl_preview_left);
        previewPoint = findViewById(R.id.iv_preview_point);
        previewImage.setImageBitmap(sourceBitmap);

        bodybarRoot = findViewById(R.id.ly_bodybar_root);
        imageContainer = findViewById(R.id.ly_img_container);
        gpuImageView = findViewById(R.id.gpu_imageview);
        gpuImageView.setImage(sourceBitmap);
        gpuImageView.setBackgroundColor(context.getResources().getColor(R.color.libui_gpubg_grey));

        // Point (-1, -1) means no live reshape yet; the last argument is the image's height over
        // its width, e.g. 0.75 for a 1000x750 bitmap.
        imageFilter = new BodyShapeFilter(defaultRadius,
                defaultStrength,
                new PointF(-1f, -1f),
                (float) gpuImageView.getImage().getHeight() / gpuImageView.getImage().getWidth());
        lastX = -1f;
        lastY = -1f;
        imageFilter.setStrength(defaultStrength);
        imageFilter.setRadius(defaultRadius);
        gpuImageView.setFilter(imageFilter);

        strengthText = findViewById(R.id.text_strength);

        radiusText = findViewById(R.id.text_radius);

        strengthSeekBar = findViewById(R.id.seekbar_strength);
        strengthSeekBar.setOnSeekBarChangeListener(this);
        // The listener is set first, so if this changes the progress, onProgressChanged runs:
        // (int)(0.07 / 0.266 * 100) = 26, which gives a strength of 0.26 * 0.266, about 0.069.
        strengthSeekBar.setProgress((int) (defaultStrength / maxStrength * 100));
        ((SeekBar) findViewById(R.id.seekbar_radius)).setOnSeekBarChangeListener(this);


        int viewW;
        int viewH;
        // A wide or square bitmap takes the screen width less 12 dp, a tall one the screen height
        // less 172 dp; if the scaled side is then larger than the screen, the other fit is used.
        // E.g. a 1000x2000 bitmap on a 1080x2340 px screen at 3x density: height 2340 - 516 =
        // 1824, width 1000 * 1824 / 2000 = 912, which fits, so both are kept.
        if (sourceBitmap.getWidth() >= sourceBitmap.getHeight()) {
            viewW = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 12);
            viewH = viewW * sourceBitmap.getHeight() / sourceBitmap.getWidth();
            if (ScreenUtils.getScreenHeight(context) < viewH) {
                viewH = ScreenUtils.getScreenHeight(context) - ScreenUtils.dpToPx(context, 172);
                viewW = sourceBitmap.getWidth() * viewH / sourceBitmap.getHeight();
            }
        } else {
            viewH = ScreenUtils.getScreenHeight(context) - ScreenUtils.dpToPx(context, 172);
            viewW = sourceBitmap.getWidth() * viewH / sourceBitmap.getHeight();
            if (ScreenUtils.getScreenWidth(context) < viewW) {
                viewW = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 12);
                viewH = sourceBitmap.getHeight() * viewW / sourceBitmap.getWidth();
            }
        }

        // The touch overlay is centered in the container at the fitted size.
        BodyTouchView view = new BodyTouchView(context);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(viewW, viewH, Gravity.CENTER);
        imageContainer.addView(view, layoutParams);

        view.setTouchEventCallBack(new BodyTouchView.TouchEventCallback() {
            @Override
            public void onTouchUp(float x, float y) {
                Log.i("shaper", "getPoint  x:" + x + " y:" + y);

                // The stroke runs from the previous release to this one; on the first release its
                // start is (-1, -1).
                TouchPoint point = new TouchPoint(lastX, lastY, x, y);
                if (BodyShaperView.this.eventEmitter != null) {
                    Log.i("shaper", "singleEventEmitter != null  x:" + x + " y:" + y);
                    BodyShaperView.this.eventEmitter.onNext(point);
                }
                // Hides the magnifier that onTouchMove shows.
                previewLeft.setVisibility(View.GONE);
            }

            @Override
            public void onTouchMove(float x, float y) {
                Log.i("shaper", "onMove  x:" + x + " y:" + y);

                // The magnifier crops the original bitmap, not the edited image, around the
                // finger, at the preview's width.
                Bitmap bitmap = ImageCropper.crop(BodyShaperView.this.sourceBitmap, x, y, 1.0f, previewImage.getWidth());
                previewImage.setImageBitmap(bitmap);
                previewLeft.setVisibility(View.VISIBLE);
            }
        });


        // Subscribing here sets eventEmitter asynchronously on an io thread.
        startGeneration();

        applyView = findViewById(R.id.ly_apply);

        applyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bakes the rendered result into the base image and takes the live point off, so
                // it is not shown or baked twice. Nothing shown clears applied, so this runs once
                // per view.
                if (!applied) {
                    Bitmap bitmap = gpuImageView.getBitmap();
                    gpuImageView.setImage(bitmap);
                    imageFilter.setPoint(new PointF(-1f, -1f));
                    lastX = -1f;
                    lastY = -1f;
                    applied = true;
                    // Reset becomes usable, since the base image now differs from sourceBitmap.
                    applyView.setClickable(false);
                    resetView.setClickable(true);
                    resetView.setSelected(true);
                }
            }
        });

        sourceImage = findViewById(R.id.img_src);
        sourceImage.setImageBitmap(sourceBitmap);
        compareView = findViewById(R.id.ly_compare);
        compareView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Holding the compare button shows the original over the edit; returning true
                // keeps the touch stream, so ACTION_UP arrives.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sourceImage.setVisibility(VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    sourceImage.setVisibility(GONE);
                }
                return true;
            }
        });
        resetView = findViewById(R.id.ly_reset);
        resetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This restores the original bitmap but leaves the undo stack as it is. The last
                // point is dropped too, so the next tap does not bake it into the original again.
                gpuImageView.setImage(sourceBitmap);
                resetView.setClickable(false);
                resetView.setSelected(false);
                imageFilter.setPoint(new PointF(-1f, -1f));
                lastX = -1f;
                lastY = -1f;

                // Back to the opening progress, which sets strength near defaultStrength.
                strengthSeekBar.setProgress((int) (defaultStrength / maxStrength * 100));
            }
        });
    }

    private void showTips() {
        tipsView.setVisibility(VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (imageFilter != null) {
            if (seekBar.getId() == R.id.seekbar_strength) {
                strengthText.setText(progress + "%");
                // E.g. progress 50 gives 0.5 * 0.266 = 0.133.
                strength = (progress / 100f) * maxStrength;
                imageFilter.setStrength(strength);
            } else if (seekBar.getId() == R.id.seekbar_radius) {
                radiusText.setText(progress + "%");
                // Progress p gives a radius of p / 200, so 20 gives defaultRadius 0.1 back.
                radius = (progress / 200f);
                imageFilter.setRadius(radius);
            }
        }
        // Redraws so that the live filter shows the new value at once.
        gpuImageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (barListener != null) {
                barListener.onCancel();
            }
        }
        // Returns true for every key, so none reaches the parent; back also cancels.
        return true;
    }

    private void undo() {
        Log.i("shapereye", "onUndoClicked");

        // The top key moves to redoStack and the bitmap cached under it is shown, with the live
        // point and the filter values reset.
        if (undoStack != null && undoStack.size() > 0) {
            String lastUndoKey = undoStack.get(undoStack.size() - 1);
            redoStack.add(undoStack.remove(undoStack.size() - 1));
            Bitmap lastImage = BitmapCache.get(lastUndoKey);
            //Update undo view
            updateUndoState();

            resetFilter();
            if (gpuImageView != null) {
                gpuImageView.setImage(lastImage);
                gpuImageView.requestRender();
            }
        }
    }

    private void updateUndoState() {
        if (undoStack.size() == 0) {
            undoView.setSelected(false);

        } else {
            undoView.setSelected(true);
        }
    }

    private void saveToUndo(Bitmap bitmap) {
        Log.i("shapereye", "saveToUndo");

        String key = "CollageStar" + System.currentTimeMillis();

        undoStack.add(key);
        // A new result clears the redo history.
        redoStack.clear();

        BitmapCache.put(key, bitmap);

        // After the add the stack is never empty, so the undo button ends up selected.
        if (undoStack.size() > 0) {
            undoView.setSelected(true);
        } else {
            undoView.setSelected(false);
        }
    }

    /**
     * Only the live filter is reset; the strength and radius fields and the bars keep their
     * values, so the next render still uses them.
     */
    private void resetFilter() {
        if (imageFilter != null) {
            imageFilter.setPoint(new PointF(-1f, -1f));
            imageFilter.setStrength(defaultStrength);
            imageFilter.setRadius(defaultRadius);

            lastX = -1;
            lastY = -1;
        }
    }

    // Touch events are throttled, rendered into a new bitmap off the main thread and stored for undo.
    private void startGeneration() {
        Observable
                .create(
                        new ObservableOnSubscribe<TouchPoint>() {
                            @Override
                            public void subscribe(ObservableEmitter<TouchPoint> emitter) throws Exception {
                                Log.i("shaper1", "initEmmitter  create callback");
                                BodyShaperView.this.eventEmitter = emitter;
                            }
                        })
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<TouchPoint>() {
                    @Override
                    public void accept(TouchPoint touchPoint) throws Exception {
                        if (loadingCallback != null) {
                            loadingCallback.showLoading();
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<TouchPoint>() {
                    @Override
                    public void accept(TouchPoint touchPoint) throws Exception {
                        // The live filter moves to the new release point, so the view previews the
                        // warp there, while the bake below uses the previous point.
                        imageFilter.setPoint(new PointF(touchPoint.endX, touchPoint.endY));
                    }
                })
                .map(new Function<TouchPoint, Bitmap>() {
                    @Override
                    public Bitmap apply(TouchPoint touchPoint) throws Exception {
                        // Bakes the warp at the stroke's start, the previous release, into the
                        // current image with the current bar values; e.g. after releases at A and
                        // then B, the second event bakes A and leaves B live.
                        BodyShapeFilter filter = new BodyShapeFilter(radius,
                                strength,
                                new PointF(touchPoint.startX, touchPoint.startY),
                                (float) gpuImageView.getImage().getHeight() / gpuImageView.getImage().getWidth());
                        Bitmap bitmap = GpuFilterHelper.applyFilter(gpuImageView.getImage(), filter);
                        // Written on the io thread; onTouchUp reads them as the next stroke's
                        // start.
                        lastX = touchPoint.endX;
                        lastY = touchPoint.endY;
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        Log.i("shaper1", "4 save Bitmap");
                        // The new bitmap is cached before it is shown, so undo can bring it back.
                        saveToUndo(bitmap);
                    }
                })
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(final Object o) {
                        Log.i("shaper1", "generateBitmap requestRender");
                        // new Handler() binds to the main looper, since onNext runs on the main
                        // thread; the image swap waits 500 ms, and loading stays visible until
                        // then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (gpuImageView != null) {
                                    gpuImageView.setImage((Bitmap) o);
                                    gpuImageView.requestRender();
                                }
                                if (loadingCallback != null) {
                                    loadingCallback.hideLoading();
                                }
                            }
                        }, 500);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, so later releases are no longer processed.
                        if (e != null) {
                            Log.i("shaper1", "onError e:" + e.getMessage());
                        }
                        if (loadingCallback != null) {
                            loadingCallback.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.i("shaper1", "onComplete");
                        if (loadingCallback != null) {
                            loadingCallback.hideLoading();
                        }
                    }
                });
    }


    private void setPreviewPointSize(int width, int height) {
        if (previewPoint == null) {
            return;
        }

        FrameLayout.LayoutParams layoutParams =
                (LayoutParams) previewPoint.getLayoutParams();
        // Sizes are given in dp and converted to pixels.
        layoutParams.width = ScreenUtils.dpToPx(context, width);
        layoutParams.height = ScreenUtils.dpToPx(context, height);

        previewPoint.setLayoutParams(layoutParams);
    }
}
