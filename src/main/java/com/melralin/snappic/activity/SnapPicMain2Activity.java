/*
 * Runs a single-photo editor. The photo named by the launching intent is decoded, capped in size
 * and held in the static currentBitmap, which the snap view draws with a background, a frame style
 * and an aspect ratio. Action buttons open bottom panels for mosaic canvas, crop, stickers,
 * filters, background, ratio, text and caption tags; opening one hides the top bar and lifts the
 * layout, and onBottomViewClose reverses that. resetEditState tears down the open tool before
 * another starts. selectedRatio, lastSavedRatio, resultRatio and originalRatio are shared by the
 * ratio, crop and background code and decide the view size through resizeSnapView.
 */
package com.melralin.snappic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.melralin.libfuncview.masicview.MasicView;
import com.melralin.libfuncview.res.BarViewControlListener;
import com.melralin.libfuncview.xlbsticker.stickerbar.StickerBar;
import com.melralin.libsquare.view.SquareView;
import com.melralin.snappic.snap.BestDragSnapView;
import com.melralin.snappic.snap.BestKeyboardLayout;
import com.melralin.snappic.snap.BestSnapMainLayout;
import com.melralin.snappic.snap.TextFrameItem;
import com.melralin.snappic.snap.TextFrameLoader;
import com.melralin.snappic.snap.TextFrameSource;
import com.melralin.snappic.snap.TextToolView;
import com.melralin.snappic.util.BitmapCache;
import com.melralin.snappic.util.BitmapHelper;
import com.melralin.snappic.widget.CropBar;
import com.melralin.snappic.widget.SceneBar;
import com.melralin.snappic.widget.SplashBar;
import com.melralin.snappic.widget.WidgetBar;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.BaseActivity;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.AppHelper;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.LoadingDialog;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.StickerStoreDetailActivity;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.BackgroundBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.FilterAdjustBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.FilterBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.SingleFilterBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.StickerBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.imageloader.BitmapCallback;
import editor.photo.grid.layout.maker.collage.collagestar.imageloader.BitmapLoaderAlt;
import editor.photo.grid.layout.maker.collage.collagestar.model.TaskCallback;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.CollageStyles;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.FilterCatalog;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.ListBase;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.RemoteStickerCatalog;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FlagRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.ScaledRes;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.RatioBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.single.data.RatioDataSource;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.RatioBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.SingleActionRootView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.SingleBgBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.SingleBlurView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.SingleCanvasBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.SingleFrameView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.peditor.instatextview.textview.BMConstRelativeLayout;
import org.peditor.instatextview.textview.InstaTextConfig;
import org.peditor.instatextview.textview.TxInstaTextView3;
import org.peditor.instatextview.textview.TxShowTextStickerView3;
import org.peditor.lib.sticker.callback.StickerCallBack;
import org.peditor.lib.sticker.model.StickerItem;
import org.peditor.lib.text.sticker.model.TextSticker;

