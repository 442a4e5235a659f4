/*
 * Drives a hair colour panel: a colour list and a brush slider feed a paint mask that a supplied
 * render view uses to colour the photo. The host must call setMaskView with the render view and
 * initMask with the mask size; until then touches, strokes and strength changes are dropped by
 * null checks. Touches mapped by the render view reach the MaskPaintView, whose callbacks show a
 * cropped preview through the LoadingCallback during a stroke and hand each finished mask back to
 * the render view. Ok passes the result bitmap on, cancel resets the mask, and hiding also resets
 * and releases the render view.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.melralin.libfuncview.util.ImageCropper;
import com.melralin.libfuncview.maskview.HairColorRenderView;
import com.melralin.libfuncview.maskview.LipColorRenderView;
import com.melralin.libfuncview.maskview.MaskPaintView;
import com.melralin.libfuncview.masicview.PaintController;
import com.melralin.libfuncview.res.BarViewControlListener;
import com.melralin.snappic.view.LoadingCallback;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.OkCancelStyleBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.EmojiAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.HairColorAdapter;

import java.util.ArrayList;

public class HairCanvasBottomView extends OkCancelStyleBottomView
        implements HairColorRenderView.MapTouchListener,
        OkCancelStyleBottomView.OkCancelListener,
        HairColorAdapter.ColorSelectListener,
        MosaicBottomBaseView.MosaicChangeListener,
        EmojiAdapter.EmojiListener {

    /**
     * Supplied by the host through setMaskView; it renders the photo with the mask and selected
     * colour, and maps its touches into onTouchMapped.
     */
    private HairColorRenderView renderView;
    private HairColorView hairColorView;

    /**
     * Created by initMask at the mask size; it turns touches into mask strokes and keeps the undo
     * history.
     */
    private MaskPaintView maskController;

    private MosaicBottomBaseView mosaicView;

    private BarViewControlListener okListener;

    /**
     * Host-owned controls; this panel only shows or hides them and sets their selected state.
     */
    private View redoButton,undoButton,compareButton;

    private BodyBottomTabTipsItemView.TipsListener tipsListener;
    private LoadingCallback mainView;

    public HairCanvasBottomView(Context context) {
        super(context);

        setShowAnim(false);
    }

    public HairCanvasBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowAnim(false);
    }

    public HairCanvasBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShowAnim(false);
    }


    @Override
    protected void initView() {
        super.initView();

        // Colour picks from the list come back to onColorSelected.
        hairColorView = new HairColorView(getContext());
        hairColorView.setListener(this);

        // 笔刷样式
        mosaicView = new MosaicBottomBaseView(getContext());
        // Brush slider and eraser switch report to onStrengthChanged and onEraserToggled.
        mosaicView.setOnMosaicChangeListener(this);
        topLayout.addView(mosaicView);


        // Registers this panel as the base class action listener; the OkCancelListener methods
        // implemented here are onOk and onCancel.
        setOnActionClickListener(this);
        bottomViewAction.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only one tab is added in initData, so position 0 is the colour list; selecting
                // it clears the highlighted colour.
                if (tab.getPosition() == 0) {
                    hairColorView.resetSelection();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<BottomView.BottomItem> items = new ArrayList<>();

        // The tab header is a tips item titled HAIRCOLOR, whose tips button ends in showTips and
        // the host's tips listener.
        items.add(new BottomView.BottomItem(hairColorView, new BodyBottomTabTipsItemView(getContext())
                .setTitle("HAIRCOLOR")
                .setTipsListener(this::showTips)));
        setAdapterData(items);
        height = ScreenUtils.dpToPx(getContext(), 175);

        // Runs after hairColorView exists, so the colour adapter gets this panel as its listener.
        loadData();

    }

    private void showTips() {
        if (tipsListener != null) {
            tipsListener.showTips();
        }
    }

    @Override
    public void loadData() {
        super.loadData();

        if (hairColorView != null) {
            hairColorView.loadData();
        }
    }

    /**
     * Each call replaces the controller with a new one of the given size, so any earlier mask
     * strokes and undo steps no longer apply.
     */
    public void initMask(int width, int height) {
        maskController = new MaskPaintView(getContext(), width,height);
        maskController.setListener(new PaintController.PaintCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onStroke(float x, float y, float scale) {
                if (renderView != null &&  mainView != null) {
                    Bitmap cropIcon = ImageCropper.crop(renderView.getImageBitmap(), x, y, scale, ScreenUtils.dpToPx(getContext(),103));
                    mainView.showResultPreview(cropIcon);
                }
            }

            @Override
            public void onEnd() {
                if(mainView != null){
                    mainView.hideResultPreview();
                }
            }

            @Override
            public void onResult(Bitmap bitmap) {
                // Each finished mask goes to the render view, then undo and redo buttons are
                // re-marked from the controller's history.
                if (renderView != null) {
                    renderView.setMaskBitmap(bitmap);
                }
                updateButtonStates();
            }
        });
    }

    /**
     * Returns the brush to strength 0.3, which onStrengthChanged maps to scale 0.55, moves the
     * slider to match and selects the first colour.
     */
    public void resetMask() {
        if (maskController != null) {
            maskController.reset();
        }
        onStrengthChanged(0.3f);
        mosaicView.setProgress(0.3f);
        hairColorView.selectItem(0);
    }

    public void setMaskView(HairColorRenderView hairColorRenderView) {
        this.renderView = hairColorRenderView;
        this.renderView.setListener(this);
        this.renderView.setColorRenderViewListener(new LipColorRenderView.TapListener() {
            @Override
            public void onTap() {
                if(mainView != null){
                    mainView.hideResultPreview();
                }
            }
        });
    }

    @Override
    public void onStrengthChanged(float progress) {
        // Maps slider progress p to a brush scale of 1.5p + 0.1: 0 gives 0.1, 0.3 gives 0.55, 1
        // gives 1.6, so the brush never reaches zero width.
        float mappedScale = progress * 1.5f + 0.1f;

        if (maskController != null) {
            maskController.setScale(mappedScale);
        }
    }

    @Override
    public void onEraserToggled(boolean erase) {
        // The erase flag is not read; each call flips the controller between its two paint modes.
        if (maskController != null) {
            maskController.toggleColor();
        }
    }

    /**
     * Picking a colour leaves eraser mode: the slider's eraser is deselected and the controller is
     * put back out of black mode. Color.parseColor throws IllegalArgumentException on a string it
     * cannot parse.
     */
    @Override
    public void onColorSelected(String color) {
        if (mosaicView != null) {
            mosaicView.setEraserSelected(false);
        }
        if (renderView != null) {
            renderView.setSelectColor(Color.parseColor(color));
        }
        if (maskController != null) {
            maskController.setBlackMode(false);
        }
    }

    private void undoMask() {
        if (maskController == null)
            return;

        maskController.undo();
    }


    /**
     * Returns null until setMaskView has been called.
     */
    public Bitmap getResult() {
        if (renderView == null) {
            return null;
        }
        return renderView.getImageBitmap();
    }

    @Override
    public void onTouchMapped(MotionEvent event, float x, float y, float imgScale, float strokeScale) {
        // Touches that arrive before initMask are ignored.
        if (maskController != null) {
            maskController.handleTouch(event, x, y, imgScale, strokeScale);
        }
    }

    public void setUndoButton(View undoButton) {
        this.undoButton = undoButton;
        if (undoButton != null) {
            undoButton.setOnClickListener(this::onUndoClick);
        }
    }

    private void onUndoClick(View v) {
        undoMask();
    }

    public void setCompareButton(View compareButton) {
        this.compareButton = compareButton;
        if (compareButton != null) {
            // While held, the render view shows the original image. Only DOWN, UP and CANCEL change
            // that, and every touch is consumed.
            compareButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            setMaskPressed(true);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            setMaskPressed(false);
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * true shows the unedited image in the render view, false shows the coloured one again.
     */
    private void setMaskPressed(boolean pressed) {
        if (renderView != null) {
            renderView.setShowOriginal(pressed);
        }
    }


    @Override
    public void onShow() {
        super.onShow();
        if (redoButton != null) {
            redoButton.setVisibility(View.VISIBLE);
        }
        if (undoButton != null) {
            undoButton.setVisibility(View.VISIBLE);
        }
        if (compareButton != null) {
            compareButton.setVisibility(View.VISIBLE);
        }
        if (renderView != null) {
            renderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The mask is reset before the render view is hidden and released, so reopening starts from an
     * empty mask.
     */
    @Override
    public void onHide() {
        super.onHide();

        if (redoButton != null) {
            redoButton.setVisibility(View.GONE);
        }
        if (undoButton != null) {
            undoButton.setVisibility(View.GONE);
        }
        if (compareButton != null) {
            compareButton.setVisibility(View.GONE);
        }

        if(maskController != null){
            maskController.reset();
        }

        if (renderView != null) {
            renderView.setVisibility(View.GONE);
        }
        if (renderView != null) {
            renderView.release();
        }
    }


    /**
     * The selected state marks whether an undo or redo step is available.
     */
    private void updateButtonStates() {
        if (undoButton != null && maskController != null) {
            undoButton.setSelected(maskController.canUndo());
        }
        if (redoButton != null && maskController != null) {
            redoButton.setSelected(maskController.canRedo());
        }
    }

    public void setBarViewControlListener(BarViewControlListener okListener) {
        this.okListener = okListener;
    }


    @Override
    public void onOk() {
        if (okListener != null) {
            okListener.onOk(renderView.getImageBitmap());
        }
    }

    @Override
    public void onCancel() {
        // Clears the mask and unmarks undo and redo, but only once initMask has made a controller.
        if(maskController != null){
            maskController.reset();
            if(undoButton != null){
                undoButton.setSelected(false);
            }
            if(redoButton != null){
                redoButton.setSelected(false);
            }
        }
    }

    /**
     * Required by the implemented listener interfaces; this panel takes no action on it.
     */
    @Override
    public void onPaintWeightSelected(int weight) {
    }

    @Override
    public void onItemClick(BitmapRes item) {
    }


    public void setOnTipsShowListener(BodyBottomTabTipsItemView.TipsListener listener) {
        this.tipsListener = listener;
    }

    public void setMainViewInterface(LoadingCallback mainViewInterface) {
        this.mainView = mainViewInterface;
    }
}
