/*
 * Loads one image from the launching intent, shows it in a central canvas view and lets the user
 * reshape the body, recolor hair or lips, add stickers and add draggable text tags on top of it.
 * Startup runs onCreate, initViews, initData and cropAndLoad, then setSourceBitmap, applyBitmap
 * and resetMainViewSize, which sizes the canvas. Each tool is opened from onActionClick; its view
 * goes into editorContainer, bottomViewRoot or toolContainer, and a nullable field marks it as
 * open. onOk and onCancel come back from a tool; resetEditState drops the open tool and
 * onBottomViewClose restores the layout. The static sourceBitmap is the shared working image that
 * every tool is built from.
 */
package com.melralin.snappic.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.umeng.analytics.MobclickAgent;
import com.melralin.libfuncview.bodyshaper.BodyShaperView;
import com.melralin.libfuncview.bodyshaper.BreastShaperView;
import com.melralin.libfuncview.curve.CurveChannelPanel;
import com.melralin.libfuncview.util.ImageCropper;
import com.melralin.libfuncview.maskview.HairColorRenderView;
import com.melralin.libfuncview.maskview.LipColorRenderView;
import com.melralin.libfuncview.masicview.MasicView;
import com.melralin.libfuncview.res.BarViewControlListener;
import com.melralin.libfuncview.slimbody.SlimBodyView;
import com.melralin.libfuncview.stretchlegs.StretchLegsView;
import com.melralin.libfuncview.view.TipsView;
import com.melralin.libfuncview.xlbsticker.stickerbar.StickerBar;
import com.melralin.libsquare.view.SquareView;
import com.melralin.snappic.util.BitmapCache;
import com.melralin.snappic.snap.BestDragSnapView;
import com.melralin.snappic.snap.BestKeyboardLayout;
import com.melralin.snappic.snap.BestSnapMainLayout;
import com.melralin.snappic.snap.TextFrameItem;
import com.melralin.snappic.snap.TextFrameLoader;
import com.melralin.snappic.snap.TextFrameSource;
import com.melralin.snappic.snap.TextToolView;
import com.melralin.snappic.view.LoadingCallback;
import com.melralin.snappic.view.LoadingView;
import com.melralin.snappic.widget.CropBar;
import com.melralin.snappic.widget.SceneBar;
import com.melralin.snappic.widget.SplashBar;
import com.melralin.snappic.widget.WidgetBar;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.BaseActivity;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.StickerStoreDetailActivity;
import editor.photo.grid.layout.maker.collage.collagestar.imageloader.BitmapCallback;
import editor.photo.grid.layout.maker.collage.collagestar.imageloader.BitmapLoader;
import editor.photo.grid.layout.maker.collage.collagestar.model.TaskCallback;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.CollageStyles;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.FilterCatalog;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.JewelryGroups;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.ListBase;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.RemoteStickerCatalog;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FlagRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.ScaledRes;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.BodyActionRootView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.BodyStickerBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.HairCanvasBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.LipCanvasBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.RatioBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.SingleBgBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.AppHelper;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.LoadingFragment;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.peditor.instatextview.textview.BMConstRelativeLayout;
import org.peditor.instatextview.textview.InstaTextConfig;
import org.peditor.instatextview.textview.TxInstaTextView3;
import org.peditor.instatextview.textview.TxShowTextStickerView3;
import org.peditor.lib.sticker.model.StickerItem;
import org.peditor.lib.sticker.callback.StickerCallBack;

/**
 * The activity is the listener for the tool bars, the square canvas, the snap layer, the loading
 * view, the bottom panels, the action row and the sticker canvas, so every callback lands here.
 * Whether a tool is open is read from whether its field is null.
 */