public class SnapPicMain2Activity extends AppCompatActivity implements
  BarViewControlListener, SquareView.OnGetResultBitmapListener, BestDragSnapView.OnSnapListener,
  BottomView.OnBottomViewCloseListener, SingleActionRootView.ActionClickListener, StickerCallBack {

  /**
   * Static, so one bitmap is shared by every instance of the activity and stays set after it
   * finishes. updateBitmap and applyBitmapRatio recycle the previous value before storing a new
   * one, so anything else still holding the old bitmap must not draw it afterwards.
   */
  public static Bitmap currentBitmap;

  protected View rootContainer;

  protected View progressView;
  protected LoadingDialog loadingDialog;

  private MasicView mosaicView;
  private FrameLayout editorContainer;
  private BMConstRelativeLayout constLayout;
  private FrameLayout layoutContainer;

  private SceneBar overlayBar;
  private SingleCanvasBottomView mosaicBar;
  private SplashBar splashBar;
  private StickerBar stickerController;
  private WidgetBar widgetBar;
  private CropBar cropBar;

  private com.melralin.libfuncview.bodyshaper.BodyShaperView bodyShaperBar;
  private com.melralin.libfuncview.slimbody.SlimBodyView slimBodyBar;
  private com.melralin.libfuncview.stretchlegs.StretchLegsView stretchLegsBar;
  private com.melralin.libfuncview.curve.CurveChannelPanel effectBar;

  private View topBar;
  private View backButton;
  private View doneButton;
  private View redoButton;
  private View undoButton;
  @BindView(R.id.bottom_view_root)
  FrameLayout bottomViewRoot;
  @BindView(R.id.floatbt_square)
  ImageView floatbtSquare;
  private RemoteStickerCatalog stickerModel;
  private StickerBottomView stickerBottomView;
  private SingleCanvasBottomView canvasBottomView;
  private RatioBottomView ratioBottomView;
  private SingleBgBottomView backgroundBottomView;
  private ListBase<BitmapGroupRes<BitmapRes>> backgroundModel;
  @BindView(R.id.instaTextView3)
  TxInstaTextView3 instaTextView3;
  private TxShowTextStickerView3 textStickerView;
  private FilterBottomView filterBottomView;
  private FilterCatalog filterModel;
  private FilterAdjustBottomView filterAdjustView;
  private BitmapRes selectedFilterRes;
  private List<Bitmap> historyBitmaps = new ArrayList<>();
  private boolean pendingFlag = false;

  private SnapPicView snapView;
  BestKeyboardLayout keyboardLayout;
  BestDragSnapView dragSnapView;
  EditText tagEditText;
  ImageView tagImageView;
  TextFrameItem currentTagItem;
  FrameLayout toolContainer;
  InputMethodManager inputMethodManager;
  TextToolView tagEditorView;

  Bitmap tempBitmap;
  private int maxBitmapSize;
  private Uri imageUri;

  int defaultDuration = 300;

  private static void onViewTapped(View view) {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_snappic_mainview2);
    // ButterKnife.bind runs right after setContentView so the @BindView fields bottomViewRoot,
    // floatbtSquare and instaTextView3 are filled before initViews and the action handlers read
    // them.
    ButterKnife.bind(this);

    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }
    getWindow().setFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN);

    progressView = findViewById(R.id.progress);
    // The handler is empty. Attaching any click listener makes the progress overlay clickable, so
    // taps on it are consumed rather than passed on to the views underneath.
    progressView.setOnClickListener(SnapPicMain2Activity::onViewTapped);

    // BitmapCache, where saveTempAndShowCrop writes its copies of the photo, is cleared on entry
    // and again in onDestroy.
    BitmapCache.clear();

    // initViews must run before loading starts, because the decode callback writes into snapView
    // and mosaicView, which have to be looked up already.
    initViews();

    Intent intent = getIntent();
    imageUri = intent.getData();

    // The Uri is taken from the intent's data first and then from the "uri" extra; with neither, a
    // toast is shown and the activity finishes before any loading begins.
    if (imageUri == null)
      imageUri = intent.getParcelableExtra("uri");
    if (imageUri == null) {
      Toast.makeText(this, "data wrong", Toast.LENGTH_LONG).show();
      finish();
      return;
    }
    loadImage(imageUri);
  }

  /**
   * Links the text editing view and snapView's sticker canvas in both directions, so snapView must
   * already be assigned; initViews calls this right after finding it. The activity is registered
   * as the sticker state callback, and the created text view is kept in textStickerView.
   */
  private void initTextEditor() {
    InstaTextConfig.init(this);
    instaTextView3 = findViewById(R.id.instaTextView3);
    instaTextView3.getShowTextView()
      .setStickerCanvasView(snapView.getBMStickerCanvasView());
    snapView.setShowTextView(instaTextView3.getShowTextView());
    snapView.setStickerStateCallback(this);
    textStickerView = instaTextView3.getShowTextView();

    instaTextView3.setFinishEditTextCall(new TxInstaTextView3.FinishEditTextCall() {
      @Override
      public void onStartEditText() {
      }

      // After text editing ends the lifted layout is restored and the sticker and snap canvases
      // that hideTextSticker set to GONE become visible again.
      @Override
      public void onFinishEditText() {
        onBottomViewClose();
        if (snapView != null) {
          if (snapView.getBMStickerCanvasView() != null) {
            snapView.getBMStickerCanvasView().setVisibility(View.VISIBLE);
          }
          if (snapView.getBMSnapCanvasView() != null) {
            snapView.getBMSnapCanvasView().setVisibility(View.VISIBLE);
          }
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (stickerController != null) {
      stickerController.refresh();
    }
  }

  @Override
  protected void onDestroy() {
    BitmapCache.clear();
    super.onDestroy();
  }

  /**
   * Replaces currentBitmap only with a live bitmap that differs from the current one; the old one
   * is recycled first, originalRatio is recomputed (a 3000×4000 photo gives 0.75) and
   * setBackgroundBitmap redraws and resizes the view. A null or recycled argument leaves the
   * current bitmap alone, and the toast appears only when no usable current bitmap remains.
   */
  private void updateBitmap(Bitmap bitmap) {
    if (bitmap != null && !bitmap.isRecycled() && bitmap != currentBitmap) {
      if (currentBitmap != null && !currentBitmap.isRecycled()) {
        currentBitmap.recycle();
        currentBitmap = null;
      }
      currentBitmap = bitmap;
      originalRatio = (1.0f * currentBitmap.getWidth()) / (currentBitmap.getHeight() * 1.0f);
      setBackgroundBitmap(currentBitmap, originalRatio);
    }

    if (currentBitmap == null || currentBitmap.isRecycled()) {
      Toast.makeText(this, "data load error,please try again!", Toast.LENGTH_SHORT).show();
    }
  }

  private void initActionRoot() {
    SingleActionRootView actionRootView = findViewById(R.id.actionRootView);
    actionRootView.setOnActionClickListener(this);
  }

  /**
   * Order matters here: snapView is found before initTextEditor wires into its sticker canvas, and
   * initTagViews assigns toolContainer, which resetEditState clears later.
   */
  private void initViews() {
    rootContainer = findViewById(R.id.ly_root_container);
    mosaicView = findViewById(R.id.mosaic_view);
    mosaicView.setTouchable(false);
    editorContainer = findViewById(R.id.layout_editor_container);
    constLayout = findViewById(R.id.ly_const);
    layoutContainer = findViewById(R.id.layout_container);
    topBar = findViewById(R.id.topbar);
    backButton = findViewById(R.id.ly_back);
    backButton.setOnClickListener(this::onBackClicked);
    doneButton = findViewById(R.id.ly_done);
    doneButton.setOnClickListener(this::onDoneClicked);
    redoButton = findViewById(R.id.btn_redo);
    undoButton = findViewById(R.id.btn_undo);
    initActionRoot();
    setUiLocked(false);
    snapView = findViewById(R.id.squareMainView);
    snapView.setOnGetResultBitmapListener(this);
    initTextEditor();

    initTagViews();
  }

  private void onBackClicked(View view) {
    finishActivity();
  }

  /**
   * Chooses the size of the longer side of the rendered result. When Glide has reported the source
   * dimensions and the decode cap is above 960, the full source size is used, so a 4000×3000 photo
   * with a cap of 1200 renders at 4000. Otherwise the decoded bitmap's longer side is used, for
   * example 720 on a device whose cap is 720.
   */
  private void onDoneClicked(View view) {
    if (!BaseActivity.ViewClickFilter.isValidClick(view)) return;

    if (currentBitmap == null || currentBitmap.isRecycled())
      return;

    Bitmap resultBitmap;
    if (sourceHeight != 0 && sourceWidth != 0 && maxBitmapSize > 960) {
      resultBitmap = createResultBitmap(Math.max(sourceHeight, sourceWidth), imageUri);
    } else {
      resultBitmap = createResultBitmap(Math.max(currentBitmap.getWidth(), currentBitmap.getHeight()), imageUri);
    }
    reportSaveEvent(resultBitmap);
  }

  /**
   * Filled asynchronously by the Glide target in loadImage; until it delivers they stay 0 and
   * onDoneClicked falls back to the decoded bitmap's size.
   */
  private int sourceWidth;
  private int sourceHeight;

  /**
   * Records the value of getSavedPath under the key "pointEventSavePathSingle" through
   * logSaveEvent.
   */
  public void reportSaveEvent(Bitmap resultBitmap) {
    logSaveEvent(this, "pointEventSavePathSingle", this.getSavedPath());
  }

  // 剪裁
  private void startCrop() {
    // Cropping works on a file copy: the current bitmap is written out first and the crop bar is
    // built from that file's Uri.
    saveTempAndShowCrop();
  }

  private void saveTempAndShowCrop() {
    // The file is written on the io scheduler and the path is observed on the main thread, where
    // showCropBar adds views. The name carries the current time in milliseconds, so each crop
    // writes a separate file.
    Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        emitter.onNext(BitmapCache.saveBitmap("CollageStar_" + System.currentTimeMillis(), currentBitmap));
        emitter.onComplete();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

      @Override
      public void onNext(String path) {
        showCropBar(path);
      }

      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onError(Throwable e) {
        // The temporary file could not be written or gave no path, so no crop bar opens.
        Toast.makeText(SnapPicMain2Activity.this, "failed", Toast.LENGTH_SHORT).show();
        onBottomViewClose();
      }

      @Override
      public void onComplete() {

      }

      // Works as a toggle: with no crop bar open, tools are torn down and a new CropBar is added
      // to editorContainer; if one is already open, resetEditState removes it instead.
      public void showCropBar(String path) {

        if (cropBar == null) {
          resetEditState(false);

          // This local shadows the activity's imageUri, so the crop bar reads the temporary copy
          // rather than the photo that was opened.
          Uri imageUri = Uri.fromFile(new File(path));
          cropBar = new CropBar(SnapPicMain2Activity.this, imageUri);
          cropBar.setOnCropBarClickListner(new CropBar.OnCropBarClickListener() {

            @Override
            public void onCropped(Bitmap resBit) {
              if (resBit == null)
                return;

              // The cropped image's own shape becomes originalRatio. If no ratio has been picked
              // from the list (selectedRatio or lastSavedRatio is 0) the view takes that shape, so
              // 800×600 gives 1.333; otherwise resultRatio is passed so the chosen frame shape
              // survives the crop.
              originalRatio = (resBit.getWidth() * 1.0f) / (resBit.getHeight() * 1.0f);
              if (selectedRatio == 0 || lastSavedRatio == 0) {
                applyBitmapRatio(resBit, (resBit.getWidth() * 1.0f) / (resBit.getHeight() * 1.0f), false);
              } else {
                Log.i("devlog", "mCropBar  curResultRatio:" + resultRatio);
                applyBitmapRatio(resBit, resultRatio, false);
              }
              // resetEditState runs after the new bitmap is in place and removes the crop bar from
              // editorContainer.
              resetEditState(true);
              topBar.setVisibility(View.VISIBLE);
              onBottomViewClose();
            }

            @Override
            public void onCancel() {
              resetEditState(true);
              onBottomViewClose();
            }
          });
          editorContainer.addView(cropBar);
        } else {
          resetEditState(true);
        }
      }


    });
  }

  /**
   * Built from stickerModel's items as they are at this moment; loadStickerData refreshes the list
   * if its fetch completes later. resetEditState removes and nulls this panel, so the next STICKER
   * action builds a new one.
   */
  private void showStickerBottomView() {
    stickerBottomView = new StickerBottomView(this);
    stickerBottomView.setStickerAdapterData(stickerModel.getItems());
    stickerBottomView.setStickerListener(this::addStickerItem);
    stickerBottomView.init();
    stickerBottomView.setOnBottomViewCloseListener(this);
    bottomViewRoot.addView(stickerBottomView);
  }

  /**
   * At most 10 stickers may be on the canvas; beyond that the limit is formatted into
   * max_selected_sticker_cnt and shown. Only FlagRes items are placed: flagged ones are decoded
   * from a file path, others are loaded from the app's assets.
   */
  private void addStickerItem(BitmapRes stickerRes) {
    if (snapView.getBMStickerCanvasView().getStickersCount() < 10) {
      StickerItem sticker = new StickerItem(snapView.getWidth(), snapView.getHeight());
      Bitmap stickerBitmap;
      if (!(stickerRes instanceof FlagRes)) {
        return;
      }
      if (((FlagRes) stickerRes).isFlagged()) {
        stickerBitmap = BitmapFactory.decodeFile(stickerRes.getPath());
      } else {
        stickerBitmap = BitmapUtils.loadAssetBitmap(this.getResources(), stickerRes.getPath());
      }

      sticker.setBitmap(stickerBitmap);
      Matrix matrix = new Matrix();
      // Moves the sticker's origin 150 px up and left of the view's centre; on a 1080×1080 view
      // that puts it at (390, 390).
      matrix.postTranslate(snapView.getWidth() / 2.0f - 150f, snapView.getHeight() / 2.0f - 150f);

      // Adding the sticker and invalidating the canvas are done on the UI thread.
      runOnUiThread(() -> placeSticker(sticker, matrix));
    } else {
      String text = String.format(
        getResources().getString(R.string.max_selected_sticker_cnt),
        10);
      Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onStickerSelected(StickerItem s) {
  }

  private void placeSticker(StickerItem sticker, Matrix matrix) {
    snapView.getBMStickerCanvasView().addSticker(sticker, new Matrix(), matrix, new Matrix());
    snapView.getBMStickerCanvasView().invalidate();
  }

  @Override
  public void onStickerTouched(StickerItem s) {
  }

  /**
   * Both canvases are hidden while the text entry view takes over; onFinishEditText in
   * initTextEditor shows them again.
   */
  public void hideTextSticker() {
    if (snapView != null) {
      if (snapView.getBMStickerCanvasView() != null) {
        snapView.getBMStickerCanvasView().setVisibility(View.GONE);
      }
      if (snapView.getBMSnapCanvasView() != null) {
        snapView.getBMSnapCanvasView().setVisibility(View.GONE);
      }
    }
    if (instaTextView3 != null) {
      instaTextView3.addText();
    }
  }

  /**
   * Closes the open tool: tool bar references are dropped, the sticker and background panels are
   * removed from bottomViewRoot, and editorContainer (the crop bar) and toolContainer (the tag
   * editor) are emptied, leaving toolContainer INVISIBLE. Nulling cropBar and tagEditorView is
   * what makes the next showCropBar or openTagEditor call open rather than close.
   */
  private void resetEditState(boolean showBars) {
    if (overlayBar != null) {
      overlayBar = null;
    }
    if (mosaicBar != null) {
      mosaicBar = null;
    }
    if (splashBar != null) {
      splashBar = null;
    }
    if (stickerController != null) {
      stickerController = null;
    }
    if (stickerBottomView != null) {
      bottomViewRoot.removeView(stickerBottomView);
      stickerBottomView = null;
    }
    if (backgroundBottomView != null) {
      bottomViewRoot.removeView(backgroundBottomView);
      backgroundBottomView = null;
    }
    if (tagEditorView != null) {
      tagEditorView = null;
    }
    if (cropBar != null) {
      cropBar = null;
    }
    if (bodyShaperBar != null) {
      bodyShaperBar = null;
    }
    if (slimBodyBar != null) {
      slimBodyBar = null;
    }
    if (stretchLegsBar != null) {
      stretchLegsBar = null;
    }
    if (effectBar != null) {
      effectBar = null;
    }
    if (widgetBar != null) {
      widgetBar = null;
    }
    setUiLocked(false);
    onCanvasResized(50, 50);
    editorContainer.removeAllViews();
    toolContainer.removeAllViews();
    toolContainer.setVisibility(View.INVISIBLE);
  }

  /**
   * Two loads run side by side: Glide only reports the full source dimensions for the done button,
   * while decodeBitmap produces the working bitmap. The decode cap is the device's "middle" image
   * size limited to 1200, so 2048 becomes 1200 and 960 stays 960. The catalogs are created here
   * and the remote sticker fetch is handed to the app executor.
   */
  private void loadImage(final Uri imageUri) {
    Glide.with(this)
      .asBitmap()
      .load(imageUri)
      .into(new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
          sourceHeight = bitmap.getHeight();
          sourceWidth = bitmap.getWidth();
        }
      });

    int maxSize = Utils.getMaxImageSize(this, "middle");
    maxBitmapSize = maxSize > 1200 ? 1200 : maxSize;
    decodeBitmap(imageUri);

    backgroundModel = new CollageStyles(this);
    stickerModel = new RemoteStickerCatalog(this);
    filterModel = new FilterCatalog(this);

    AppHelper.getInstance().getExecutor().execute(this::loadStickerData);
  }

  /**
   * If the sticker panel has not been built when the fetch completes, the items simply stay in
   * stickerModel, where showStickerBottomView reads them. The refresh is posted to the panel so it
   * runs on the UI thread whichever thread delivers onComplete.
   */
  private void loadStickerData() {
    stickerModel.fetch(new TaskCallback() {
      @Override
      public void onProgress(int index) {
      }

      @Override
      public void onComplete() {
        if (stickerBottomView == null) {
          return;
        }
        stickerBottomView.setStickerAdapterData(stickerModel.getItems());
        stickerBottomView.post(this::refreshStickerBar);
      }

      private void refreshStickerBar() {
        stickerBottomView.refresh();
      }

      @Override
      public void onError(Error error) {
        Log.e("SnapPicMain2Activity", "error: ", error);
      }
    });
  }

  /**
   * After loading with the cap, the bitmap is scaled to maxBitmapSize; the unscaled one is
   * recycled only when scaling returned a different, live bitmap. The mosaic view then gets an
   * empty ARGB_8888 layer the same size as currentBitmap. Errors go through onBitmapReady(null),
   * so the loading dialog is dismissed either way.
   */
  private void decodeBitmap(Uri uri) {
    BitmapLoaderAlt
      .load(this, uri, maxBitmapSize,
        new BitmapCallback() {
          @Override
          public void onBitmapReady(Bitmap bitmap) {
            if (bitmap != null) {
              Bitmap original = bitmap;
              bitmap = BitmapUtils.scaleBitmap(bitmap, maxBitmapSize);
              if (bitmap != original && bitmap != null && !bitmap.isRecycled()) {
                original.recycle();
              }

              updateBitmap(bitmap);

              mosaicView.initBitmap(
                Bitmap.createBitmap(
                  currentBitmap.getWidth(),
                  currentBitmap.getHeight(),
                  Bitmap.Config.ARGB_8888));
            }
            dismissLoadingDialog();
          }

          @Override
          public void onError(Error error) {
            onBitmapReady(null);
          }
        });
  }

  /**
   * Dismisses with state loss allowed, so the call still works after the activity's state has been
   * saved, then removes the fragment in its own transaction. Nulling the field turns later calls
   * into no-ops; any exception raised on the way is caught and ignored.
   */
  public void dismissLoadingDialog() {
    try {
      if (loadingDialog != null) {
        loadingDialog.dismissAllowingStateLoss();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (loadingDialog != null && ft != null) {
          ft.remove(loadingDialog);
          ft.addToBackStack(null);
          ft.commitAllowingStateLoss();
        }

        loadingDialog = null;
      }
    } catch (Exception e) {
    }
  }

  public void finishActivity() {
    finish();
  }

  private boolean uiLocked = false;

  protected int keyboardOffset = 0;

  /**
   * Keyboard size changes are passed to the open tag editor's setLayoutSizes; with no editor open
   * they are dropped.
   */
  private void initTagViews() {
    keyboardLayout = findViewById(R.id.root_tag_text);
    keyboardLayout.setOnSizeChangedListener(new BestKeyboardLayout.OnSizeChangedListener() {
      @Override
      public void onSizeChanged(boolean keyboardShown, int width, int heightAbove, int keyboardHeight) {
        if (tagEditorView != null) {
          tagEditorView.setLayoutSizes(width, heightAbove, keyboardHeight);
        }
      }
    });

    dragSnapView = findViewById(R.id.drag_snap_view);
    dragSnapView.setOnSnapListener(this);

    tagEditText = findViewById(R.id.edit_tag_text);
    tagImageView = findViewById(R.id.edit_tag_imageView);
    tagEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's done action releases the editor, turns a non-empty caption into a snap
        // through hideTagInput, closes the tool, sets the UI lock and sets tagStatus to 4. Every
        // other action is consumed as well, since the handler always returns true.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          if (tagEditorView != null) {
            tagEditorView.release();
          }
          hideTagInput();
          resetEditState(true);
          setUiLocked(true);
          tagStatus = 4;
        }
        return true;
      }
    });
    tagEditText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (tagEditorView != null) {
          tagEditorView.showKeyboard();
        }
      }
    });
    tagEditText.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back releases and closes the tag editor; release is called on tagEditorView directly, so
        // it relies on the editor being open whenever this field receives keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          tagEditorView.release();
          hideTagInput();
          resetEditState(true);
          return true;
        }
        return false;
      }
    });
    inputMethodManager = (InputMethodManager) tagEditText.getContext()
      .getSystemService(INPUT_METHOD_SERVICE);
    toolContainer = findViewById(R.id.vw_tool);
  }

  private int selectedIndex = -1;

  /**
   * Calling this while the tag editor is open closes it instead. keepLoadedText false starts a
   * fresh default tag. True keeps the text already loaded from a selected snap.
   */
  public void openTagEditor(boolean keepLoadedText) {
    if (tagEditorView != null) {
      resetEditState(true);
    } else {
      resetEditState(false);
      // The lock stays set while the editor is open; resetEditState clears it when the editor
      // closes.
      setUiLocked(true);

      // The tool shares tagEditText and the input method manager with the activity, so its
      // keyboard and the caption field are the same ones hideTagInput later hides.
      tagEditorView = new TextToolView(this, tagEditText, inputMethodManager);
      tagEditing = true;
      if (!keepLoadedText) {
        initDefaultTag();
      }
      tagEditorView.setTextToolListener(new TextToolView.TextToolListener() {
        @Override
        public void onKeyboardSelected() { // lift keyboard
          showTagInput();
        }

        @Override
        public void onFrameSelected(FrameRes frameRes) {
          if (frameRes instanceof TextFrameItem) {
            currentTagItem = (TextFrameItem) frameRes;
            // The frame named "framenone" has no image: the previous frame bitmap is released and
            // the caption gets a plain colour, no extra offset and a height of 30 dp.
            if (frameRes.getName().compareTo("framenone") == 0) {
              releaseImage(tagImageView);
              tagEditText.setBackgroundColor(Color.parseColor("#88000000"));
              setTagTopMargin(0);
              setTagHeight(ScreenUtils.dip2px(SnapPicMain2Activity.this, 30));
            } else {
              currentTagItem = TextFrameLoader.loadConfig(currentTagItem, SnapPicMain2Activity.this);
              Bitmap image = currentTagItem.getFrameBitmap();
              // The new frame image is checked before the old one is released, so a frame that
              // failed to load leaves the previous look untouched.
              if (image == null || image.isRecycled()) {
                return;
              }
              releaseImage(tagImageView);
              tagEditText.setBackgroundColor(Color.TRANSPARENT);
              tagImageView.setImageBitmap(image);

              // Frame geometry is scaled from the frame's own width to the screen width. On a 1080
              // px screen, a frame 400 wide with startY 40 and height 120 moves the text down 108
              // px and makes the image 324 px tall.
              int tagMarginTop = (int) (ScreenUtils.getScreenWidth(SnapPicMain2Activity.this) * currentTagItem.getStartY() * 1.0f / currentTagItem.getWidth());
              setTagTopMargin(tagMarginTop);
              int tagHeight = (int) (ScreenUtils.getScreenWidth(SnapPicMain2Activity.this) * currentTagItem.getHeight() * 1.0f / currentTagItem.getWidth());
              setTagHeight(tagHeight);
            }
          }
        }

        @Override
        public void onDone() {
          tagEditorView.release();
          hideTagInput();
          resetEditState(true);
          setUiLocked(true);
          tagStatus = 4;
        }
      });
      toolContainer.addView(tagEditorView);
      toolContainer.setVisibility(View.VISIBLE);
      // The editor starts with its keyboard button clicked; onKeyboardSelected above is where the
      // caption field and keyboard are shown.
      tagEditorView.clickKeyboardButton();
    }
  }

  /**
   * The margin is always 100 dp plus the offset, so setTagTopMargin(0) places the caption 100 dp
   * below the top of its parent.
   */
  public void setTagTopMargin(int tagTopMargin) {
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagEditText.getLayoutParams();
    params.topMargin = ScreenUtils.dip2px(this, 100) + tagTopMargin;
    tagEditText.setLayoutParams(params);
  }

  public void setTagHeight(int tagheight) {
    RelativeLayout.LayoutParams tagheightParams = (RelativeLayout.LayoutParams)
      tagImageView.getLayoutParams();
    tagheightParams.height = tagheight;
    tagImageView.setLayoutParams(tagheightParams);
  }

  protected int layoutOffset = 0;

  public void showTagInput() {
    tagEditText.setVisibility(View.VISIBLE);
    tagImageView.setVisibility(View.VISIBLE);
    showSoftKeyboard();
  }

  /**
   * The field is made focusable and focused before the keyboard is requested for it; hideTagInput
   * turns focusability off again.
   */
  public void showSoftKeyboard() {
    tagEditText.setFocusable(true);
    tagEditText.setFocusableInTouchMode(true);
    tagEditText.requestFocus();
    inputMethodManager.showSoftInput(tagEditText, 0);
  }

  /**
   * Resets the editor to an empty caption styled by the first entry of TextFrameSource, loaded
   * through TextFrameLoader, with no frame image and the default 30 dp height.
   */
  public void initDefaultTag() {
    tagEditText.setText("");
    tagEditText.setBackgroundColor(Color.parseColor("#88000000"));
    currentTagItem = TextFrameLoader.loadConfig(TextFrameSource.getInstance(this).get(0), this);
    releaseImage(tagImageView);
    setTagTopMargin(0);
    setTagHeight(ScreenUtils.dip2px(this, 30));
  }

  /**
   * A non-empty caption becomes a new snap on dragSnapView with the current frame item; an empty
   * one is dropped. The keyboard is hidden only when the input method is active, and
   * onBottomViewClose restores the lifted layout.
   */
  public void hideTagInput() {
    if ((tagEditText.getText().toString() != null) && (!tagEditText.getText().toString().equals(""))) {
      dragSnapView.addSnap(tagEditText.getText(), currentTagItem);
    }
    tagEditText.setFocusable(false);
    tagEditText.setFocusableInTouchMode(false);
    tagEditText.setVisibility(View.INVISIBLE);
    tagImageView.setVisibility(View.INVISIBLE);

    tagEditing = false;
    if ((inputMethodManager != null) && (inputMethodManager.isActive())) {
      inputMethodManager.hideSoftInputFromWindow(tagEditText.getApplicationWindowToken(), 0);
    }

    onBottomViewClose();
  }

  private int tagStatus = 0;
  boolean snapEditing = false;
  boolean tagEditing = false;

  /**
   * Clicking the current snap copies its text, top margin, image height, background colour and
   * frame image into the editor with the cursor at the end. When dragSnapView says the snap should
   * be edited, the editor reopens with keepLoadedText true, so initDefaultTag does not wipe what
   * was just loaded.
   */
  @Override
  public void onSnapClick(BestSnapMainLayout dragSnapMain) {
    if (dragSnapView.isCurrentSnap(dragSnapMain)) {
      tagEditText.setText("");
      tagEditText.setText(dragSnapMain.textView.getText());
      tagEditText.setSelection(tagEditText.length());
      setTagTopMargin(dragSnapMain.topMargin);
      setTagHeight(dragSnapMain.imageHeight);
      tagEditText.setBackgroundColor(dragSnapMain.bgColor);
      if (dragSnapMain.hasImage) {
        tagImageView.setImageBitmap(dragSnapMain.frameItem.getFrameBitmap());
      }

      currentTagItem = dragSnapMain.frameItem;
    }

    if (dragSnapView.shouldEdit(dragSnapMain)) {
      tagEditText.setVisibility(View.VISIBLE);
      tagImageView.setVisibility(View.VISIBLE);
      reopenTagEditor();
    }
  }

  public void reopenTagEditor() {
    openTagEditor(true);
  }

  /**
   * The view is cleared before the old bitmap is recycled, so it never draws a recycled bitmap.
   * Any drawable on the view is expected to be a BitmapDrawable, because of the cast.
   */
  private void releaseImage(ImageView imageView) {
    if (imageView != null) {
      Drawable imageDrawable = imageView.getDrawable();
      imageView.setImageBitmap(null);
      if (imageDrawable != null) {
        BitmapDrawable img = (BitmapDrawable) imageDrawable;
        img.setCallback(null);
        Bitmap imgBit = img.getBitmap();
        if ((imgBit != null) && (!imgBit.isRecycled())) {
          imgBit.recycle();
        }
      }
    }
  }

  /**
   * Back is offered to each BottomView in bottomViewRoot in child order, and the first that
   * handles it ends the search. If none does, the activity finishes; other keys return false.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (bottomViewRoot != null) {
        for (int i = 0; i < bottomViewRoot.getChildCount(); i++) {
          View view = bottomViewRoot.getChildAt(i);
          if (view instanceof BottomView) {
            if (view.onKeyDown(keyCode, event)) {
              return true;
            }
          }
        }
      }

      finishActivity();
      return true;
    }

    return false;
  }

  private void setUiLocked(boolean locked) {
    uiLocked = locked;

  }

  /**
   * The bitmap handed back by a finished tool becomes the current one, then the tool is closed.
   */
  @Override
  public void onOk(Bitmap bitmap) {
    updateBitmap(bitmap);
    resetEditState(true);
  }

  @Override
  public void onCancel() {
    resetEditState(true);
  }

  private String savedPath = "null";
  /**
   * Passed to the snap view divided by 100, so the default 60 becomes 0.6.
   */
  private int blurValue = 60;
  private int backgroundColor = 0;
  /**
   * Width over height of the snap view as resizeSnapView last laid it out; crop, filter and
   * background code pass it on so the chosen shape is kept.
   */
  private float resultRatio = 1.0f;
  /**
   * Width over height of the current photo; resizeSnapView compares against it and uses it
   * whenever the requested ratio is 0.
   */
  private float originalRatio = 1.0f;
  private int bottomOffset = 0;

  public String getSavedPath() {
    return this.savedPath;
  }

  /**
   * Sends one "pointEventSingleSaveMode2" event to the analytics agent with a count of 1, carrying
   * the path under the given key.
   */
  private static void logSaveEvent(Context ctx, String featureKey, String savePath) {
    Map<String, String> map = new HashMap<>();
    map.put(featureKey, savePath);
    MobclickAgent.onEventValue(ctx, "pointEventSingleSaveMode2", map, 1);
  }

  /**
   * Restores the layout lifted by onActionClick and onStickerEdit, and stops the sticker
   * canvas from reporting touch results.
   */
  @Override
  public void onBottomViewClose() {
    topBar.setVisibility(View.VISIBLE);

    // The 300 ms return to 0 mirrors the 300 ms lift applied in onActionClick and onStickerEdit.
    layoutContainer.animate()
      .translationY(0)
      .setDuration(300)
      .start();
    snapView.getBMStickerCanvasView().setTouchResult(false);
  }

  /**
   * Only when the sticker being edited is a TextSticker: open panels are hidden, the top bar goes
   * and the container rises 60 dp, the same lift that onActionClick applies.
   */
  @Override
  public void onStickerEdit() {
    if (snapView.getBMStickerCanvasView().getCurRemoveSticker() instanceof TextSticker) {
      hideBottomViews();
      topBar.setVisibility(View.GONE);
      bottomOffset = ScreenUtils.dip2px(this, 60);
      layoutContainer.animate().setDuration(300).translationY(-bottomOffset).start();
    }
  }

  /**
   * Ratio picked from the list or by the square button; 0 means none, so the view follows the
   * photo's own shape.
   */
  private float selectedRatio = 0;
  private float lastRatio = 1.0f;
  /**
   * Last ratio chosen in the ratio panel; the square button restores it when it differs from the
   * photo's ratio.
   */
  private float lastSavedRatio = 0;

  @Override
  public void onStickerDelete() {
  }

  @Override
  public void onStickerDoubleClicked() {
  }

  @Override
  public void onStickerNoneSelected() {
  }

  @Override
  public void onStickerMoved() {
  }

  boolean snapEnabled = true;
  float touchRatio = -1.0f;

  /**
   * A ratio of 0 hides the background; otherwise a blurred background at blurValue and
   * backgroundColor is shown. A chosen frame is reapplied, its name picking the built-in shadow,
   * feather or overlay style or otherwise being applied as a border, and the view is resized with
   * originalRatio standing in for 0.
   */
  public void setBackgroundBitmap(Bitmap bit, float bitRatio) {
    snapView.setBitmap(bit);
    if (bitRatio != 0) {
      snapView.setIsVisibleBg(true);
      snapView.setBlurBackground(0, blurValue / 100.0f, true, bitRatio);
      snapView.setColorbg(backgroundColor);
    } else {
      snapView.setIsVisibleBg(false);
    }
    snapView.setOnGetResultBitmapListener(this);
    // Every border style is cleared before one is set, so only one is active at a time.
    if (frameRes != null && frameRes.getName() != null) {
      snapView.setOverlapping(false);
      snapView.setFeatherBitmap(false);
      snapView.setShadow(false);
      snapView.resetBorder();
    }

    if (frameRes != null && frameRes.getName() != null) {
      if (frameRes.getName().compareTo("border_shadow") == 0) {
        snapView.setShadow(true);
      } else if (frameRes.getName().compareTo("border_feather") == 0) {
        snapView.setFeatherBitmap(true);
      } else if (frameRes.getName().compareTo("border_overlay") == 0) {
        snapView.setOverlapping(true);
      } else {
        snapView.setBorder(frameRes, null);
      }
    }
    resizeSnapView(bitRatio == 0 ? originalRatio : bitRatio);
  }

  /**
   * Unlike setBackgroundBitmap, this keeps the background kind already in use: a blur if the view
   * shows one, else the current foreground resource, else none. A new bitmap replaces and recycles
   * the old one without recomputing originalRatio, so callers that change the shape, such as
   * onCropped, set it first. With reset true and the same bitmap, the picture matrix is set to
   * null.
   */
  public void applyBitmapRatio(Bitmap bit, float bitRatio, boolean reset) {
    if (bit != null && !bit.isRecycled() && bit != currentBitmap) {
      if (currentBitmap != null && !currentBitmap.isRecycled()) {
        currentBitmap.recycle();
      }
      currentBitmap = bit;
      snapView.setBitmap(bit);
    } else if (reset) {
      snapView.setPictureMatrix(null);
    }

    if (snapView.getIsBlurBackground() && bitRatio != 0) {
      snapView.setIsVisibleBg(true);
      snapView.setBlurBackground(0, blurValue / 100.0f, true, bitRatio);
      snapView.setColorbg(backgroundColor);
    } else if (snapView.getCurrentForeRes() != null) {
      snapView.setForeRes(snapView.getCurrentForeRes(), bitRatio);
    } else {
      snapView.setIsVisibleBg(false);
    }
    snapView.setOnGetResultBitmapListener(this);
    if (frameRes != null && frameRes.getName() != null) {
      snapView.setOverlapping(false);
      snapView.setFeatherBitmap(false);
      snapView.setShadow(false);
      snapView.resetBorder();

      if (frameRes.getName().compareTo("border_shadow") == 0) {
        snapView.setShadow(true);
      } else if (frameRes.getName().compareTo("border_feather") == 0) {
        snapView.setFeatherBitmap(true);
      } else if (frameRes.getName().compareTo("border_overlay") == 0) {
        snapView.setOverlapping(true);
      } else {
        snapView.setBorder(frameRes, null);
      }
    }
    resizeSnapView(bitRatio == 0 ? originalRatio : bitRatio);
  }

  /**
   * Fits the view inside the screen minus 210 dp at the bottom. On a 1080×2340 screen at density 3
   * the area is 1080×1710: ratio 1 gives 1080×1080, while ratio 0.5 first gives 1080×2160, which
   * is too tall, so it becomes 855×1710. resultRatio is then read back from the integer size.
   */
  private void resizeSnapView(float bitRatio) {
    // Exact float equality decides whether the view is marked as showing the photo's own ratio.
    if (originalRatio == bitRatio) {
      snapView.setOriginalRatio(true);
    } else {
      snapView.setOriginalRatio(false);
    }
    int screenTopH = ScreenUtils.getScreenHeight(this);
    int screenBottomH = ScreenUtils.dip2px(this, 210);
    int screenH = screenTopH - screenBottomH;
    int screenW = ScreenUtils.getScreenWidth(this);
    FrameLayout.LayoutParams layoutParams =
      (FrameLayout.LayoutParams) snapView.getLayoutParams();
    // In a tall area the width is filled first and the height is filled instead if that would
    // overflow; in a wide area the order is reversed.
    if (screenH > screenW) {
      layoutParams.width = screenW;
      layoutParams.height = (int) (screenW / bitRatio);
      if (screenW / bitRatio > screenH) {
        layoutParams.width = (int) (screenH * bitRatio);
        layoutParams.height = screenH;
      }
    } else {
      layoutParams.width = (int) (screenH * bitRatio);
      layoutParams.height = screenH;
      if (screenH * bitRatio > screenW) {
        layoutParams.width = screenW;
        layoutParams.height = (int) (screenW / bitRatio);
      }
    }
    resultRatio = layoutParams.width / (1.0f * layoutParams.height);
    Log.i("devlog", "SquareBar resetMainViewWH curResultRatio:" + resultRatio);
    snapView.setLayoutParams(layoutParams);
    snapView.resize(layoutParams.width, layoutParams.height);
    snapView.getBMStickerCanvasView().invalidate();
  }

  private void hideBottomViews() {
    if (stickerBottomView != null && stickerBottomView.isShown()) {
      stickerBottomView.hide();
    }
    if (ratioBottomView != null && ratioBottomView.isShown()) {
      ratioBottomView.hide();
    }
  }

  /**
   * Frame chosen in the background panel; setBackgroundBitmap and applyBitmapRatio reapply it
   * whenever the bitmap or ratio changes.
   */
  private FrameRes frameRes;

  /**
   * Each action opens its panel, building it on first use, and every action then hides the top bar
   * and lifts layoutContainer by 60 dp over 300 ms; onBottomViewClose reverses this. Panels stay
   * reused unless resetEditState dropped them.
   */
  @Override
  public void onActionClick(SingleActionRootView.ActionType type) {
    switch (type) {
      case CANVAS: {
        if (canvasBottomView == null) {
          initCanvasBottomView();
        } else {
          // On later opens the canvas panel gets a fresh render at the photo's longer side, so it
          // reflects edits made since it was built.
          canvasBottomView.setBitmap(createResultBitmap(currentBitmap.getHeight() > currentBitmap.getWidth() ? currentBitmap.getHeight() : currentBitmap.getWidth(), null));
        }
        canvasBottomView.show();
      }
      break;
      case CROP:
        startCrop();
        break;
      case STICKER:
        if (stickerBottomView == null) {
          showStickerBottomView();
        }
        StickerStoreDetailActivity.actionType = 1;
        stickerBottomView.show();
        stickerBottomView.getBottomViewHeight();
        break;
      case FILTER:
        if (filterBottomView == null) {
          initFilterBottomView();
        }
        filterBottomView.bringToFront();
        filterBottomView.show();
        filterBottomView.setSelectedRes(selectedFilterRes);
        filterBottomView.getBottomViewHeight();
        break;
      case BACKGROUND:
        // The background panel opens only when the square button is bound, since
        // applyDefaultBackground reads and sets it.
        if (floatbtSquare != null) {
          if (backgroundBottomView == null) {
            initBackgroundBottomView();
          }
          backgroundBottomView.show();
          backgroundBottomView.getBottomViewHeight();
        }
        break;
      case SNAP:
        openTagEditor(false);
        break;
      case TEXT:
        hideTextSticker();
        break;
      case SQUARE:
        {
          if (ratioBottomView == null) {
            initRatioBottomView();
          }
          ratioBottomView.bringToFront();
          // The list highlight is synced with selectedRatio before the panel is shown.
          selectRatioItem(selectedRatio);
          ratioBottomView.show();
          ratioBottomView.getBottomViewHeight();
        }
        break;
    }

    topBar.setVisibility(View.GONE);
    bottomOffset = ScreenUtils.dip2px(this, 60);

    layoutContainer.animate()
      .setDuration(300)
      .translationY(-bottomOffset)
      .start();
  }


  /**
   * The panel receives a render of the current picture at its longer side, the mosaic view and the
   * undo and redo buttons.
   */
  private void initCanvasBottomView() {
    canvasBottomView = new SingleCanvasBottomView(this);
    canvasBottomView.setBitmap(createResultBitmap(currentBitmap.getHeight() > currentBitmap.getWidth() ? currentBitmap.getHeight() : currentBitmap.getWidth(), null));
    canvasBottomView.setOnBottomViewCloseListener(this);
    canvasBottomView.setMosaicView(mosaicView);
    canvasBottomView.setUndoRedoViews(undoButton, redoButton);
    canvasBottomView.init();

    bottomViewRoot.addView(canvasBottomView);
  }

  /**
   * The snap view renders the result at size on its longer side. The mosaic layer is then drawn
   * on top of it, scaled to fit and centred.
   */
  private Bitmap createResultBitmap(int size, Uri tempUri) {
    // 模糊涂鸦载体
    Bitmap bitmapForeMosaic = snapView.getResultBitmap(size);
    // Merging runs only when the mosaic view has been laid out and the photo has a size; otherwise
    // the plain render is returned.
    if (mosaicView != null && mosaicView.getWidth() > 0 && mosaicView.getHeight() > 0
      && currentBitmap.getWidth() > 0 && currentBitmap.getHeight() > 0) {
      // 获取模糊涂鸦图层
      Bitmap mosaicBitmap = mosaicView.getImageBitmap();
      if (mosaicBitmap != null && !mosaicBitmap.isRecycled()) {
        Canvas canvas = new Canvas(bitmapForeMosaic);
        float picScale = (1.0f * mosaicBitmap.getWidth()) / (mosaicBitmap.getHeight() * 1.0f);
        Rect rect = new Rect(0, 0, bitmapForeMosaic.getWidth(),
          bitmapForeMosaic.getHeight());
        int w, h;
        // The mosaic layer is fitted inside the render and centred. A 1000×800 render (1.25) with
        // a 600×600 layer (1.0) takes the full height: 800×800 placed at left 100, top 0.
        if (picScale > ((float) rect.width() / rect.height())) {
          w = rect.width();
          h = (int) (w / picScale);
        } else {
          h = rect.height();
          w = (int) (h * picScale);
        }
        rect.left = (bitmapForeMosaic.getWidth() - w) / 2;
        rect.right = rect.left + w;
        rect.top = (bitmapForeMosaic.getHeight() - h) / 2;
        rect.bottom = rect.top + h;
        canvas.drawBitmap(mosaicView.getImageBitmap(),
          new Rect(0, 0, mosaicBitmap.getWidth(), mosaicBitmap.getHeight()),
          rect, null);
      }
    }

    return bitmapForeMosaic;
  }

  private void initFilterBottomView() {
    filterBottomView = new SingleFilterBottomView(this);
    ((SingleFilterBottomView) filterBottomView).setOnSingleFilterClickListener(new SingleFilterBottomView.OnSingleFilterClickListener() {
      @Override
      public void onFilterApplied() {
        // Applying runs BitmapHelper.process on the snap view's source bitmap, while resetting
        // uses a bitmap made from the original; both go through applyBitmapRatio at resultRatio so
        // the view keeps its shape.
        applyBitmapRatio(BitmapHelper.process(snapView.sourceBitmap), resultRatio, false);
      }

      @Override
      public void onFilterReset() {
        applyBitmapRatio(Bitmap.createBitmap(snapView.originalBitmap), resultRatio, false);
      }
    });
    filterBottomView.setFilterAdapterData(filterModel.getItems());
    filterBottomView.setFilterListener(this::onFilterSelected);
    filterBottomView.setOnBottomViewCloseListener(this);
    filterBottomView.init();
    bottomViewRoot.addView(filterBottomView);
  }

  /**
   * Tapping the filter that is already selected opens the strength slider at the stored progress,
   * unless the resource lacks a path or icon name. A different filter is applied at the current
   * filterProgress, so the strength set for the previous filter carries over.
   */
  private void onFilterSelected(BitmapRes filterRes) {
    if (selectedFilterRes == filterRes) {
      if (filterRes.getPath() == null || filterRes.getIconFileName() == null) {
        return;
      }
      if (filterAdjustView == null) {
        initFilterAdjustView();
      }
      filterAdjustView.setProgress(filterProgress);
      filterAdjustView.bringToFront();
      filterAdjustView.show();
    } else {
      applyFilter(filterRes, filterProgress);
    }
  }

  private void initFilterAdjustView() {
    filterAdjustView = new FilterAdjustBottomView(this);
    filterAdjustView.setFilterAdjustListener(this::onFilterProgress);
    filterAdjustView.init();
    bottomViewRoot.addView(filterAdjustView);
  }

  /**
   * Strength of the selected filter, starting at 1.0; applyFilter stores every new value.
   */
  private float filterProgress = 1.0f;

  private void onFilterProgress(float progress) {
    applyFilter(selectedFilterRes, progress);
  }

  private void applyFilter(BitmapRes res, float progress) {
    this.filterProgress = progress;
    this.selectedFilterRes = res;
    snapView.setFilter(res, this.filterProgress);
  }

  private void initBackgroundBottomView() {
    backgroundBottomView = new SingleBgBottomView(this);
    backgroundBottomView.setOnBottomViewCloseListener(this);
    backgroundBottomView.setBackgroundAdapterData(backgroundModel.getItems());
    // A background first makes sure a ratio is set (applyDefaultBackground(false) switches to
    // square when none is chosen), then becomes the foreground resource at resultRatio.
    backgroundBottomView.setBackgroundListener(new BackgroundBarAdapter.ItemClickListener() {
      @Override
      public void onClick(BitmapRes res) {
        applyDefaultBackground(false);
        if (snapView != null) {
          snapView.setForeRes((FrameRes) res, resultRatio);
        }
      }
    });
    backgroundBottomView.setBlurChangeListener(new SingleBlurView.BlurValueListener() {
      @Override
      public void onBlurValueChanged(int blurValue) {
        SnapPicMain2Activity.this.blurValue = blurValue;
        if (!skipBlurUpdate)
          applyDefaultBackground(false);
        else
          skipBlurUpdate = false;
        if (snapView != null) {
          snapView.setBlurBackground(0, SnapPicMain2Activity.this.blurValue / 100.0f, true, resultRatio);
        }
      }
    });
    backgroundBottomView.setOnFrameSelectListener(new SingleFrameView.FrameSelectListener() {
      @Override
      public void onSelectFrame(FrameRes frameRes) {
        // The choice is stored even when null, which stops later redraws from reapplying a frame.
        // applyDefaultBackground(true) means picking a frame never forces the square shape when no
        // ratio is chosen.
        SnapPicMain2Activity.this.frameRes = frameRes;
        if (frameRes == null) {
          return;
        }

        if (frameRes.getName() == null) {
          return;
        }

        applyDefaultBackground(true);
        snapView.setOverlapping(false);
        snapView.setFeatherBitmap(false);
        snapView.setShadow(false);
        snapView.resetBorder();

        if (frameRes.getName().compareTo("border_shadow") == 0) {
          snapView.setShadow(true);
        } else if (frameRes.getName().compareTo("border_feather") == 0) {
          snapView.setFeatherBitmap(true);
        } else if (frameRes.getName().compareTo("border_overlay") == 0) {
          snapView.setOverlapping(true);
        } else {
          snapView.setBorder(frameRes, null);
        }
      }
    });
    // Set just before the initial blur value is pushed into the panel, so the first blur callback
    // skips applyDefaultBackground.
    skipBlurUpdate = true;
    backgroundBottomView.setBlurValue(blurValue);
    backgroundBottomView.setBackgroundSelectedPos(0);
    backgroundBottomView.init();

    bottomViewRoot.addView(backgroundBottomView);
  }

  private boolean skipBlurUpdate;

  /**
   * Runs only while the square button is off. If a list ratio differs from the photo's by more
   * than 0.05, for example 0.5 against 0.75, that ratio is applied; otherwise square 1.0 is
   * applied and stored, unless skipUpdate asks to leave the view as it is. Whenever a ratio is
   * applied, the button turns on and the list highlight follows.
   */
  private void applyDefaultBackground(boolean skipUpdate) {
    if (!floatbtSquare.isSelected()) {
      if (selectedRatio != 0 &&
        (Math.abs(selectedRatio - (currentBitmap.getWidth() / (currentBitmap.getHeight() * 1.0f))) > 0.05)) {
        applyBitmapRatio(currentBitmap, selectedRatio, true);
        floatbtSquare.setSelected(true);
        selectRatioItem(selectedRatio);
      } else {
        if (skipUpdate)
          return;
        applyBitmapRatio(currentBitmap, 1.0f, true);
        selectedRatio = 1.0f;
        floatbtSquare.setSelected(true);
        selectRatioItem(selectedRatio);
      }
    }
  }

  /**
   * Picking a ratio stores it as both selectedRatio and lastSavedRatio; a scale of 0 turns the
   * square button off and, through applyBitmapRatio, lets the view follow the photo's shape.
   */
  private void initRatioBottomView() {
    ratioBottomView = new RatioBottomView(this);
    RatioDataSource dataSource = new RatioDataSource(this);
    ratioBottomView.setRatioAdapterData(dataSource.createItems());
    ratioBottomView.setRatioListener(new RatioBarAdapter.ItemClickListener() {
      @Override
      public void onItemClick(ScaledRes res) {
        float scale = res.getScale();
        selectedRatio = scale;
        lastSavedRatio = selectedRatio;
        if (scale != 0) {
          floatbtSquare.setSelected(true);
        } else {
          floatbtSquare.setSelected(false);
        }
        Log.i("devlog", "ratio:" + scale);
        applyBitmapRatio(currentBitmap, scale, true);
      }
    });
    ratioBottomView.setOnBottomViewCloseListener(this);
    ratioBottomView.init();
    bottomViewRoot.addView(ratioBottomView);
  }

  /**
   * Toggles the square button. Turning it off returns to the photo's ratio and highlights the 0
   * entry. Turning it on uses lastSavedRatio when set and more than 0.05 from the photo's ratio,
   * else square: with a photo at 0.75, a saved 0.5 is used, while a saved 0.75 gives 1.0.
   */
  @OnClick({R.id.floatbt_square})
  public void onViewClicked() {
    // This local shadows the field; it is the current photo's width over height, or 1.0 when there
    // is no bitmap.
    float originalRatio = 1.0f;
    if (currentBitmap != null) {
      originalRatio = (1.0f * currentBitmap.getWidth()) / (currentBitmap.getHeight() * 1.0f);
    }
    if (floatbtSquare.isSelected()) {
      applyBitmapRatio(currentBitmap, originalRatio, true);
      selectedRatio = originalRatio;
      floatbtSquare.setSelected(false);
      selectRatioItem(0);
    } else {
      if (lastSavedRatio != 0 && (Math.abs(lastSavedRatio - originalRatio) > 0.05)) {
        applyBitmapRatio(currentBitmap, lastSavedRatio, true);
        floatbtSquare.setSelected(true);
        selectRatioItem(lastSavedRatio);
      } else {
        applyBitmapRatio(currentBitmap, 1.0f, true);
        selectedRatio = 1.0f;
        floatbtSquare.setSelected(true);
        selectRatioItem(selectedRatio);
      }

    }
  }

  /**
   * Every list entry within 0.05 of the ratio is marked in turn, so when several match, the last
   * one in the list stays selected. With no panel or an empty list nothing happens.
   */
  private void selectRatioItem(float ratio) {
    if (ratioBottomView != null) {
      List<ScaledRes> list = ratioBottomView.getDataList();
      if (list != null && list.size() > 0) {
        for (int i = 0; i < list.size(); i++) {
          if (Math.abs(ratio - list.get(i).getScale()) < 0.05) {
            ratioBottomView.setSelectedRes(list.get(i));
          }
        }
      }
    }
  }

  private void onCanvasResized(int newWidth, int newHeight) {
  }
}
