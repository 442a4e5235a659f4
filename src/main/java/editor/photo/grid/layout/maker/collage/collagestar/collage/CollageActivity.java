/*
 * Loads the photos whose URI strings arrive in the launching intent, lays them out in a
 * TemplateView collage, and lets the user change its layout, ratio, borders, background and
 * filters. It also adds stickers, text, draggable text tags and a mosaic layer, then exports
 * everything as a PNG and opens the share screen. Each option panel is created lazily inside
 * bottomViewRoot the first time it is needed. Opening a panel slides the collage up, and closing
 * one slides it back. The templateEditing flag decides whether filter and transform actions apply
 * to one selected photo or to the whole collage. setupPhotos must run before any panel is built,
 * because it creates the catalogs the panels read.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage;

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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melralin.libfuncview.masicview.MasicView;
import com.melralin.snappic.activity.ExitConfirmDialog;
import com.melralin.snappic.snap.BestDragSnapView;
import com.melralin.snappic.snap.BestKeyboardLayout;
import com.melralin.snappic.snap.BestSnapMainLayout;
import com.melralin.snappic.snap.TextFrameItem;
import com.melralin.snappic.snap.TextFrameLoader;
import com.melralin.snappic.snap.TextFrameSource;
import com.melralin.snappic.snap.TextToolView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.ads3.AdLoader;
import editor.photo.grid.layout.maker.collage.collagestar.ads3.InterstitialAdLoader;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.BaseActivity;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapLoader;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.callback.BitmapLoadCallback;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.AppHelper;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.ads.InterstitialCounter;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.CollageActionRootView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.CollageBorderView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.CollageBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.FilterAdjustBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.FilterBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.LayoutProportionBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.StickerBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.TemplateViewEditBar;
import editor.photo.grid.layout.maker.collage.collagestar.model.TaskCallback;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.CollageLayoutBuilder;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.CollageStyles;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.FilterCatalog;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.ListBase;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.RatioCatalog;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.RemoteStickerCatalog;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FlagRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;
import editor.photo.grid.layout.maker.collage.collagestar.share.CSShareActivity;
import editor.photo.grid.layout.maker.collage.collagestar.share.save.BitmapSaver;
import editor.photo.grid.layout.maker.collage.collagestar.share.save.SaveCallback;
import editor.photo.grid.layout.maker.collage.collagestar.share.save.SharePaths;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.SingleCanvasBottomView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.peditor.instatextview.textview.InstaTextConfig;
import org.peditor.instatextview.textview.TxInstaTextView3;
import org.peditor.lib.sticker.callback.StickerCallBack;
import org.peditor.lib.sticker.model.StickerItem;
import org.peditor.lib.sticker.view.StStickerCanvasView;
import org.peditor.lib.text.sticker.model.TextSticker;

/**
 * Besides its own work, the activity listens to tag snaps, panel closes, action buttons, border
 * sliders, the single-photo edit bar and sticker canvas events. It forwards sticker events on to
 * the listeners in stickerListeners.
 */