public class TemplateBodyActivity extends AppCompatActivity implements BarViewControlListener, SquareView.OnGetResultBitmapListener,
        BestDragSnapView.OnSnapListener, LoadingCallback, BottomView.OnBottomViewCloseListener, BodyActionRootView.OnActionClickListener, StickerCallBack {

    /**
     * addSticker compares the sticker canvas count with this cap; once 10 stickers are on the
     * canvas, further picks only show a toast that includes this number.
     */
    private static final int MAX_SELECTED_STICKER_CNT = 10;

    protected ViewGroup rootContainer;
    protected LoadingFragment loadingFragment;
    protected View progressView;

    /**
     * The static field keeps the image across activity instances. setSourceBitmap and
     * applyBitmapAndRatio recycle the previous bitmap when they replace it, so a reference taken
     * from here can become recycled later.
     */
    public static Bitmap sourceBitmap;

    private List<Bitmap> bitmapList = new ArrayList<>();


    private FrameLayout layoutContainer, editorContainer;

    private boolean resultSaved = false;

    private SceneBar sceneBar;
    private MasicView mosaicView;
    private SplashBar splashBar;
    private CropBar cropBar;
    private WidgetBar widgetBar;
    private StickerBar stickerBar;
    private BodyShaperView bodyShaperView;
    private BreastShaperView breastShaperView;
    private CurveChannelPanel curveChannelPanel;

    int defaultSize = 300;
    protected int layoutOffset = 0;


    private int lastSelected = -1;

    private BMConstRelativeLayout constLayout;
    private SlimBodyView slimBodyView;
    private StretchLegsView stretchLegsView;
    private ListBase<BitmapGroupRes<BitmapRes>> resModel;

    /**
     * Width divided by height of the loaded image, set in setSourceBitmap. A ratio of 0 passed to
     * applyBitmap or applyBitmapAndRatio means this value is used instead, and resetMainViewSize
     * compares against it to flag the original ratio.
     */
    private float originalRatio = 1.0f;
    /**
     * Longest-side limit for decoding, assigned in cropAndLoad and passed to BitmapLoader.
     */
    private int maxSize;

    /**
     * Hosts the sticker, hair and lip bottom panels; onKeyDown offers the back key to each
     * BottomView child here before closing the activity.
     */
    @BindView(R.id.bottomViewRoot)
    FrameLayout bottomViewRoot;
    /**
     * Main canvas holding the picture, its background, border effects, the sticker canvas and the
     * snap canvas; resetMainViewSize sets its layout size.
     */
    private SnapPicView snapPicView;

    /**
     * Created lazily by showLoading and set back to null by hideLoading after dismissal, so the
     * next showLoading builds a new dialog.
     */
    private Dialog loadingDialog;

    private Uri dataUri;
    private View topBar, backView, doneView;
    private View undoView;
    //添加的标签
    @BindView(R.id.instaTextView3)
    TxInstaTextView3 instaTextView3;

    /**
     * Set to 4 whenever tag input is finished through Done, either from the keyboard or from the
     * tag tool.
     */
    private int tagStatus = 0;
    private boolean editingFlag = false;
    private RemoteStickerCatalog stickerModel;
    private FilterCatalog templateModel;
    private BodyStickerBottomView stickerBottomView;
    private RatioBottomView ratioBottomView;
    private SingleBgBottomView singleBgBottomView;

    protected int keyboardOffset = 0;
    private float savedRatio = 1.0f;
    private float lastRatio = 1.0f;
    /**
     * Frame style used for the tag being typed; hideTagInput passes it to dragSnapView.addSnap,
     * and frame selection or a snap click replaces it.
     */
    TextFrameItem currentTagItem;
    private FrameRes selectedFrame;

    /**
     * Tag-input widgets: the keyboard-aware root, the layer that holds finished tags as snaps, the
     * text tool panel, the text field, the frame image behind the field and the input method
     * manager.
     */
    BestKeyboardLayout keyboardLayout;
    BestDragSnapView dragSnapView;
    TextToolView tagInputView;
    EditText tagEditText;
    ImageView tagImageView;
    InputMethodManager inputMethodManager;
    boolean snapEnabled = false;
    boolean dragEnabled = true;
    float touchRatio = -1.0f;
    boolean tagOpen = false;
    boolean tagEditing = false;
    Bitmap tempBitmap = null;
    /**
     * Value sent with the save analytics event. It is private and nothing in this class assigns
     * it, so every save reports the text "null".
     */
    private String pointEventKey = "null";

    private HairCanvasBottomView hairCanvasBottomView;
    private HairColorRenderView hairColorView;

    private LipCanvasBottomView lipCanvasBottomView;
    private LipColorRenderView lipColorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_body);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Full screen is requested on top of hiding the action bar, so the status bar does not
        // take height from the canvas area that resetMainViewSize measures.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        progressView = findViewById(R.id.progress);
        progressView.setOnClickListener(TemplateBodyActivity::onProgressClick);

        // The shared bitmap cache is emptied when the activity starts and again in onDestroy, so
        // entries from an earlier session are not reused.
        BitmapCache.clear();
        initViews();

        Intent incomingIntent = getIntent();
        dataUri = incomingIntent.getData();

        // Callers can pass the image either as the intent data or as a parcelable extra named
        // "uri"; the data field is checked first.
        if (dataUri == null) {
            dataUri = incomingIntent.getParcelableExtra("uri");
        }

        // Without a URI there is nothing to edit, so the activity shows a toast and finishes; the
        // return keeps initData from running.
        if (dataUri == null) {
            Toast.makeText(TemplateBodyActivity.this, "data wrong", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        initData(dataUri);
    }

    /**
     * Upward shift of the layout, set to 60dp in onActionClick and undone by onBottomViewClose.
     */
    private int bottomOffset = 0;
    /**
     * Ratio chosen by the square toggle in onViewClicked; it is only logged.
     */
    private float selectedRatio = 0.0f;
    /**
     * Stays 0 in this class, so turning the square toggle on always takes the 1:1 branch in
     * onViewClicked.
     */
    private float lastSavedRatio = 0.0f;

    /**
     * Links the text-sticker view and the canvas in both directions and registers this activity
     * for sticker state callbacks. It must run after snapPicView is found, which initViews
     * ensures.
     */
    private void initTextEditor() {
        InstaTextConfig.init(this);
        instaTextView3 = findViewById(R.id.instaTextView3);
        instaTextView3.getShowTextView().setStickerCanvasView(snapPicView.getBMStickerCanvasView());
        snapPicView.setShowTextView(instaTextView3.getShowTextView());
        snapPicView.setStickerStateCallback(this);
        textStickerView = instaTextView3.getShowTextView();
        // When text editing finishes, the layout is restored and both canvas layers are shown
        // again.
        instaTextView3.setFinishEditTextCall(new TxInstaTextView3.FinishEditTextCall() {
            @Override
            public void onStartEditText() {
            }

            @Override
            public void onFinishEditText() {
                onBottomViewClose();
                if (snapPicView != null) {
                    if (snapPicView.getBMStickerCanvasView() != null) {
                        snapPicView.getBMStickerCanvasView().setVisibility(View.VISIBLE);

                    }
                    if (snapPicView.getBMSnapCanvasView() != null) {
                        snapPicView.getBMSnapCanvasView().setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (stickerBar != null) {
            stickerBar.resume();
        }
    }

    @Override
    protected void onDestroy() {
        BitmapCache.clear();
        super.onDestroy();
    }

    /**
     * Replaces the working image. Null or recycled input is ignored, and passing the current
     * bitmap again changes nothing and skips the relayout. A new bitmap recycles the old one, sets
     * originalRatio and lays the canvas out again through applyBitmap.
     */
    private void setSourceBitmap(Bitmap newBitmap) {
        if (newBitmap == null || newBitmap.isRecycled()) {

        } else if (newBitmap != sourceBitmap) {
            if (sourceBitmap != null) {
                if (!sourceBitmap.isRecycled()) {
                    sourceBitmap.recycle();
                    sourceBitmap = null;
                }
            }
            sourceBitmap = newBitmap;
            // The float factor keeps the division from truncating: 1200x800 gives 1.5, where
            // integer division would give 1.
            originalRatio = sourceBitmap.getWidth() / (1.0f * sourceBitmap.getHeight());
            applyBitmap(sourceBitmap, originalRatio);
        }
        // Runs after either branch, so the toast appears when the input was rejected and no
        // earlier image is available.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            Toast.makeText(this, "data load error,please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    private void bindActionListener() {
        BodyActionRootView actionRootView = findViewById(R.id.actionRootView);
        actionRootView.setOnActionClickListener(this);
    }

    /**
     * Locates the views and wires the back and done buttons. initTextEditor needs snapPicView, and
     * initTagInput assigns toolContainer, which resetEditState later empties.
     */
    private void initViews() {

        rootContainer = findViewById(R.id.ly_root_container);
        hairColorView = findViewById(R.id.hair_color_view);
        lipColorView = findViewById(R.id.lip_color_view);
        editorContainer = findViewById(R.id.layout_editor_container);
        constLayout = findViewById(R.id.ly_const);
        layoutContainer = findViewById(R.id.layout_container);
        topBar = findViewById(R.id.topbar);
        backView = findViewById(R.id.ly_back);
        // Back simply finishes the activity; it does not prompt or save.
        backView.setOnClickListener((View v) -> onBackClicked(v));

        doneView = findViewById(R.id.ly_done);
        doneView.setOnClickListener((View v) -> onSaveClicked(v));

        undoView = findViewById(R.id.btn_undo);

        bindActionListener();
        setEditingFlag(false);

        snapPicView = findViewById(R.id.squareMainView);
        snapPicView.setOnGetResultBitmapListener(this);

        previewImageView = findViewById(R.id.iv_preview);
        previewContainer = findViewById(R.id.fl_preview_left);
        previewPointView = findViewById(R.id.iv_preview_point);

        initTextEditor();

        initTagInput();
    }

    private void onBackClicked(View v) {
        this.closeActivity();
    }

    private void onSaveClicked(View v) {
        // Repeated taps are filtered, and nothing is saved while no source image has loaded. The
        // result is rendered at the source's longer side; for example, 1200x800 gives 1200.
        if (sourceBitmap != null && BaseActivity.ViewClickFilter.isValidClick(v)) {
            reportSaveEvent(snapPicView.getResultBitmap(Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight())));
        }
    }

    /**
     * Sends one analytics event through reportEvent, with the key pointEventSavePathSingle and the
     * value of getPointEventKey.
     */
    public void reportSaveEvent(Bitmap bmp) {
        reportEvent(this, "pointEventSavePathSingle", getPointEventKey());
    }

    /**
     * Works as a toggle. When no shaper is open, the other tools are cleared and a BodyShaperView
     * is built from sourceBitmap inside editorContainer. When one is open, resetEditState removes
     * it and empties the container, and onActionClick then restores the layout.
     */
    private void showLargeEye() {
        if (bodyShaperView == null) {
            resetEditState(false);
            bodyShaperView = new BodyShaperView(this, sourceBitmap, this);
            bodyShaperView.setBarViewControlListener(this);
            editorContainer.addView(bodyShaperView);
        } else {
            resetEditState(true);
        }
    }

    /**
     * Same toggle as showLargeEye, for the breast shaper.
     */
    private void showBreastShaper() {
        if (breastShaperView == null) {
            resetEditState(false);
            breastShaperView = new BreastShaperView(this, sourceBitmap);
            breastShaperView.setBarViewControlListener(this);
            editorContainer.addView(breastShaperView);
        } else {
            resetEditState(true);
        }
    }

    /**
     * Same toggle as showLargeEye, for the slimming view.
     */
    private void showSlimBody() {
        if (slimBodyView == null) {
            resetEditState(false);
            slimBodyView = new SlimBodyView(this, sourceBitmap);
            slimBodyView.setBarViewControlListener(this);
            editorContainer.addView(slimBodyView);
        } else {
            resetEditState(true);
        }
    }

    /**
     * Same toggle as showLargeEye, for the leg-stretch view.
     */
    private void showStretchLegs() {
        if (stretchLegsView == null) {
            resetEditState(false);
            stretchLegsView = new StretchLegsView(this, sourceBitmap);
            stretchLegsView.setBarViewControlListener(this);
            editorContainer.addView(stretchLegsView);
        } else {
            resetEditState(true);
        }
    }

    /**
     * Builds the sticker panel with whatever items the sticker model holds at that moment; if
     * loadStickers finishes later, its onComplete refreshes this panel. resetEditState removes the
     * panel from bottomViewRoot.
     */
    private void showStickerBottom() {
        stickerBottomView = new BodyStickerBottomView(this);
        stickerBottomView.init();
        stickerBottomView.setStickerAdapterData(stickerModel.getItems());
        stickerBottomView.setStickerListener(res -> addSticker(res));
        stickerBottomView.refresh();
        stickerBottomView.setOnBottomViewCloseListener(this);
        bottomViewRoot.addView(stickerBottomView);
    }

    /**
     * Decodes the picked resource and places it at the center of the canvas, provided fewer than
     * MAX_SELECTED_STICKER_CNT stickers are present.
     */
    private void addSticker(BitmapRes res) {
        if (snapPicView.getBMStickerCanvasView().getStickersCount() < MAX_SELECTED_STICKER_CNT) {
            int defaultStickerWidth = 300;
            int defaultStickerHeight = 300;
            StickerItem newSticker = new StickerItem(snapPicView.getWidth(), snapPicView.getHeight());
            // Only FlagRes resources become stickers; any other BitmapRes is ignored. isFlagged
            // picks the file path, otherwise the name is read from assets.
            if (res instanceof FlagRes) {
                FlagRes sticker = (FlagRes) res;
                if (sticker.isFlagged()) {
                    Bitmap stickerBitmap = BitmapFactory.decodeFile(res.getPath());
                    newSticker.setBitmap(stickerBitmap);
                } else {
                    Bitmap stickerBitmap = BitmapUtils.getImageFromAssets(getResources(), res.getPath());
                    newSticker.setBitmap(stickerBitmap);
                }
            } else {
                return;
            }
            final Matrix stickerMatrix = new Matrix();
            // The sticker is centered as if it were 300x300: on a 1080x1080 canvas the offset is
            // 540 - 150 = 390 on both axes.
            stickerMatrix.postTranslate(snapPicView.getWidth() / 2.0f - defaultStickerWidth / 2.0f, snapPicView.getHeight() / 2.0f - defaultStickerHeight / 2.0f);
            // Placement goes through runOnUiThread, so the canvas is changed on the UI thread; if
            // already on it, placeSticker runs at once.
            this.runOnUiThread(() -> placeSticker(newSticker, stickerMatrix));
        } else {
            Toast.makeText(this, String.format(getResources().getString(R.string.max_selected_sticker_cnt), MAX_SELECTED_STICKER_CNT), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the placement matrix carries the offset; the other two matrices passed are identity.
     * invalidate redraws the canvas with the new sticker.
     */
    private void placeSticker(StickerItem newSticker, Matrix stickerMatrix) {
        snapPicView.getBMStickerCanvasView().addSticker(newSticker, new Matrix(), stickerMatrix, new Matrix());
        snapPicView.getBMStickerCanvasView().invalidate();
    }

    /**
     * Drops the reference to every tool view, so the next show call builds a fresh one. Only the
     * sticker panel is removed from bottomViewRoot; editorContainer and toolContainer are emptied
     * and the tool container is hidden. The hair and lip panels are left in place, so
     * onActionClick reuses them.
     */
    private void resetEditState(boolean keepIt) {
        if (sceneBar != null) {
            sceneBar = null;
        }
        if (mosaicView != null) {
            mosaicView = null;
        }
        if (splashBar != null) {
            splashBar = null;
        }
        if (stickerBar != null) {
            stickerBar = null;
        }
        if (stickerBottomView != null) {
            bottomViewRoot.removeView(stickerBottomView);
            stickerBottomView = null;
        }
        if (singleBgBottomView != null) {
            singleBgBottomView = null;
        }
        if (tagInputView != null) {
            tagInputView = null;
        }
        if (cropBar != null) {
            cropBar = null;
        }
        if (bodyShaperView != null) {
            bodyShaperView = null;
        }
        if (slimBodyView != null) {
            slimBodyView = null;
        }
        if (stretchLegsView != null) {
            stretchLegsView = null;
        }
        if (breastShaperView != null) {
            breastShaperView = null;
        }
        if (curveChannelPanel != null) {
            curveChannelPanel = null;
        }
        if (widgetBar != null) {
            widgetBar = null;
        }
        setEditingFlag(false);
        onTagSizeChanged(50, 50);
        // Removing all children detaches any shaper, slim or stretch view. onActionClick relies on
        // this empty container to detect a second tap.
        editorContainer.removeAllViews();
        toolContainer.removeAllViews();
        toolContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the image load and creates the three layout and sticker models. Fetching the stickers
     * runs on the shared executor, off the UI thread.
     */
    private void initData(Uri uri) {
        Log.i("ImgSize", "maxSize maxSize maxSize maxSize :" + maxSize);
        cropAndLoad(uri);

        //初始化贴纸
        resModel = new CollageStyles(this);
        stickerModel = new JewelryGroups(this);
        templateModel = new FilterCatalog(this);
        AppHelper.getInstance().getExecutor().execute(() -> loadStickers());
    }

    /**
     * If the fetch finishes before the sticker panel exists, nothing is updated here;
     * showStickerBottom reads the items directly when it is opened.
     */
    private void loadStickers() {
        stickerModel.fetch(new TaskCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete() {
                if (stickerBottomView == null) {
                    return;
                }
                stickerBottomView.setStickerAdapterData(stickerModel.getItems());
                // The refresh is posted to the panel view so it runs on the UI thread, whatever
                // thread the callback arrived on.
                stickerBottomView.post(() -> refreshBottom());
            }

            private void refreshBottom() {
                stickerBottomView.refresh();
            }

            @Override
            public void onError(Error e) {
                // A failed fetch is only logged; the panel keeps whatever items it already had.
                Log.e("SnapPicMain2Activity", "error: ", e);
            }
        });
    }

    /**
     * Decodes the URI within maxSize and trims odd dimensions to even ones before handing the
     * bitmap to setSourceBitmap. The loading dialog is dismissed on both success and error.
     */
    private void cropAndLoad(Uri uri) {
        maxSize = Utils.getMaxImageSize(this, "middle");

        Log.i("ImgSize", "StarAsyncBitmapCropExecute.asyncBitmapCrop");
        BitmapLoader.load(
                this,
                uri,
                maxSize,
                new BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        Log.i("ImgSize", "StarAsyncBitmapCropExecute.onBitmapCropFinish");
                        if (bitmap != null) {
                            Log.i("ImgSize", "result w:" + bitmap.getWidth() + " h:" + bitmap.getHeight());
                            // An odd width or height loses one pixel from the right or bottom
                            // edge: 1001x750 becomes 1000x750, and 800x601 becomes 800x600.
                            if (bitmap.getWidth() % 2 == 1 || bitmap.getHeight() % 2 == 1) {
                                int bitmapWidth = bitmap.getWidth();
                                int bitmapHeight = bitmap.getHeight();
                                Bitmap tempBmp = Bitmap.createBitmap(
                                        bitmap,
                                        0,
                                        0,
                                        bitmapWidth % 2 == 1 ? bitmapWidth - 1 : bitmapWidth,
                                        bitmapHeight % 2 == 1 ? bitmapHeight - 1
                                                : bitmapHeight);
                                // The sizes differ here, so createBitmap returned a new copy and
                                // the decoded original can be recycled.
                                bitmap.recycle();
                                bitmap = tempBmp;
                            }
                            setSourceBitmap(bitmap);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Error error) {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Dismisses the loading fragment while allowing state loss, removes it in its own transaction
     * and clears the field. Any exception is swallowed, so a call after the state is saved does
     * not crash.
     */
    public void dismissLoadingDialog() {
        try {
            if (loadingFragment != null) {
                loadingFragment.dismissAllowingStateLoss();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (loadingFragment != null && fragmentTransaction != null) {
                    fragmentTransaction.remove(loadingFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
                loadingFragment = null;
            }
        } catch (Exception e) {
        }
    }

    public void closeActivity() {
        finish();
    }

    private TxShowTextStickerView3 textStickerView;

    /**
     * The size listener passes the keyboard height and the visible height to an open tag tool. The
     * keyboard Done action commits the tag, and the back key closes input.
     */
    private void initTagInput() {
        keyboardLayout = findViewById(R.id.root_tag_text);
        keyboardLayout.setOnSizeChangedListener(new BestKeyboardLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(boolean keyboardShown, int width, int heightAbove, int keyboardHeight) {
                if (tagInputView != null) {
                    tagInputView.setLayoutSizes(width, heightAbove, keyboardHeight);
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
                // This mirrors the tool's onDone: release the tool, hide the input (which turns
                // non-empty text into a snap), clear the tools and mark editing on. It returns
                // true for every action, so the field never handles actions itself.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (tagInputView != null) {
                        tagInputView.release();
                    }
                    hideTagInput();
                    resetEditState(true);
                    setEditingFlag(true);
                    tagStatus = 4;
                }
                return true;
            }
        });

        tagEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tagInputView != null) {
                    tagInputView.showKeyboard();
                }
            }
        });

        tagEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back while typing also goes through hideTagInput, so text already typed is kept
                // as a snap rather than discarded.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    tagInputView.release();
                    hideTagInput();

                    resetEditState(true);
                    return true;
                }
                return false;
            }
        });

        inputMethodManager = (InputMethodManager) tagEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Host for the TextToolView; showTagInput adds the tool to it and resetEditState empties
        // and hides it.
        toolContainer = findViewById(R.id.vw_tool);

    }

    /**
     * This also toggles: an open tag tool is closed. A new tool starts with editing on; when
     * keepLoadedText is false, the text field is reset to the first frame with empty text.
     */
    public void showTagInput(boolean keepLoadedText) {
        if (tagInputView != null) {
            resetEditState(true);
        } else {
            resetEditState(false);
            setEditingFlag(true);
            // A non-null tagInputView is what marks the tag tool as open; the toggle check at the
            // start of this method reads it.
            tagInputView = new TextToolView(this, tagEditText, inputMethodManager);
            tagEditing = true;
            if (!keepLoadedText) {
                resetTagInput();
            }

            tagInputView.setTextToolListener(new TextToolView.TextToolListener() {
                @Override
                public void onFrameSelected(FrameRes res) {
                    // Only TextFrameItem entries are handled; any other FrameRes is ignored.
                    if (res instanceof TextFrameItem) {
                        currentTagItem = (TextFrameItem) res;
                        // The "framenone" entry removes the frame image and gives the field a
                        // translucent dark background with a 30dp frame height and no extra
                        // margin.
                        if (res.getName().compareTo("framenone") == 0) {
                            recycleImage(tagImageView);
                            tagEditText.setBackgroundColor(Color.parseColor("#88000000"));
                            setTagTopMargin(0);
                            setTagHeight(ScreenUtils.dp2px(TemplateBodyActivity.this, 30));

                        } else {
                            currentTagItem = TextFrameLoader.loadConfig(currentTagItem, TemplateBodyActivity.this);
                            Bitmap frameBitmap = currentTagItem.getFrameBitmap();
                            // If the frame bitmap could not be loaded, the previous frame and
                            // background stay unchanged.
                            if (frameBitmap != null && !frameBitmap.isRecycled()) {
                                recycleImage(tagImageView);
                                tagEditText.setBackgroundColor(Color.TRANSPARENT);
                                tagImageView.setImageBitmap(frameBitmap);
                                // Frame geometry is scaled from the frame's own width to the
                                // screen width: a startY of 40 in a 400-wide frame on a 1080-pixel
                                // screen gives 40 * 1080 / 400 = 108 px, and a height of 100 gives
                                // 270 px.
                                int tagMargin = (int) (currentTagItem.getStartY() * ScreenUtils.getScreenWidth(TemplateBodyActivity.this) * 1.0f / currentTagItem.getWidth());
                                setTagTopMargin(tagMargin);
                                int tagH = (int) (currentTagItem.getHeight() * ScreenUtils.getScreenWidth(TemplateBodyActivity.this) * 1.0f / currentTagItem.getWidth());
                                setTagHeight(tagH);

                            }
                        }
                    }
                }

                @Override
                public void onDone() {
                    tagInputView.release();
                    hideTagInput();

                    resetEditState(true);
                    setEditingFlag(true);
                    tagStatus = 4;
                }

                @Override
                public void onKeyboardSelected() {
                    showTagEditor();
                }
            });

            toolContainer.addView(tagInputView);
            toolContainer.setVisibility(View.VISIBLE);
            tagInputView.clickKeyboardButton();

        }
    }

    /**
     * The pixel value passed in is added to a fixed 100dp base; at density 3, a top of 108 gives
     * 300 + 108 = 408 px.
     */
    public void setTagTopMargin(int top) {
        RelativeLayout.LayoutParams layoutParamsTag = (RelativeLayout.LayoutParams) tagEditText.getLayoutParams();
        layoutParamsTag.topMargin = ScreenUtils.dp2px(this, 100) + top;
        tagEditText.setLayoutParams(layoutParamsTag);
    }

    /**
     * Sets the height of the frame image behind the text, not the height of the text field.
     */
    public void setTagHeight(int height) {
        RelativeLayout.LayoutParams layoutParamsTag = (RelativeLayout.LayoutParams) tagImageView.getLayoutParams();
        layoutParamsTag.height = height;
        tagImageView.setLayoutParams(layoutParamsTag);
    }

    public void showTagEditor() {
        tagEditText.setVisibility(View.VISIBLE);
        tagImageView.setVisibility(View.VISIBLE);
        showKeyboard();
    }

    /**
     * The field is made focusable and given focus before showSoftInput, because the input method
     * attaches only to a focused view.
     */
    public void showKeyboard() {
        tagEditText.setFocusable(true);
        tagEditText.setFocusableInTouchMode(true);
        tagEditText.requestFocus();
        inputMethodManager.showSoftInput(tagEditText, 0);
    }

    /**
     * Clears the text and loads the first entry of TextFrameSource as the default frame, giving
     * the same translucent 30dp look as the "framenone" case.
     */
    public void resetTagInput() {
        tagEditText.setText("");
        tagEditText.setBackgroundColor(Color.parseColor("#88000000"));
        currentTagItem = TextFrameLoader.loadConfig(TextFrameSource.getInstance(this).get(0), TemplateBodyActivity.this);
        recycleImage(tagImageView);
        setTagTopMargin(0);
        setTagHeight(ScreenUtils.dp2px(TemplateBodyActivity.this, 30));

    }

    /**
     * Non-empty text becomes a snap on dragSnapView using the current frame. The field is then
     * hidden and made unfocusable, the keyboard is closed if active and the layout is restored.
     */
    public void hideTagInput() {
        if (tagEditText.getText().toString() != null && !tagEditText.getText().toString().equals("")) {
            dragSnapView.addSnap(tagEditText.getText(), currentTagItem);
        }
        tagEditText.setFocusable(false);
        tagEditText.setFocusableInTouchMode(false);
        tagEditText.setVisibility(View.INVISIBLE);
        tagImageView.setVisibility(View.INVISIBLE);

        tagEditing = false;
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(tagEditText.getApplicationWindowToken(), 0);
        }
        onBottomViewClose();

    }

    @Override
    public void onSnapClick(BestSnapMainLayout snap) {


        // The text is cleared before the snap's text is set, and the cursor moves to the end. The
        // frame image is only replaced when the snap has a frame.
        if (dragSnapView.isCurrentSnap(snap)) {
            tagEditText.setText("");
            tagEditText.setText(snap.textView.getText());
            tagEditText.setSelection(tagEditText.length());
            setTagTopMargin(snap.topMargin);
            setTagHeight(snap.imageHeight);
            tagEditText.setBackgroundColor(snap.bgColor);
            if (snap.hasImage) {
                tagImageView.setImageBitmap(snap.frameItem.getFrameBitmap());
            }
            currentTagItem = snap.frameItem;
        }
        // When the snap asks to be edited, the field is shown and the tool is opened with
        // keepLoadedText true, so the text just copied from the snap is not wiped; if the tool is
        // already open, showTagInput closes it instead.
        if (dragSnapView.shouldEdit(snap)) {
            tagEditText.setVisibility(View.VISIBLE);
            tagImageView.setVisibility(View.VISIBLE);
            onTagEditRequest();
        }
    }

    public void onTagEditRequest() {
        showTagInput(true);
    }

    /**
     * Filled by initTagInput; it holds only the TextToolView.
     */
    FrameLayout toolContainer;

    /**
     * Clears the image before recycling, so the view never draws a recycled bitmap. The drawable
     * is cast to BitmapDrawable, so any other drawable type here would throw.
     */
    private void recycleImage(ImageView imgv) {

        if (imgv != null) {
            Drawable d = imgv.getDrawable();
            imgv.setImageBitmap(null);
            if (d != null) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) d;
                bitmapDrawable.setCallback(null);
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bottomViewRoot != null) {
                for (int i = 0; i < bottomViewRoot.getChildCount(); i++) {
                    View child = bottomViewRoot.getChildAt(i);
                    if (child instanceof BottomView) {
                        if (child.onKeyDown(keyCode, event)) {
                            return true;
                        }
                    }
                }
            }
            closeActivity();
        } else {
            return false;
        }
        return true;
    }

    private void setEditingFlag(boolean flag) {
        editingFlag = flag;
    }

    @Override
    public void onOk(Bitmap newBitmap) {
        setSourceBitmap(newBitmap);
        resetEditState(true);
        onBottomViewClose();
    }

    @Override
    public void onCancel() {
        resetEditState(true);
        onBottomViewClose();
    }

    public String getPointEventKey() {
        return pointEventKey;
    }

    /**
     * Wraps the value in a one-entry map and records it under a fixed event id with a count of 1
     * through the Umeng MobclickAgent.
     */
    private static void reportEvent(Context ctx, String key, String val) {
        Map<String, String> map = new HashMap<>();
        map.put(key, val);
        MobclickAgent.onEventValue(ctx, "pointEventSingleSaveMode2", map, 1);
    }

    @Override
    public void onBottomViewClose() {
        topBar.setVisibility(View.VISIBLE);
        snapPicView.setVisibility(View.VISIBLE);
        layoutContainer.animate().translationY(0).setDuration(0).start();
        snapPicView.getBMStickerCanvasView().setTouchResult(false);
    }

    /**
     * Blur strength as a percentage; 60 is passed on as 0.6.
     */
    private int blurValue = 60;
    private int backgroundColor = 0;
    /**
     * Width over height of the canvas after resetMainViewSize rounds its size.
     */
    private float resultRatio = 1.0f;

    /**
     * 更新背景图
     *
     * @param bit       【原始】的Bitmap
     * @param curRatio  裁剪的布局Ratio
     */
    public void applyBitmap(Bitmap bit, float curRatio) {
        // 背景设置
        snapPicView.setBitmap(bit);

        // A ratio of 0 turns the background off; any other ratio draws a blurred background of the
        // image at that ratio with the background color.
        if (curRatio != 0.0f) {
            snapPicView.setIsVisibleBg(true);
            snapPicView.setBlurBackground(0, (float) blurValue / 100, true, curRatio);
            snapPicView.setColorbg(backgroundColor);
        } else {
            snapPicView.setIsVisibleBg(false);
        }

        snapPicView.setOnGetResultBitmapListener(this);

        // The effect flags are all cleared before one is set, so the shadow, feather and overlay
        // effects and a normal border never combine. Any other frame name is applied as a border.
        if (selectedFrame != null && selectedFrame.getName() != null) {
            snapPicView.setOverlapping(false);
            snapPicView.setFeatherBitmap(false);
            snapPicView.setShadow(false);
            snapPicView.resetBorder();
            if (selectedFrame.getName().compareTo("border_shadow") == 0) {
                snapPicView.setShadow(true);
            } else if (selectedFrame.getName().compareTo("border_feather") == 0) {
                snapPicView.setFeatherBitmap(true);
            } else if (selectedFrame.getName().compareTo("border_overlay") == 0) {
                snapPicView.setOverlapping(true);
            } else {
                snapPicView.setBorder(selectedFrame, null);
            }
        }

        resetMainViewSize(curRatio == 0.0f ? originalRatio : curRatio);
    }


    /*    * 更新背景图
     *
     * @param bit       【原始】的Bitmap
     * @param curRatio  裁剪的布局Ratio
     */
    public void applyBitmapAndRatio(Bitmap bit, float curRatio, boolean isChangeImage) {
        // 背景设置
        if (bit == null || bit.isRecycled() || (bit == sourceBitmap)) {
            if (isChangeImage) {
                snapPicView.setPictureMatrix(null);
            }
        } else {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
            }
            sourceBitmap = bit;
            snapPicView.setBitmap(bit);
        }

        // Without a blurred background, or with ratio 0, an existing foreground resource is laid
        // out again at the new ratio; if there is none, the background is hidden.
        if (!snapPicView.getIsBlurBackground() || curRatio == 0.0f) {
            if (snapPicView.getCurrentForeRes() != null) {
                snapPicView.setForeRes(snapPicView.getCurrentForeRes(), curRatio);
            } else {
                snapPicView.setIsVisibleBg(false);
            }
        } else {
            snapPicView.setIsVisibleBg(true);
            snapPicView.setBlurBackground(0, (float) blurValue / 100, true, curRatio);
            snapPicView.setColorbg(backgroundColor);


        }

        snapPicView.setOnGetResultBitmapListener(this);

        if (selectedFrame != null && selectedFrame.getName() != null) {
            snapPicView.setOverlapping(false);
            snapPicView.setFeatherBitmap(false);
            snapPicView.setShadow(false);
            snapPicView.resetBorder();
            if (selectedFrame.getName().compareTo("border_shadow") == 0) {
                snapPicView.setShadow(true);
            } else if (selectedFrame.getName().compareTo("border_feather") == 0) {
                snapPicView.setFeatherBitmap(true);
            } else if (selectedFrame.getName().compareTo("border_overlay") == 0) {
                snapPicView.setOverlapping(true);
            } else {
                snapPicView.setBorder(selectedFrame, null);
            }
        }

        resetMainViewSize(curRatio == 0.0f ? originalRatio : curRatio);
    }


    //返回指定ratio 设置相应的布局大小
    private void resetMainViewSize(float ratio) {
        // This is an exact float comparison, so only a ratio equal to originalRatio marks the
        // canvas as original.
        if (originalRatio != ratio) {
            snapPicView.setOriginalRatio(false);
        } else {
            snapPicView.setOriginalRatio(true);
        }
        int imageContainerHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2px(this, 210);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        FrameLayout.LayoutParams llBest = (FrameLayout.LayoutParams) snapPicView
                .getLayoutParams();
        if (imageContainerHeight > screenWidth) {
            llBest.width = screenWidth;
            float scaledHeight = screenWidth / ratio;
            llBest.height = (int) scaledHeight;
            if (scaledHeight > imageContainerHeight) {
                llBest.height = imageContainerHeight;
                llBest.width = (int) (llBest.height * ratio);
            }
        } else {
            float scaledWidth = imageContainerHeight * ratio;
            llBest.width = (int) scaledWidth;
            llBest.height = imageContainerHeight;
            if (scaledWidth > screenWidth) {
                llBest.width = screenWidth;
                llBest.height = (int) (llBest.width / ratio);
            }
        }
        Log.i("ImgLayout", "SquareBar resetMainViewWH width:" + llBest.width + "  height:" + llBest.height + "   containerHeight:" + imageContainerHeight + "  screenWidth:" + screenWidth);

        int curSizeW = llBest.width;
        int curSizeH = llBest.height;

        // The ratio is recomputed from the truncated integer size, so it can differ slightly from
        // the requested one.
        resultRatio = curSizeW / (curSizeH * 1.0f);
        Log.i("ImgLayout", "SquareBar resetMainViewWH curResultRatio:" + resultRatio);

        snapPicView.setLayoutParams(llBest);
        snapPicView.resize(curSizeW, curSizeH);

        snapPicView.getBMStickerCanvasView().invalidate();
    }


    @Override
    public void onActionClick(BodyActionRootView.ActionType action) {

        switch (action) {
            case LARGEEYE:
                showLargeEye();
                break;
            case HAIRCOLOR:
                if (hairCanvasBottomView == null) {
                    showHairBottom();
                } else {
                    hairColorView.setImage(sourceBitmap);
                    hairCanvasBottomView.resetMask();
                }
                snapPicView.setVisibility(View.INVISIBLE);
                hairCanvasBottomView.setCompareButton(btn_compare);
                hairCanvasBottomView.setUndoButton(undoView);
                hairCanvasBottomView.onShow();
                break;
            case LIP:
                if (lipCanvasBottomView == null) {
                    showLipBottom();

                } else {
                    lipColorView.setImage(sourceBitmap);
                    lipCanvasBottomView.reset();
                }
                snapPicView.setVisibility(View.INVISIBLE);
                lipCanvasBottomView.setUndoButton(undoView);
                lipCanvasBottomView.setCompareButton(btn_compare);
                lipCanvasBottomView.onShow();
                break;
            case SLIMFACE:
                showSlimBody();
                break;
            case STRETCH:
                showStretchLegs();
                break;
            case BREAST:
                showBreastShaper();
                break;
            case STICKER:
                if (stickerBottomView == null) {
                    showStickerBottom();
                }
                StickerStoreDetailActivity.actionType = 3;
                stickerBottomView.show();
                stickerBottomView.getBottomViewHeight();
                break;
        }
        // A second tap on a shaper, slim or stretch action has closed its editor and emptied the
        // container, so the bar and layout go back as on cancel.
        if (editorContainer.getChildCount() == 0 && (action == BodyActionRootView.ActionType.LARGEEYE
                || action == BodyActionRootView.ActionType.SLIMFACE || action == BodyActionRootView.ActionType.STRETCH
                || action == BodyActionRootView.ActionType.BREAST)) {
            onBottomViewClose();
            return;
        }
        // Every other action hides the top bar and lifts the layout by 60dp; onBottomViewClose
        // shows the bar and moves the layout back to 0.
        topBar.setVisibility(View.GONE);
        bottomOffset = ScreenUtils.dp2px(this, 60);
        layoutContainer.animate().setDuration(0).translationY(-bottomOffset).start();
    }

    /**
     * The color view receives the image before it becomes the panel's mask, and the mask is sized
     * to the source. The tips view is added hidden-ready to rootContainer and is shown only when
     * the panel calls its tips listener.
     */
    private void showLipBottom() {
        lipCanvasBottomView = new LipCanvasBottomView(this);
        lipCanvasBottomView.init();
        lipCanvasBottomView.setMainViewInterface(this);
        lipCanvasBottomView.setOnBottomViewCloseListener(this);

        lipColorView.setImage(sourceBitmap);
        lipCanvasBottomView.setMaskView(lipColorView);
        //添加提示
        final TipsView tipsView = new TipsView(this);
        tipsView.setGif("gifs/gif_body_tips_lip.gif");
        tipsView.setTitle("LIPSTICK");
        tipsView.setMessage("Pinch to zoom in, use two fingers to move the photo, swipe over lip to lipstick.");
        lipCanvasBottomView.setOnTipsShowListener(() -> showLipTips(tipsView));

        lipCanvasBottomView.refresh();
        lipCanvasBottomView.createMaskView(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        lipCanvasBottomView.setBarViewControlListener(this);
        lipCanvasBottomView.reset();
        bottomViewRoot.addView(lipCanvasBottomView);
        rootContainer.addView(tipsView);
    }

    private static void showLipTips(TipsView view) {
        view.setVisibility(View.VISIBLE);

    }

    /**
     * Same setup as showLipBottom, for hair: the image goes into the color view, the mask is
     * created at source size and reset, and the tips view waits for the panel's listener.
     */
    private void showHairBottom() {
        hairCanvasBottomView = new HairCanvasBottomView(this);
        hairCanvasBottomView.init();
        hairCanvasBottomView.setMainViewInterface(this);
        hairCanvasBottomView.setOnBottomViewCloseListener(this);

        hairColorView.setImage(sourceBitmap);
        hairCanvasBottomView.setMaskView(hairColorView);

        //添加提示
        final TipsView tipsView = new TipsView(this);
        tipsView.setGif("gifs/gif_body_tips_haircolor.gif");
        tipsView.setTitle("HAIRCOLOR");
        tipsView.setMessage("Pinch to zoom in, use two fingers to move the photo, swipe over hair to change color.");
        hairCanvasBottomView.setOnTipsShowListener(() -> showHairTips(tipsView));

        hairCanvasBottomView.refresh();
        hairCanvasBottomView.initMask(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        hairCanvasBottomView.setBarViewControlListener(this);
        hairCanvasBottomView.resetMask();
        bottomViewRoot.addView(hairCanvasBottomView);
        rootContainer.addView(tipsView);
    }

    private static void showHairTips(TipsView view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Preview widgets used by showResultPreview and hideResultPreview.
     */
    private ImageView previewImageView;
    /**
     * Passed to the hair and lip panels as their compare button.
     */
    @BindView(R.id.btn_compare)
    ImageView btn_compare;
    private FrameLayout previewContainer;
    private ImageView previewPointView;

    /**
     * Its selected state means the 1:1 or custom ratio is applied; unselected means the source
     * ratio.
     */
    @BindView(R.id.flbt_squareBig)
    ImageView floatbtSquare;

    @OnClick({R.id.flbt_squareBig})
    public void onViewClicked() {
        if (floatbtSquare.isSelected()) {
            applyBitmapAndRatio(TemplateBodyActivity.sourceBitmap, (TemplateBodyActivity.sourceBitmap.getWidth() / (TemplateBodyActivity.sourceBitmap.getHeight() * 1.0f)), true);
            selectedRatio = TemplateBodyActivity.sourceBitmap.getWidth() / (TemplateBodyActivity.sourceBitmap.getHeight() * 1.0f);
            floatbtSquare.setSelected(false);
            selectRatio(0.0f);

        } else {
            if (lastSavedRatio != 0.0f && Math.abs(lastSavedRatio - TemplateBodyActivity.sourceBitmap.getWidth() / (TemplateBodyActivity.sourceBitmap.getHeight() * 1.0f)) > 0.05) {
                applyBitmapAndRatio(TemplateBodyActivity.sourceBitmap, lastSavedRatio, true);
                floatbtSquare.setSelected(true);
                selectRatio(lastSavedRatio);
            } else {
                applyBitmapAndRatio(TemplateBodyActivity.sourceBitmap, 1.0f, true);
                selectedRatio = 1.0f;
                floatbtSquare.setSelected(true);
                selectRatio(1.0f);
            }
        }
        Log.i("ImgLayout", "curSelectRatio:" + selectedRatio);

    }

    /**
     * Marks each ratio entry whose scale is within 0.05 of the given value. If several entries
     * match, the last match is the one left selected. Nothing happens while the ratio panel is
     * absent.
     */
    private void selectRatio(float curRatio) {
        if (ratioBottomView != null) {
            List<ScaledRes> dataList = ratioBottomView.getDataList();
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (Math.abs(curRatio - dataList.get(i).getScale()) < 0.05) {
                        ratioBottomView.setSelectedRes(dataList.get(i));
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.CustomDialog);
            loadingDialog.setContentView(new LoadingView(this));
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        boolean destroyed = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            destroyed = isDestroyed();
        }
        if (loadingDialog == null || !loadingDialog.isShowing() || isFinishing() || destroyed) {

        } else {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showResultPreview(Bitmap preview) {
        if (previewImageView != null) {
            if (preview != null && !preview.isRecycled()) {
                if (previewContainer.getVisibility() != View.VISIBLE) {
                    previewContainer.setVisibility(View.VISIBLE);
                }
                previewImageView.setImageBitmap(preview);
            }
        }
    }

    @Override
    public void hideResultPreview() {
        if (previewImageView != null) {
            if (previewContainer.getVisibility() == View.VISIBLE) {
                previewContainer.setVisibility(View.GONE);
                previewImageView.setImageBitmap(null);
            }
        }
    }

    /**
     * These sticker callbacks are required by StickerCallBack and have no body in this activity.
     */
    @Override
    public void onStickerSelected(StickerItem stickerItem) {

    }

    @Override
    public void onStickerMoved() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.isFinishing()) {
            ImageCropper.release();
        }
    }

    private void onTagSizeChanged(int len_text, int color) {
    }

    private static void onProgressClick(View view) {
    }

    @Override
    public void onStickerNoneSelected() {

    }

    @Override
    public void onStickerEdit() {

    }

    @Override
    public void onStickerDoubleClicked() {

    }

    @Override
    public void onStickerTouched(StickerItem stickerItem) {

    }

    @Override
    public void onStickerTouchUp() {

    }
}
