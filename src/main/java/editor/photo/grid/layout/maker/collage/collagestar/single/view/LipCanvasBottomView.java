/*
 * Builds the lip colouring panel: one tab whose page is the lip colour list, with the strength and
 * eraser bar placed in the top layout above it. createMaskView supplies the MaskPaintView and
 * setMaskView supplies the LipColorRenderView; until both are set, touches, strength changes and
 * results are dropped. Touches mapped by the render view go to the mask controller. Its stroke
 * callbacks drive a magnified preview through the LoadingCallback, and each finished mask is
 * handed back to the render view. Ok passes the rendered bitmap to the BarViewControlListener,
 * while cancel and hide reset the mask.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.melralin.libfuncview.masicview.PaintController;
import com.melralin.libfuncview.maskview.LipColorRenderView;
import com.melralin.libfuncview.maskview.MaskPaintView;
import com.melralin.libfuncview.res.BarViewControlListener;
import com.melralin.libfuncview.util.ImageCropper;
import com.melralin.snappic.view.LoadingCallback;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.OkCancelStyleBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.EmojiAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.LipColorAdapter;

import java.util.ArrayList;

/**
 * Lip colouring panel. It holds the colour list tab and the brush strength bar, passes touches on
 * the render view to the mask painter, and marks the undo button selected only while an undo is
 * possible.
 */