public class CollageActivity extends BaseActivity
        implements
        BestDragSnapView.OnSnapListener,
        BottomView.OnBottomViewCloseListener,
        CollageActionRootView.OnActionClickListener,
        CollageBorderView.OnBorderChangeListener,
        TemplateViewEditBar.OnEditActionListener,
        StickerCallBack {
    /**
     * Container for every bottom panel. onKeyDown also walks its children so an open panel can
     * consume the back key.
     */
    @BindView(R.id.bottomViewRoot)
    FrameLayout bottomViewRoot;

    private TemplateViewEditBar templateEditBar;
    private TemplateView templateView;
    /**
     * Catalog of background styles shown on the background tab of the collage panel. It is created
     * in setupPhotos.
     */
    private ListBase<BitmapGroupRes<BitmapRes>> backgroundSource;
    /**
     * Supplies collage layouts for the photo count. setupPhotos creates it only for a single
     * photo, and applyTemplate creates it otherwise.
     */
    private CollageLayoutBuilder layoutSource;
    private FilterCatalog filterSource;
    private RatioCatalog proportionSource;
    private RemoteStickerCatalog stickerSource;
    private final List<Uri> photoUris = new ArrayList<>();
    /**
     * Decoded photos in URI order. They replace this empty list once loading succeeds.
     */
    private List<Bitmap> photoBitmaps = new ArrayList<>();
    /**
     * Bitmaps that onStickerDelete recycles when the deleted sticker uses one of them.
     */
    private List<Bitmap> unusedBitmaps = new ArrayList<>();
    private InterstitialAdLoader interstitialAdLoader;
    private StickerBottomView stickerBottomView;
    private FilterBottomView filterBottomView;
    private FilterAdjustBottomView filterAdjustBottomView;
    private CollageBottomView collageBottomView;
    private LayoutProportionBottomView proportionBottomView;
    private SingleCanvasBottomView singleCanvasBottomView;
    @BindView(R.id.canvasView)
    StStickerCanvasView canvasView;
    @BindView(R.id.mosaic_view)
    MasicView mosaicView;

    /**
     * Receivers of sticker canvas events. The list is created in initTextTools, and
     * addStickerListener ignores additions made before that.
     */
    private List<StickerCallBack> stickerListeners;
    /**
     * Sticker last reported as selected, cleared on delete or when nothing is selected.
     */
    private StickerItem currentSticker;
    /**
     * Handle of the repeating task that runs while an edit button is held. It is replaced on each
     * long press.
     */
    private ScheduledFuture<?> repeatTask;
    /**
     * True while one photo of the collage is selected for individual editing. Filter choices then
     * target that photo's own filter and strength.
     */
    private boolean templateEditing = false;

    /**
     * Builds the collage image only when the click filter lets this click through.
     */
    private void onSaveClick(View v) {
        if (ViewClickFilter.allowClick(v)) {
            exportCollage();
        }
    }

    /**
     * Asks for confirmation before leaving. Confirming shows the interstitial, whose listener then
     * finishes the activity.
     */
    private void onBackClick(View v) {
        if (ViewClickFilter.allowClick(v)) {
            ExitConfirmDialog.show(this, new ExitConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    cancelEdit();
                }

                @Override
                public void onCancel() {

                }
            });

        }
    }

    /**
     * Expects a string list extra named "uris" and finishes at once without it. Photos are then
     * decoded in the background at a size limit derived from their count, while the buttons and
     * the interstitial are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_layout_main_activity);
        ButterKnife.bind(this);

        List<String> uris = getIntent().getStringArrayListExtra("uris");
        if (uris == null) {
            finish();
            return;
        }
        for (String uri : uris) {
            photoUris.add(Uri.parse(uri));
        }

        // The limit depends on how many photos share the collage, so more photos can be decoded at
        // a smaller size.
        int maxSize = ImageSizeUtils.maxImageSize(photoUris.size());
        BitmapLoader.load(this, photoUris, maxSize, new BitmapLoadCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(List<Bitmap> bitmaps) {
                // Everything else in the editor depends on the decoded bitmaps, so it is built
                // from here rather than directly in onCreate.
                setupPhotos(bitmaps);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
        templateView = findViewById(R.id.template_view);
        findViewById(R.id.layout_main_top_view_btn_save).setOnClickListener(this::onSaveClick);
        findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        // The interstitial is requested up front so it can be ready by the time the user leaves
        // the editor.
        interstitialAdLoader = new InterstitialAdLoader("YOUR_AD_UNIT_ID", this);
        interstitialAdLoader.setController(new InterstitialCounter(this));
        interstitialAdLoader.setListener(new AdLoader.AdLoadListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed(Error error) {
            }

            // The activity closes as soon as the ad appears, and it also closes when no ad is
            // ready. Leaving therefore never waits on an ad.
            @Override
            public void onAdShown() {
                finish();
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdNotReady() {
                finish();
            }

            @Override
            public void onAdClosed() {

            }
        });
        interstitialAdLoader.requestLoad();
    }

    /**
     * Leaving goes through the ad loader. The listener set in onCreate calls finish once the ad is
     * shown or reported not ready.
     */
    private void cancelEdit() {
        interstitialAdLoader.show();
    }

    /**
     * Selection handles are cleared first so they are not drawn into the exported image. The
     * result is requested at 960 and passed to shareBitmap when ready.
     */
    private void exportCollage() {
        showLoading();
        canvasView.hideSelection();
        templateView.clearSelected();
        templateView.createResultBitmap(960, bitmap -> shareBitmap(bitmap), canvasView);
    }

    /**
     * The mosaic layer is painted onto the rendered bitmap in place, then the bitmap is saved as
     * PNG under the app's pictures location. ShareCallback receives the original dimensions.
     */
    private void shareBitmap(Bitmap bitmap) {
        BitmapSaver.saveBitmap(getApplicationContext(),
                drawMosaicOnto(bitmap),
                SharePaths.PICTURESAPPDIR,
                getResources().getString(R.string.app_name),
                Bitmap.CompressFormat.PNG,
                new ShareCallback(this, bitmap.getWidth(), bitmap.getHeight()));
    }

    /**
     * Holds the activity weakly so a slow save does not keep a closed activity alive. When the
     * activity is gone, both callbacks do nothing.
     */
    private static class ShareCallback implements SaveCallback {
        WeakReference<CollageActivity> activityRef;
        private int width;
        private int height;

        public ShareCallback(CollageActivity activity, int width, int height) {
            activityRef = new WeakReference<>(activity);
            this.width = width;
            this.height = height;
        }

        @Override
        public void onSaved(String path, Uri uri) {
            CollageActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.hideLoading();
            Intent intent = new Intent(activity, CSShareActivity.class);
            // The share screen gets the longer side of the image. For example, a 960 by 720 result
            // sends 960.
            intent.putExtra("keyShareBmpWidth", Math.max(width, height));
            intent.putExtra("keyShareBmp", uri.toString());
            intent.putExtra("keyShareBmpPath", path);
            intent.putExtra("fromPreviewActivity", "no");
            activity.startActivity(intent);
        }

        @Override
        public void onSaveFailed(Exception e) {
            CollageActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.hideLoading();
        }
    }

    /**
     * Builds the editor from the decoded photos. An empty or missing list only shows a toast and
     * leaves the screen without a collage.
     */
    private void setupPhotos(List<Bitmap> bitmaps) {
        photoBitmaps = bitmaps;
        if (photoBitmaps == null || photoBitmaps.size() < 1) {
            Toast.makeText(CollageActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
            hideLoading();
            return;
        }
        // With exactly one photo whose width is positive, the layout builder also receives that
        // photo's size. A null or zero-width photo falls back to the count-only builder, and
        // several photos leave layoutSource for applyTemplate to create.
        if (photoBitmaps.size() == 1) {
            if (bitmaps.get(0) == null || bitmaps.get(0).getWidth() <= 0) {
                layoutSource = new CollageLayoutBuilder(this, photoBitmaps.size());
            } else {
                layoutSource = new CollageLayoutBuilder(this, photoBitmaps.size(), bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight());
            }
        }
        backgroundSource = new CollageStyles(this);
        filterSource = new FilterCatalog(this);
        proportionSource = new RatioCatalog(this);
        stickerSource = new RemoteStickerCatalog(this);
        applyTemplate();
        hideLoading();
        // The mosaic layer starts as a blank transparent square as wide as the screen and ignores
        // touches until a panel enables it.
        mosaicView.setTouchable(false);
        int size = ScreenUtils.getScreenWidth(this);
        mosaicView.initBitmap(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
        // Sticker data is fetched on the shared executor so the network or disk work stays off the
        // main thread.
        AppHelper.getInstance()
                .getExecutor()
                .execute(this::loadStickerData);

        initTextTools();

        // Selecting one photo opens the edit bar and routes later actions to that photo.
        // Unselecting resets the selection, closes every panel and slides the collage back.
        templateView.setSinglePhotoListener(new TemplateView.OnSinglePhotoListener() {
            @Override
            public void onPhotoSelected() {
                showTemplateEditBar();
                templateEditing = true;
            }

            @Override
            public void onPhotoUnselected() {
                templateView.resetSelected();
                hideBottomViews();
                onBottomViewClose();
                templateEditing = false;
            }
        });
    }

    /**
     * When the fetch completes before the sticker panel exists, nothing is updated, because
     * createStickerBottom reads the finished items itself later. Otherwise the new data is set and
     * the refresh is posted to the view's thread.
     */
    private void loadStickerData() {
        stickerSource.fetch(new TaskCallback() {
            @Override
            public void onComplete() {
                if (stickerBottomView == null) {
                    return;
                }
                stickerBottomView.setStickerAdapterData(stickerSource.getItems());
                stickerBottomView.post(this::finishStickerLoad);
            }

            private void finishStickerLoad() {
                stickerBottomView.notifyDataChanged();
            }

            @Override
            public void onError(Error error) {
                Log.e("CollageActivity", "error: ", error);
            }

            @Override
            public void onProgress(int percent) {

            }
        });
    }

    /**
     * The edit bar is created and added to bottomViewRoot only once. A later call returns early if
     * the bar is already visible, and otherwise hides the other panels before showing the bar.
     */
    private void showTemplateEditBar() {
        if (templateEditBar == null) {
            templateEditBar = new TemplateViewEditBar(this);
            templateEditBar.setOnActionClickListener(this);
            templateEditBar.init();
            templateEditBar.setOnBottomViewCloseListener(this::onTemplateEditClose);
            bottomViewRoot.addView(templateEditBar);
        }
        if (templateEditBar.isShown()) {
            return;
        }
        hideBottomViews();
        templateEditBar.bringToFront();
        templateEditBar.show();
        // The collage is lifted by half of the bar height minus 50dp, and never further than the
        // gap between its top and the top bar. For example, a 600px bar at 150px per 50dp gives
        // 225px, which becomes 180px if the gap is 180px.
        int templateTranslationY = (int) ((templateEditBar.getBottomViewHeight() - ScreenUtils.dp2px(this, 50))/2.0f);
        int restY = templateView.getTop() - topView.getBottom();
        if (templateTranslationY > restY) {
            templateTranslationY = restY;
        }
        templateView.animate().setDuration(300).translationY(-templateTranslationY).start();
    }

    /**
     * Closing the edit bar ends single-photo editing, drops the selection and slides the collage
     * back to its resting place.
     */
    private void onTemplateEditClose() {
        if (templateEditing) {
            templateEditing = false;
        }
        templateView.clearSelected();
        onBottomViewClose();
    }

    /**
     * Hides every panel that exists and is visible. The null checks are needed because each panel
     * is created only on first use.
     */
    private void hideBottomViews() {
        if (stickerBottomView != null && stickerBottomView.isShown()) {
            stickerBottomView.hide();
        }
        if (filterBottomView != null && filterBottomView.isShown()) {
            filterBottomView.hide();
        }
        if (filterAdjustBottomView != null && filterAdjustBottomView.isShown()) {
            filterAdjustBottomView.hide();
        }
        if (proportionBottomView != null && proportionBottomView.isShown()) {
            proportionBottomView.hide();
        }
        if (collageBottomView != null && collageBottomView.isShown()) {
            collageBottomView.hide();
        }
        if (templateEditBar != null && templateEditBar.isShown()) {
            templateEditBar.hide();
        }
        if (singleCanvasBottomView != null && singleCanvasBottomView.isShown()) {
            singleCanvasBottomView.hide();
        }
    }

    /**
     * Views of the text tag overlay, all looked up in initKeyboardViews.
     */
    BestKeyboardLayout tagKeyboardLayout;
    BestDragSnapView dragSnapView;
    EditText tagEditText;
    ImageView tagImageView;
    @BindView(R.id.instaTextView3)
    TxInstaTextView3 txInstaTextView3;
    /**
     * Frame style applied to the tag being edited. It is passed to the drag view when the tag is
     * committed.
     */
    TextFrameItem currentTagSticker;
    InputMethodManager inputMethodManager;
    /**
     * The tag tool view currently attached to toolFrame, or null when no tag tool is open.
     */
    TextToolView tagSticker;
    FrameLayout toolFrame;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.btn_undo)
    View btn_undo;
    @BindView(R.id.btn_redo)
    View btn_redo;
    boolean tagEditing = false;
    boolean tagVisible = false;
    Bitmap lastBitmap = null;

    /**
     * The sticker canvas must be initialised and rendering before the text view is attached to it.
     * The text view is then registered so it receives the same sticker events as this activity.
     */
    private void initTextTools() {
        canvasView.initCanvas();
        canvasView.startRender();
        canvasView.setStickerCallBack(this);
        stickerListeners = new ArrayList<>();
        InstaTextConfig.init(this);
        txInstaTextView3.getShowTextView()
                .setStickerCanvasView(canvasView);
        addStickerListener(
                txInstaTextView3.getShowTextView());
        txInstaTextView3.setFinishEditTextCall(new TxInstaTextView3.FinishEditTextCall() {
            @Override
            public void onStartEditText() {

            }

            @Override
            public void onFinishEditText() {
                // Finishing a text edit slides the collage back down.
                onBottomViewClose();
            }
        });
    }

    public void addStickerListener(StickerCallBack listener) {
        if (stickerListeners != null) {
            stickerListeners.add(listener);
        }
    }

    /**
     * Layout 0 is the default. It is applied as a square of screen width, and the photos are
     * assigned only when the layout exists and at least one photo is present.
     */
    private void applyTemplate() {
        if (layoutSource == null) {
            layoutSource = new CollageLayoutBuilder(this, photoBitmaps.size());
        }
        CollageProject templateRes = layoutSource.getLayout(0);
        if (templateRes != null && photoBitmaps.size() > 0) {
            templateView.photoCount = photoBitmaps.size();
            templateView.setTemplate(templateRes, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this));
            templateView.setBitmapList(photoBitmaps);
            templateView.setBitmaps(photoBitmaps, true);
        }
        bindActionRoot();
        initKeyboardViews();
    }

    /**
     * Action buttons report to onActionClick. The layout builder also receives the photos,
     * presumably for drawing its layout previews.
     */
    private void bindActionRoot() {
        CollageActionRootView rootView = findViewById(R.id.actionRootView);
        rootView.setOnActionClickListener(this);
        layoutSource.fillBitmaps(photoBitmaps);
    }

    /**
     * Releases the collage view and resets the ad loader. Both checks matter because onCreate may
     * finish before either is created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (templateView != null) {
            templateView.release();
        }
        if (interstitialAdLoader != null) {
            interstitialAdLoader.reset();
        }
    }

    /**
     * Slider values are scaled by 100, so 0.25 becomes a border of 25. The layout is then rebuilt
     * with the current proportion and inner border.
     */
    @Override
    public void onOuterBorderChanged(float v) {
        templateView.outerBorder = (int) (100 * v);
        templateView.applyLayout(templateView.proportion, templateView.outerBorder, templateView.innerBorder);
    }

    @Override
    public void onInnerBorderChanged(float v) {
        templateView.innerBorder = (int) (100 * v);
        templateView.applyLayout(templateView.proportion, templateView.outerBorder, templateView.innerBorder);
    }

    /**
     * Uses the same ×100 scaling as the border sliders.
     */
    @Override
    public void onRadiusChanged(float v) {
        templateView.setRadius((int) (100 * v));
    }

    @Override
    public void onExitClick() {
        ExitConfirmDialog.show(this, new ExitConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                cancelEdit();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Opens the panel for the tapped action and then lifts the collage by an amount derived from
     * that panel's height. SNAP and TEXT leave bottomY at 99999, so the clamp below lifts the
     * collage all the way up to the top bar.
     */
    @Override
    public void onActionClick(CollageActionRootView.ActionType type) {
        int bottomY = 99999;
        switch (type) {
            // COLLAGE, BORDER and BACKGROUND share a single panel and differ only in the tab
            // selected: 0, 1 or 2.
            case COLLAGE:
                if (collageBottomView == null) {
                    createCollageBottom();
                }
                collageBottomView.setSelectedPos(0);
                collageBottomView.show();
                bottomY = collageBottomView.getBottomViewHeight();
                break;
            case BORDER:
                if (collageBottomView == null) {
                    createCollageBottom();
                }
                collageBottomView.setSelectedPos(1);
                collageBottomView.show();
                bottomY = collageBottomView.getBottomViewHeight();
                break;
            case BACKGROUND:
                if (collageBottomView == null) {
                    createCollageBottom();
                }
                collageBottomView.setSelectedPos(2);
                collageBottomView.show();
                bottomY = collageBottomView.getBottomViewHeight();
                break;
            case FILTER:
                if (filterBottomView == null) {
                    createFilterBottom();
                }
                filterBottomView.bringToFront();
                // The highlighted filter is that of the selected photo while single-photo editing,
                // and the collage's filter otherwise.
                filterBottomView.setSelectedRes(templateEditing ? templateView.singleFilterRes : templateView.filterRes);
                filterBottomView.show();
                bottomY = filterBottomView.getBottomViewHeight();
                break;
            case STICKER:
                if (stickerBottomView == null) {
                    createStickerBottom();
                }
                // This static flag is read by the sticker store screen, and 2 is the value this
                // screen uses.
                StickerStoreDetailActivity.actionType = 2;
                stickerBottomView.show();
                bottomY = stickerBottomView.getBottomViewHeight();
                break;
            case SNAP:
                showTagInput(false);
                break;
            case TEXT:
                showTextEditor();
                break;
            // A newly created canvas panel gets its image in createCanvasBottom. Reopening it
            // renders a fresh 960 image with the mosaic, so the panel shows the current collage.
            case CANVAS:
                if (singleCanvasBottomView == null) {
                    createCanvasBottom();
                } else {
                    singleCanvasBottomView.setBitmap(drawMosaicOnto(templateView.getResultBitmap(960)));
                }
                singleCanvasBottomView.show();
                bottomY = singleCanvasBottomView.getBottomViewHeight();
                break;
            default:
                bottomY = 0;
        }
        // Same rule as in showTemplateEditBar: half of the panel height minus 50dp, capped by the
        // space above the collage.
        int templateTranslationY = (int) ((bottomY - ScreenUtils.dp2px(this, 50))/2.0f);
        int restY = templateView.getTop() - topView.getBottom();
        if (templateTranslationY > restY) {
            templateTranslationY = restY;
        }
        templateView.animate().setDuration(300).translationY(-templateTranslationY).start();
    }

    /**
     * The canvas panel drives the shared mosaic view and the undo and redo buttons in the top bar.
     */
    private void createCanvasBottom() {
        singleCanvasBottomView = new SingleCanvasBottomView(this);
        singleCanvasBottomView.setBitmap(drawMosaicOnto(templateView.getResultBitmap(960)));
        singleCanvasBottomView.setOnBottomViewCloseListener(this);
        singleCanvasBottomView.setMosaicView(mosaicView);
        singleCanvasBottomView.setUndoRedoViews(btn_undo, btn_redo);
        singleCanvasBottomView.init();
        bottomViewRoot.addView(singleCanvasBottomView);
    }

    /**
     * Paints the current mosaic layer over the bitmap, centred and scaled to fit, and returns the
     * same bitmap object. The bitmap must be mutable because it is drawn on through a Canvas. It
     * is returned untouched if either view or bitmap has no size, or the mosaic bitmap is missing
     * or recycled.
     */
    private Bitmap drawMosaicOnto(Bitmap bitmap) {
        if (bitmap != null && mosaicView != null && mosaicView.getWidth() > 0 && mosaicView.getHeight() > 0 && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            Bitmap mosaicBp = mosaicView.getImageBitmap();
            if (mosaicBp != null && !mosaicBp.isRecycled()) {
                Canvas canvas = new Canvas(bitmap);
                float mosaicAspect = mosaicBp.getWidth() * 1.0f / mosaicBp.getHeight();
                Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                int width, height;
                // A wider mosaic fills the width and a narrower one fills the height. For example,
                // a 1080 square on a 960 square takes the else branch and covers 0 to 960 both
                // ways.
                if (mosaicAspect > rect.width() / rect.height()) {
                    width = rect.width();
                    height = (int) (width / mosaicAspect);
                } else {
                    height = rect.height();
                    width = (int) (height * mosaicAspect);
                }
                // Centres the fitted rectangle. A 960 by 720 area on a 960 by 960 bitmap gets a
                // top of 120 and a bottom of 840.
                rect.left = (bitmap.getWidth() - width) / 2;
                rect.right = rect.left + width;
                rect.top = (bitmap.getHeight() - height) / 2;
                rect.bottom = rect.top + height;
                canvas.drawBitmap(mosaicView.getImageBitmap(), new Rect(0, 0, mosaicBp.getWidth(), mosaicBp.getHeight()), rect, null);
            }
        }
        return bitmap;
    }

    private void createStickerBottom() {
        stickerBottomView = new StickerBottomView(this);
        stickerBottomView.setStickerAdapterData(stickerSource.getItems());
        stickerBottomView.setStickerListener(res -> { addStickerFromRes(res); });
        stickerBottomView.init();
        stickerBottomView.setOnBottomViewCloseListener(this);
        bottomViewRoot.addView(stickerBottomView);
    }

    /**
     * At most 10 stickers are allowed, and beyond that a toast shows the limit. Only FlagRes
     * resources are added: flagged ones are decoded from a file path, the others through
     * BitmapUtils.
     */
    private void addStickerFromRes(BitmapRes bitmapRes) {
        if(canvasView.getStickersCount() < 10) {
            StickerItem item = new StickerItem(300);
            if (!(bitmapRes instanceof FlagRes)) {
                return;
            }
            if (((FlagRes) bitmapRes).isFlagged()) {
                item.setBitmap(BitmapFactory.decodeFile(bitmapRes.getPath()));
            } else {
                item.setBitmap(BitmapUtils.decodeBitmap(getResources(), bitmapRes.getPath()));
            }
            Matrix stMatrix = new Matrix();
            // The offset of 150 is half the 300 given to StickerItem, which centres a 300px
            // sticker in the collage.
            stMatrix.postTranslate(templateView.getWidth() / 2.0f - 150, templateView.getHeight() / 2.0f - 150);
            // runOnUiThread runs at once on the main thread and posts otherwise, so the canvas is
            // always changed on the UI thread.
            runOnUiThread(() -> {
                addSticker(item, stMatrix);
            });
        } else {
            Toast.makeText(this, String.format(this.getResources().getString(R.string.max_selected_sticker_cnt),10), Toast.LENGTH_SHORT).show();
        }
    }

    private void addSticker(StickerItem item, Matrix matrix) {
        canvasView.addSticker(item, new Matrix(), matrix, new Matrix());
        canvasView.invalidate();
    }

    private void createFilterBottom() {
        filterBottomView = new FilterBottomView(this);
        filterBottomView.setFilterAdapterData(filterSource.getResList());
        filterBottomView.setFilterListener(this::onFilterSelected);
        filterBottomView.setOnBottomViewCloseListener(this::onFilterClosed);
        filterBottomView.init();
        bottomViewRoot.addView(filterBottomView);
    }

    /**
     * Tapping the filter that is already applied opens the strength slider, unless the filter has
     * no path or icon. Tapping another filter applies it with the current strength of the same
     * target.
     */
    private void onFilterSelected(BitmapRes res) {
        BitmapRes currentRes = templateEditing ? templateView.singleFilterRes : templateView.filterRes;
        if (currentRes == res) {
            if (res.getPath() == null || res.getIconFileName() == null) {
                return;
            }
            if (filterAdjustBottomView == null) {
                createFilterAdjust();
            }
            filterAdjustBottomView.setProgress(templateEditing ? templateView.singleFilterProgress : templateView.filterProgress);
            filterAdjustBottomView.bringToFront();
            filterAdjustBottomView.show();
        } else {
            templateView.setFilter(res, templateEditing ? templateView.singleFilterProgress : templateView.filterProgress, templateEditing);
        }
    }

    /**
     * While a single photo is being edited, the collage stays raised because the edit bar remains
     * open beneath the closed panel.
     */
    private void onFilterClosed() {
        if (!templateEditing) {
            onBottomViewClose();
        }
    }

    private void createFilterAdjust() {
        filterAdjustBottomView = new FilterAdjustBottomView(this);
        filterAdjustBottomView.setFilterAdjustListener(this::applyFilterAdjust);
        filterAdjustBottomView.init();
        bottomViewRoot.addView(filterAdjustBottomView);
    }

    /**
     * Re-applies the current filter of the active target with the new strength from the slider.
     */
    private void applyFilterAdjust(float strength) {
        templateView.setFilter(templateEditing ? templateView.singleFilterRes : templateView.filterRes, strength, templateEditing);
    }

    /**
     * The panel starts on layout 0 and background 0. Its sliders start from the collage's current
     * radius and borders.
     */
    private void createCollageBottom() {
        collageBottomView = new CollageBottomView(this);
        collageBottomView.setLayoutAdapterData(layoutSource.getLayouts());
        collageBottomView.setLayoutListener(this::onLayoutSelected);
        collageBottomView.setLayoutOnProportionClickListener(this::showProportionBottom);
        collageBottomView.setOnBottomViewCloseListener(this);
        collageBottomView.setLayoutSelectedPos(0);
        collageBottomView.setBorderListener(this);
        collageBottomView.setBorderValues(100 * templateView.getRadius() / 100, 100 * templateView.outerBorder / 100, 100 * templateView.innerBorder / 100);
        collageBottomView.setBackgroundAdapterData(backgroundSource.getItems());
        collageBottomView.setBackgroundListener(res -> setBackgroundRes(res));
        collageBottomView.setBackgroundSelectedPos(0);
        collageBottomView.init();
        bottomViewRoot.addView(collageBottomView);
    }

    /**
     * A new layout keeps the current view size, proportion and borders. The sliders are then
     * refreshed from the view's values after the change.
     */
    private void onLayoutSelected(int pos) {
        CollageProject layout = layoutSource.getLayout(pos);
        templateView.setTemplate(layout, templateView.viewWidth, templateView.viewHeight);
        templateView.applyLayout(templateView.proportion, templateView.outerBorder, templateView.innerBorder);
        collageBottomView.setBorderValues(100 * templateView.getRadius() / 100, 100 * templateView.outerBorder / 100, 100 * templateView.innerBorder / 100);
    }

    private void showProportionBottom() {
        if (proportionBottomView == null) {
            createProportionBottom();
        }
        proportionBottomView.show();
    }

    private void setBackgroundRes(BitmapRes res) {
        templateView.setBackgroundRes(res);
    }

    private void createProportionBottom() {
        proportionBottomView = new LayoutProportionBottomView(this);
        proportionBottomView.setLayoutProportionAdapterData(proportionSource.getResList());
        proportionBottomView.setLayoutProportionListener(this::onProportionSelected);
        proportionBottomView.init();
        bottomViewRoot.addView(proportionBottomView);
    }

    /**
     * A ratio change keeps both border widths and rebuilds the layout around the new proportion.
     */
    private void onProportionSelected(int pos) {
        float proportionValue = proportionSource.getRatio(pos);
        templateView.applyLayout(proportionValue, templateView.outerBorder, templateView.innerBorder);
    }

    /**
     * Every close path ends here, returning the collage to its unshifted position.
     */
    @Override
    public void onBottomViewClose() {
        templateView.animate().translationY(0).setDuration(300).start();
    }

    @Override
    public void onStickerTouched(StickerItem item) {
        
    }

    /**
     * Remembers the sticker so onStickerDelete can find it, then forwards the event to every
     * registered listener.
     */
    @Override
    public void onStickerSelected(StickerItem item) {
        currentSticker = item;
        if (stickerListeners!= null) {
            for (StickerCallBack listener : stickerListeners) {
                listener.onStickerSelected(item);
            }
        }
    }

    /**
     * The canvas removes its current sticker. If that sticker's bitmap is tracked in
     * unusedBitmaps, the bitmap is dropped from the list and recycled, and the event is then
     * forwarded.
     */
    @Override
    public void onStickerDelete() {
        if (currentSticker!= null) {
            canvasView.removeCurSticker();
            Bitmap bitmap = currentSticker.getBitmap();
            for (int i = 0; i < unusedBitmaps.size(); i++) {
                if (bitmap == unusedBitmaps.get(i)) {
                    unusedBitmaps.remove(bitmap);
                    bitmap.recycle();
                    bitmap = null;
                }
            }
            currentSticker = null;
        }
        if (stickerListeners != null) {
            for (StickerCallBack listener : stickerListeners) {
                listener.onStickerDelete();
            }
        }
    }

    @Override
    public void onStickerMoved() {
        
    }

    @Override
    public void onStickerNoneSelected() {
        currentSticker = null;
        if (stickerListeners != null) {
            for (StickerCallBack listener : stickerListeners) {
                listener.onStickerNoneSelected();
            }
        }
    }

    /**
     * Editing a text sticker hides all panels and moves the collage up until its top meets the
     * bottom of the top bar.
     */
    @Override
    public void onStickerEdit() {
        if (stickerListeners != null) {
            for (StickerCallBack listener : stickerListeners) {
                listener.onStickerEdit();
            }
        }
        if (canvasView.getCurRemoveSticker() instanceof TextSticker) {
            hideBottomViews();
            templateView.animate().setDuration(300).translationY(topView.getBottom() - templateView.getTop()).start();
        }
    }

    @Override
    public void onStickerTouchUp() {
        
    }
    /**
     * Adds a new text item to the text view, which opens its own editor.
     */
    protected void showTextEditor() {
        if (txInstaTextView3 != null) {
            txInstaTextView3.addText();
        }
    }

    /**
     * Handles one tap on the single-photo edit bar. Rotation is in steps of 90 degrees, and
     * mirroring passes -180 for left-right and 0 for top-bottom.
     */
    @Override
    public void onEditAction(TemplateViewEditBar.EditAction type) {
        switch (type) {
            case L_ROTATE:
                templateView.rotate(-90.0f);
                break;
            case R_ROTATE:
                templateView.rotate(90.0f);
                break;
            case LR_MIRROR:
                templateView.mirror(-180.0f);
                break;
            case TB_MIRROR:
                templateView.mirror(0.0f);
                break;
            case FILTER:
                if (filterBottomView == null) {
                    createFilterBottom();
                }
                filterBottomView.bringToFront();
                filterBottomView.setSelectedRes(templateEditing ? templateView.singleFilterRes : templateView.filterRes);
                filterBottomView.show();
                break;
            case ZOOM:
                templateView.zoomIn();
                break;
            case NARROW:
                templateView.zoomOut();
                break;
            case MOVE_UP:
                templateView.moveUp();
                break;
            case MOVE_DOWN:
                templateView.moveDown();
                break;
            case MOVE_LEFT:
                templateView.moveLeft();
                break;
            case MOVE_RIGHT:
                templateView.moveRight();
                break;
        }
    }

    /**
     * Any earlier repeat is cancelled first, so only one held action runs at a time. Only zoom and
     * move actions repeat, and the other types just end the old repeat.
     */
    @Override
    public void onEditActionLongPress(TemplateViewEditBar.EditAction type) {
        cancelRepeat(repeatTask);
        switch (type) {
            case ZOOM:
                repeatTask = scheduleRepeat(this::onZoomHold);
                break;
            case NARROW:
                repeatTask = scheduleRepeat(this::onNarrowHold);
                break;
            case MOVE_UP:
                Log.i("postTranslate", "doMoveUp: longPress");
                repeatTask = scheduleRepeat(this::onMoveUpHold);
                break;
            case MOVE_DOWN:
                repeatTask = scheduleRepeat(this::onMoveDownHold);
                break;
            case MOVE_LEFT:
                repeatTask = scheduleRepeat(this::onMoveLeftHold);
                break;
            case MOVE_RIGHT:
                repeatTask = scheduleRepeat(this::onMoveRightHold);
                break;
        }
    }

    /**
     * Each hold step stops repeating as soon as the view reports false for the step.
     */
    private void onZoomHold() {
        if (!templateView.zoomIn()) cancelRepeat(repeatTask);
    }

    private void onNarrowHold() {
        if (!templateView.zoomOut()) cancelRepeat(repeatTask);
    }

    private void onMoveUpHold() {
        if (!templateView.moveUp()) cancelRepeat(repeatTask);
    }

    private void onMoveDownHold() {
        if (!templateView.moveDown()) cancelRepeat(repeatTask);
    }

    private void onMoveLeftHold() {
        if (!templateView.moveLeft()) cancelRepeat(repeatTask);
    }

    private void onMoveRightHold() {
        if (!templateView.moveRight()) cancelRepeat(repeatTask);
    }

    /**
     * Releasing the button always stops the repeat.
     */
    @Override
    public void onEditActionRelease(TemplateViewEditBar.EditAction type) {
        cancelRepeat(repeatTask);
    }

    private void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    // Repeats the action on the UI thread every 30 ms while a button is held.
    ScheduledFuture<?> scheduleRepeat(Runnable runnable) {
        // The first step runs without delay. Each tick is handed to the UI thread because it
        // changes views.
        return AppHelper.getInstance()
                .getScheduler()
                .scheduleAtFixedRate(() -> runOnMain(runnable), 0L, 30L, TimeUnit.MILLISECONDS);
    }

    /**
     * cancel(false) lets a step that is already running finish, and the log records whether
     * cancelling succeeded.
     */
    void cancelRepeat(ScheduledFuture<?> future) {
        if (future != null) {
            Log.i("CollageActivity", future + "cancel: " + future.cancel(false));
        }
    }

    /**
     * Used as a click listener so the clickable tag overlay takes taps itself and they do not
     * reach the views beneath it.
     */
    private static void noopView(View view) {
    }

    private void onTagStateChanged(boolean active) {
    }

    /**
     * Sets up the hidden tag overlay. Its size changes are forwarded to the tag tool, and the drag
     * view reports tag taps to onSnapClick.
     */
    private void initKeyboardViews() {
        tagKeyboardLayout = findViewById(R.id.root_tag_text);
        tagKeyboardLayout.setClickable(true);
        tagKeyboardLayout.setFocusable(true);
        tagKeyboardLayout.setOnClickListener(CollageActivity::noopView);
        tagKeyboardLayout.setVisibility(View.GONE);
        tagKeyboardLayout.setOnSizeChangedListener(this::onKeyboardSizeChanged);
        dragSnapView = findViewById(R.id.drag_snap_view);
        dragSnapView.setOnSnapListener(this);

        tagEditText = findViewById(R.id.edit_tag_text);
        tagImageView = findViewById(R.id.edit_tag_imageView);

        tagEditText.setOnEditorActionListener(this::onTagEditorAction);

        tagEditText.setOnKeyListener(this::onTagKey);

        inputMethodManager = (InputMethodManager) tagEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        toolFrame = findViewById(R.id.vw_tool);
    }

    private void onKeyboardSizeChanged(boolean changed, int w, int h, int oldActionBarHeight) {
        if (tagSticker != null) tagSticker.setLayoutSizes(w, h, oldActionBarHeight);
    }

    /**
     * Done commits the tag and closes the tool. Every editor action is reported as consumed.
     */
    private boolean onTagEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (tagSticker != null) tagSticker.release();
            hideTagInput();
            clearTagSticker(true);
        }
        return true;
    }

    /**
     * Back closes the tag tool the same way Done does. Other keys are left to the default
     * handling.
     */
    private boolean onTagKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tagSticker != null) tagSticker.release();
            hideTagInput();
            clearTagSticker(true);
            return true;
        }
        return false;
    }

    /**
     * Shows the tag overlay. With showEditor true, the collage also moves fully up and the panels
     * close. If a tag tool is already open, the call only removes it and returns; otherwise a new
     * tool is created.
     */
    public void showTagInput(boolean showEditor) {
        tagKeyboardLayout.setVisibility(View.VISIBLE);
        if (showEditor) {
            int templateTranslationY = templateView.getTop() - topView.getBottom();
            templateView.animate().setDuration(300).translationY(-templateTranslationY).start();
            hideBottomViews();
        }

        if (tagSticker != null) {
            clearTagSticker(true);
            return;
        }
        clearTagSticker(false);
        onTagStateChanged(true);
        tagSticker = new TextToolView(CollageActivity.this, tagEditText, inputMethodManager);
        tagVisible = true;

        // A fresh tag from the SNAP action starts with empty text and the default frame. Reopening
        // an existing tag keeps what onSnapClick loaded.
        if (!showEditor) {
            resetTagInput();
        }
        tagSticker.setTextToolListener(new TextToolView.TextToolListener() {
            @Override
            public void onDone() {
                tagSticker.release();
                hideTagInput();
                clearTagSticker(true);
                onTagStateChanged(true);
            }

            @Override
            public void onKeyboardSelected() {
                showTagEditorFocused();
            }

            @Override
            public void onFrameSelected(FrameRes textConfig) {
                if (textConfig instanceof TextFrameItem) {
                    currentTagSticker = (TextFrameItem) textConfig;
                    // The "framenone" entry removes the frame image and uses a translucent dark
                    // background with a 30dp image area.
                    if (textConfig.getName().compareTo("framenone")==0) {
                        recycleImage(tagImageView);
                        tagEditText.setBackgroundColor(Color.parseColor("#88000000"));
                        setTagTopMargin(0);
                        setTagImageHeight(ScreenUtils.dp2px(CollageActivity.this, 30));
                    } else {
                        currentTagSticker = TextFrameLoader.loadConfig(currentTagSticker, CollageActivity.this);
                        Bitmap bitmap = currentTagSticker.getFrameBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            recycleImage(tagImageView);
                            tagEditText.setBackgroundColor(Color.TRANSPARENT);
                            tagImageView.setImageBitmap(bitmap);
                            // The frame geometry is scaled to screen width. For example, a 540
                            // wide frame with a start of 100 on a 1080 screen gives a margin of
                            // 200, and a frame height of 200 gives an image height of 400.
                            int margin = (int) (ScreenUtils.getScreenWidth(CollageActivity.this) * currentTagSticker.getStartY() * 1.0f / currentTagSticker.getWidth());
                            setTagTopMargin(margin);
                            int imageHeight = (int) (ScreenUtils.getScreenWidth(CollageActivity.this) * currentTagSticker.getHeight() * 1.0f / currentTagSticker.getWidth());
                            setTagImageHeight(imageHeight);
                        }
                    }
                }
            }
        });
        toolFrame.addView(tagSticker);
        toolFrame.setVisibility(View.VISIBLE);
        // Opens the tool with the keyboard page chosen, which focuses the text field through
        // onKeyboardSelected.
        tagSticker.clickKeyboardButton();
    }

    /**
     * A tap on the current tag copies its text, margin, image height, background and frame into
     * the editor. It only reopens the editor when the drag view says the tag should be edited.
     */
    @Override
    public void onSnapClick(BestSnapMainLayout snapMainLayout) {
        if (dragSnapView.isCurrentSnap(snapMainLayout)) {
            // Clearing before setting resets the field, and the cursor is then placed at the end
            // of the copied text.
            tagEditText.setText("");
            tagEditText.setText(snapMainLayout.textView.getText());
            tagEditText.setSelection(tagEditText.length());
            setTagTopMargin(snapMainLayout.topMargin);
            setTagImageHeight(snapMainLayout.imageHeight);
            tagEditText.setBackgroundColor(snapMainLayout.bgColor);
            if (snapMainLayout.hasImage) {
                tagImageView.setImageBitmap(snapMainLayout.frameItem.getFrameBitmap());
            }
            currentTagSticker = snapMainLayout.frameItem;
        }

        if (dragSnapView.shouldEdit(snapMainLayout)) {
            tagEditText.setVisibility(View.VISIBLE);
            tagImageView.setVisibility(View.VISIBLE);
            showTagEditor();
        }
    }

    public void showTagEditor() {
        this.showTagInput(true);
    }

    /**
     * The tag text always sits 100dp below the overlay top, plus the frame's own offset.
     */
    public void setTagTopMargin(int margin) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) tagEditText.getLayoutParams();
        p.topMargin = ScreenUtils.dp2px(CollageActivity.this, 100) + margin;
        tagEditText.setLayoutParams(p);
    }

    /**
     * Sets the height of the frame image behind the tag text.
     */
    public void setTagImageHeight(int height) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) tagImageView.getLayoutParams();
        p.height = height;
        tagImageView.setLayoutParams(p);
    }

    public void showTagEditorFocused() {
        tagEditText.setVisibility(View.VISIBLE);
        tagImageView.setVisibility(View.VISIBLE);

        focusTagInput();
    }

    /**
     * The field is made focusable again because hideTagInput turns focus off. Then the soft
     * keyboard is requested.
     */
    public void focusTagInput() {
        tagEditText.setFocusable(true);
        tagEditText.setFocusableInTouchMode(true);
        tagEditText.requestFocus();
        inputMethodManager.showSoftInput(tagEditText, 0);
    }

    /**
     * Resets the editor to empty text and the first frame from TextFrameSource, with the same
     * plain style as "framenone".
     */
    public void resetTagInput() {
        tagEditText.setText("");
        tagEditText.setBackgroundColor(Color.parseColor("#88000000"));
        currentTagSticker = TextFrameLoader.loadConfig(TextFrameSource.getInstance(this).get(0), this);
        recycleImage(tagImageView);
        setTagTopMargin(0);
        setTagImageHeight(ScreenUtils.dp2px(CollageActivity.this, 30));
    }

    /**
     * Non-empty text is committed as a draggable tag with the current frame. The field then loses
     * focus, the keyboard hides and the collage slides back.
     */
    public void hideTagInput() {
        tagKeyboardLayout.setVisibility(View.GONE);
        if(tagEditText.getText()!=null && !tagEditText.getText().toString().equals("")) {
            dragSnapView.addSnap(tagEditText.getText(), currentTagSticker);
        }
        tagEditText.setFocusable(false);
        tagEditText.setFocusableInTouchMode(false);
        tagEditText.setVisibility(View.INVISIBLE);
        tagImageView.setVisibility(View.INVISIBLE);
        tagVisible = false;
        if (inputMethodManager != null && (inputMethodManager.isActive())) {
            inputMethodManager.hideSoftInputFromWindow(tagEditText.getApplicationWindowToken(), 0);
        }
        onBottomViewClose();
    }

    /**
     * Drops the tag tool reference and empties the tool frame, so the next showTagInput builds a
     * new tool.
     */
    private void clearTagSticker(boolean destroyTagSticker) {
        if (tagSticker != null) {
            tagSticker = null;
        }
        toolFrame.removeAllViews();
        toolFrame.setVisibility(View.INVISIBLE);
    }

    /**
     * The image is detached from the view before its bitmap is recycled, so the view never draws a
     * recycled bitmap. Any drawable it holds must be a BitmapDrawable.
     */
    private void recycleImage(ImageView imageView) {
        if (imageView != null) {
            Drawable d = imageView.getDrawable();
            imageView.setImageBitmap(null);
            if (d != null) {
                BitmapDrawable bd = (BitmapDrawable) d;

                // detach the drawable before recycling its bitmap
                bd.setCallback(null);

                Bitmap bitmap = bd.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Each panel in bottomViewRoot may consume the key in child order. The first one that does
     * ends the search, and the default handling runs only if none does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (bottomViewRoot != null) {
            for (int i = 0; i < bottomViewRoot.getChildCount(); i++) {
                View v = bottomViewRoot.getChildAt(i);
                if (v instanceof BottomView) {
                    if (v.onKeyDown(keyCode, event)) {
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passing 0 for both animations closes the screen without a transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
