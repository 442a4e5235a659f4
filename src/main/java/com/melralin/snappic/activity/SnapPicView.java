/*
 * Extends the square canvas with a filter stage and two overlay views. A picture given to
 * setBitmap becomes sourceBitmap. setFilter renders a filtered copy asynchronously and hands it
 * straight to the parent's setBitmap, so the parent shows the copy while sourceBitmap and
 * originalBitmap stay as they were. The sticker canvas and snap view are added after the parent's
 * content view, so they draw over it on screen, and drawLayers draws them again into exported
 * bitmaps.
 */
package com.melralin.snappic.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.melralin.libsquare.view.SquareView;
import com.melralin.snappic.snap.BestDragSnapView;
import com.melralin.snappic.util.BitmapHelper;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.filter.GpuFilterHelper;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.peditor.instatextview.textview.TxShowTextStickerView3;
import org.peditor.lib.sticker.callback.StickerCallBack;
import org.peditor.lib.sticker.model.StickerItem;
import org.peditor.lib.sticker.view.StStickerCanvasView;

/**
 * The single editor's canvas: the square canvas with a live filter on the picture, and over it
 * the sticker layer (stickers and texts) and the snap-caption layer, both drawn into the result.
 */
public class SnapPicView extends SquareView {

    /**
     * The picture without the live filter.
     */
    public Bitmap sourceBitmap;
    /**
     * A copy of the picture as loaded or cropped, before any filter was baked in; what a filter
     * reset goes back to.
     */
    public Bitmap originalBitmap;

    private final StStickerCanvasView stickerCanvasView;
    private final BestDragSnapView snapCanvasView;
    private TxShowTextStickerView3 showTextView;
    private StickerCallBack stickerCallback;

    /**
     * The filter and strength chosen last; setFilter's callback compares its own values with these
     * to drop stale results.
     */
    private BitmapRes filterRes;
    private float filterStrength = 1.0f;
    /**
     * The filter output being shown, owned here; releaseFiltered recycles it unless it is
     * sourceBitmap.
     */
    private Bitmap filteredBitmap;

    public SnapPicView(Context context) {
        this(context, null);
    }