public class LipCanvasBottomView extends OkCancelStyleBottomView implements LipColorRenderView.LipTouchListener,
        OkCancelStyleBottomView.OkCancelListener, LipColorAdapter.LipColorListener, EmojiAdapter.EmojiListener,
        MosaicBottomBaseView.MosaicChangeListener {

    /**
     * Shared start value for both the brush strength and the seek bar, used by reset; 0.3 becomes
     * bar position 30 and brush scale 0.07.
     */
    public static float defaultProgress = 0.3f;
    private MosaicBottomBaseView mosaicBottomView;
    private LipColorView lipColorView;
    private LoadingCallback mainViewCallback;
    /**
     * Null until createMaskView runs; every use checks for null, so calls made before then have no
     * effect.
     */
    private MaskPaintView maskController;
    /**
     * Set by setMaskView; it shows the coloured image and supplies the bitmap for previews and
     * results.
     */
    private LipColorRenderView colorRenderView;
    private BarViewControlListener barListener;
    private View undoButton;
    private View compareButton;

    public LipCanvasBottomView(Context context) {
        super(context);
        setShowAnim(false);
    }

    public LipCanvasBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowAnim(false);
    }

    public LipCanvasBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShowAnim(false);
    }

    /**
     * lipColorView is created here but not added to topLayout; initData places it as the content
     * of the tab, while only the strength bar sits in the top layout.
     */
    @Override
    protected void initView() {
        super.initView();
        lipColorView = new LipColorView(getContext());
        lipColorView.setListener(this);
        mosaicBottomView = new MosaicBottomBaseView(getContext());
        mosaicBottomView.setOnMosaicChangeListener(this);

        topLayout.addView(mosaicBottomView);

        setOnActionClickListener(this);

        // Selecting the tab at position 0, the only tab that initData adds, clears the highlighted
        // colour in the list.
        bottomViewAction.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    lipColorView.clearSelection();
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
        ArrayList<BottomView.BottomItem> bottomItems = new ArrayList<>();
        // A single item pairs the colour list with a LIPCOLOR tab header, and the tab's tips
        // callback is routed to whatever tipsListener is set at the time of the tap.
        bottomItems.add(new BottomView.BottomItem(lipColorView,
                new BodyBottomTabTipsItemView(getContext())
                        .setTitle("LIPCOLOR")
                        .setTipsListener(() -> showTipsIfNeeded())));
        setAdapterData(bottomItems);
        // Panel height is fixed at 175dp, converted to pixels for the current screen density.
        height = ScreenUtils.dip2px(getContext(), 175.0F);
    }


    /**
     * Does nothing until setOnTipsShowListener has been called.
     */
    private void showTipsIfNeeded() {
        if (tipsListener != null) {
            tipsListener.showTips();
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        if (lipColorView != null) {
            lipColorView.refresh();
        }
    }

    /**
     * Replaces any earlier controller with a new one sized to the given width and height; the
     * listener below connects its results and strokes to the render view and the preview.
     */
    public void createMaskView(int width, int height) {
        maskController = new MaskPaintView(getContext(), width, height);
        maskController.setListener(new PaintController.PaintCallback() {
            @Override
            public void onResult(Bitmap maskBitmap) {
                if (colorRenderView != null) {
                    colorRenderView.setMaskBitmap(maskBitmap);
                }
                // Runs after the new mask reaches the render view, so the undo button's state
                // matches what is shown.
                updateUndoState();
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onStroke(float x, float y, float radius) {
                if (colorRenderView != null && mainViewCallback != null) {
                    // Passes the current rendered bitmap, the stroke centre, the stroke radius and
                    // a 103dp size in pixels to the cropper, then shows the cropped bitmap as the
                    // live preview.
                    Bitmap preview = ImageCropper.crop(colorRenderView.getImageBitmap(), x, y, radius, ScreenUtils.dip2px(getContext(), 103.0F));
                    mainViewCallback.showResultPreview(preview);
                }
            }

            @Override
            public void onEnd() {
                // Ending a stroke removes the preview that onStroke showed.
                if (mainViewCallback != null) {
                    mainViewCallback.hideResultPreview();
                }
            }
        });
    }

    /**
     * Clears the mask and restores the default strength and the first colour. The direct strength
     * call keeps the brush scale right even when the bar already shows 30 and so reports no
     * change; when the bar does move, its listener sets the same scale a second time.
     */
    public void reset() {
        if (maskController != null) {
            maskController.reset();
        }
        onStrengthChanged(defaultProgress);
        mosaicBottomView.setProgress(defaultProgress);
        lipColorView.selectColor(0);
    }

    /**
     * Registers this panel as the render view's touch listener, so its mapped touches arrive in
     * onTouchMapped; a tap on the view hides any open preview.
     */
    public void setMaskView(LipColorRenderView lipColorRenderView) {
        colorRenderView = lipColorRenderView;
        colorRenderView.setListener(this);

        colorRenderView.setColorRenderViewListener(new LipColorRenderView.TapListener() {
            @Override
            public void onTap() {
                if (mainViewCallback != null) {
                    mainViewCallback.hideResultPreview();
                }
            }
        });
    }

    @Override
    public void onStrengthChanged(float progress) {
        // progress 0..1 is mapped onto the brush scale
        float scale = 0.01f + 0.2f * progress;
        // Progress 0 gives a scale of 0.01, the default 0.3 gives 0.07, and 1 gives 0.21; before
        // createMaskView the value is not stored anywhere.
        if (maskController != null) {
            maskController.setScale(scale);
        }
    }

    /**
     * Picks from an emoji list have no effect on this panel.
     */
    @Override
    public void onItemClick(BitmapRes item) {

    }

    @Override
    public void onEraserToggled(boolean selected) {
        // The selected flag is not passed on; each toggle calls toggleColor once, so the
        // controller's mode flips on every eraser click.
        if (maskController != null) {
            maskController.toggleColor();
        }
    }

    @Override
    public void onPaintWeightSelected(int weight) {

    }

    /**
     * Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException for
     * text it cannot parse. Picking a colour also clears the eraser highlight and turns black mode
     * off, so the next stroke paints in colour.
     */
    @Override
    public void onColorSelected(String color) {
        if (mosaicBottomView != null) {
            mosaicBottomView.setEraserSelected(false);
        }
        if (colorRenderView != null) {
            colorRenderView.setSelectColor(Color.parseColor(color));
        }
        if (maskController != null) {
            maskController.setBlackMode(false);
        }
    }

    /**
     * Does nothing before createMaskView has run.
     */
    private void undoMask() {
        if (maskController == null) {
            return;
        }
        maskController.undo();
    }

    /**
     * Returns null until setMaskView has supplied a render view.
     */
    public Bitmap getResult() {
        if (colorRenderView == null) {
            return null;
        }
        return colorRenderView.getImageBitmap();
    }

    /**
     * Passes the event together with coordinates and scales already mapped by the render view;
     * touches are lost until createMaskView has run.
     */
    @Override
    public void onTouchMapped(MotionEvent event, float x, float y, float imgScale, float strokeScale) {
        if (maskController != null) {
            maskController.handleTouch(event, x, y, imgScale, strokeScale);
        }
    }

    /**
     * Keeps a reference so that onShow, onHide, onCancel and updateUndoState can change the
     * button's visibility and selected state; null is accepted.
     */
    public void setUndoButton(View undoButton) {
        this.undoButton = undoButton;
        if (undoButton != null) {
            // A click on the undo button undoes the last mask change.
            undoButton.setOnClickListener(this::onUndoClick);
        }
    }

    private void onUndoClick(View view) {
        undoMask();
    }

    /**
     * The reference is kept so that onShow and onHide can switch the button's visibility.
     */
    public void setCompareButton(View compareButton) {
        this.compareButton = compareButton;
        if (compareButton != null) {
            compareButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While the compare button is held down the original image is shown, and on
                    // release or cancel the coloured result comes back. Returning true keeps the
                    // gesture, so the UP event arrives.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            setPressing(true);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            setPressing(false);
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Switches the render view between the original image and the coloured result; without a
     * render view the call has no effect.
     */
    private void setPressing(boolean pressing) {
        if (colorRenderView != null) {
            colorRenderView.setShowOriginal(pressing);
        }
    }

    /**
     * The undo and compare buttons and the render view belong to the host screen, so they are
     * shown only while this panel is shown.
     */
    @Override
    public void onShow() {
        super.onShow();
        if (undoButton != null) {
            undoButton.setVisibility(View.VISIBLE);
        }
        if (compareButton != null) {
            compareButton.setVisibility(View.VISIBLE);
        }
        if (colorRenderView != null) {
            colorRenderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHide() {
        // Hiding drops all mask edits and calls release on the render view, after the buttons and
        // the render view have been hidden.
        super.onHide();
        if (undoButton != null) {
            undoButton.setVisibility(View.GONE);
        }
        if (compareButton != null) {
            compareButton.setVisibility(View.GONE);
        }
        if (maskController != null) {
            maskController.reset();
        }
        if (colorRenderView != null) {
            colorRenderView.setVisibility(View.GONE);
        }
        if (colorRenderView != null) {
            colorRenderView.release();
        }

    }


    /**
     * The undo button is selected exactly when the controller reports that an undo is possible.
     */
    private void updateUndoState() {
        // When either the button or the controller is missing, the selected state is left as it
        // is.
        if (undoButton != null) {
            if (maskController != null) {
                undoButton.setSelected(maskController.canUndo());
            }
        }
    }


    /**
     * Receives the final bitmap when the user confirms.
     */
    public void setBarViewControlListener(BarViewControlListener l) {
        barListener = l;
    }

    @Override
    public void onOk() {
        if (barListener != null) {
            // Sends the bitmap the render view holds now, that is the image with the current mask
            // applied.
            barListener.onOk(colorRenderView.getImageBitmap());
        }
    }

    @Override
    public void onCancel() {
        // Cancel clears the mask. The undo button is deselected only when a controller exists.
        if (maskController != null) {
            // Unlike onHide, the render view stays visible and is not released.
            maskController.reset();
            if (undoButton != null) {
                undoButton.setSelected(false);
            }
        }
    }

    /**
     * Set through setOnTipsShowListener and read only when the tab's tips callback fires.
     */
    private BodyBottomTabTipsItemView.TipsListener tipsListener;

    public void setOnTipsShowListener(BodyBottomTabTipsItemView.TipsListener l) {
        tipsListener = l;
    }

    /**
     * When none is set, stroke previews are skipped.
     */
    public void setMainViewInterface(LoadingCallback loadingCallback) {
        this.mainViewCallback = loadingCallback;
    }


}