    public SnapPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerCanvasView = new StStickerCanvasView(context);
        stickerCanvasView.initCanvas();
        stickerCanvasView.startRender();
        // stickerForwarder is a field initialiser, which runs after super() and before this body,
        // so it is already set here.
        stickerCanvasView.setStickerCallBack(stickerForwarder);
        addView(stickerCanvasView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        snapCanvasView = new BestDragSnapView(context);
        snapCanvasView.setId(R.id.drag_snap_view);
        addView(snapCanvasView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public StStickerCanvasView getBMStickerCanvasView() {
        return stickerCanvasView;
    }

    public View getBMSnapCanvasView() {
        return snapCanvasView;
    }

    /**
     * The text tool's view, told when the edit handle of a sticker is tapped.
     */
    public void setShowTextView(TxShowTextStickerView3 showTextView) {
        this.showTextView = showTextView;
    }

    public void setStickerStateCallback(StickerCallBack callback) {
        this.stickerCallback = callback;
    }

    /**
     * A new picture. Given while a filter is chosen, it is that filter baked in (the filter is
     * dropped and the original kept); otherwise it also becomes the original.
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        // A bitmap that arrives while a filter is chosen is taken as the filtered result, so the
        // filter state here and in BitmapHelper is cleared and the filter is not applied on top of
        // it again.
        if (filterRes != null) {
            filterRes = null;
            BitmapHelper.setFilter(null, 1.0f);
        } else if (bitmap != null) {
            if (originalBitmap != null && !originalBitmap.isRecycled()) {
                originalBitmap.recycle();
            }
            // An immutable copy, so the original outlives whatever later happens to the given
            // bitmap; the previous original is recycled first.
            originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // sourceBitmap is set before releaseFiltered, so its guard compares against the new
        // source, and a bitmap passed in that is also the current filtered copy is not recycled.
        sourceBitmap = bitmap;
        releaseFiltered();
        // The parent rebuilds the blur and the border from the new picture.
        super.setBitmap(bitmap);
    }

    /**
     * Shows the picture through the filter at strength (0..1); an item without a lookup image
     * shows it plain. The filtered picture is rendered off the main thread.
     */
    public void setFilter(BitmapRes res, float strength) {
        // Stored before the render starts, so the callback can tell whether a newer choice has
        // been made since.
        filterRes = res;
        filterStrength = strength;
        BitmapHelper.setFilter(res, strength);
        GPUImageFilter filter = BitmapHelper.createFilter(res, strength);
        // When the item has no filter or there is no usable source, any old filtered copy is
        // released and the unfiltered source is shown again.
        if (filter == null || sourceBitmap == null || sourceBitmap.isRecycled()) {
            releaseFiltered();
            super.setBitmap(sourceBitmap);
            return;
        }
        // super.setBitmap in the callback is SquareView's, so the filtered copy replaces neither
        // sourceBitmap nor originalBitmap.
        GpuFilterHelper.applyFilterCallback(sourceBitmap, filter, bitmap -> {
            // A later choice wins over a slower earlier one.
            if (res != filterRes || strength != filterStrength || bitmap == null) {
                // Example: choose A, then B; if A's result arrives after B's, res no longer equals
                // filterRes, and A's result is ignored.
                return;
            }
            // The filtered copy shown before is recycled before the new one is stored and shown.
            releaseFiltered();
            filteredBitmap = bitmap;
            super.setBitmap(bitmap);
        });
    }

    private void releaseFiltered() {
        // The source is never recycled here, even when a filter hands it back unchanged.
        if (filteredBitmap != null && filteredBitmap != sourceBitmap && !filteredBitmap.isRecycled()) {
            filteredBitmap.recycle();
        }
        filteredBitmap = null;
    }

    /**
     * Stickers (without the selection frame) and snap captions.
     */
    @Override
    protected void drawLayers(Canvas canvas, int width, int height) {
        // The selection frame is hidden so its handles stay out of the export.
        stickerCanvasView.hideSelection();
        drawLayer(canvas, stickerCanvasView, width, height);
        drawLayer(canvas, snapCanvasView, width, height);
    }

    private void drawLayer(Canvas canvas, View layer, int width, int height) {
        // A hidden or gone layer is left out of the result.
        if (layer.getVisibility() != VISIBLE) {
            return;
        }
        // Before the first layout, or at another size, the layer is measured and laid out at the
        // canvas size so its drawing fills it; this also resizes the live view.
        if (layer.getWidth() != width || layer.getHeight() != height) {
            layer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            layer.layout(0, 0, width, height);
        }
        // The layer and its children are drawn into the already scaled result canvas.
        layer.draw(canvas);
    }

    /**
     * Relays each sticker event to stickerCallback when one is set; events that come before
     * setStickerStateCallback are dropped.
     */
    private final StickerCallBack stickerForwarder = new StickerCallBack() {
        @Override
        public void onStickerTouched(StickerItem item) {
            if (stickerCallback != null) {
                stickerCallback.onStickerTouched(item);
            }
        }

        @Override
        public void onStickerSelected(StickerItem item) {
            if (stickerCallback != null) {
                stickerCallback.onStickerSelected(item);
            }
        }

        @Override
        public void onStickerDelete() {
            if (stickerCallback != null) {
                stickerCallback.onStickerDelete();
            }
        }

        @Override
        public void onStickerMoved() {
            if (stickerCallback != null) {
                stickerCallback.onStickerMoved();
            }
        }

        @Override
        public void onStickerNoneSelected() {
            if (stickerCallback != null) {
                stickerCallback.onStickerNoneSelected();
            }
        }

        @Override
        public void onStickerEdit() {
            // The text view hears about the edit first, then the general callback.
            if (showTextView != null) {
                showTextView.onStickerEdit();
            }
            if (stickerCallback != null) {
                stickerCallback.onStickerEdit();
            }
        }

        @Override
        public void onStickerTouchUp() {
            if (stickerCallback != null) {
                stickerCallback.onStickerTouchUp();
            }
        }

        @Override
        public void onStickerDoubleClicked() {
            if (stickerCallback != null) {
                stickerCallback.onStickerDoubleClicked();
            }
        }
    };
}
