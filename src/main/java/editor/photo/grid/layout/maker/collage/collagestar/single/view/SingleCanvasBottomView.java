/*
 * Drives the drawing and mosaic panel. Three tabs (Color, Emoji, Mosaic) choose what the brush
 * paints, MosaicBottomBaseView sets brush size and the eraser, and outside undo/redo buttons step
 * through history. Touches on MasicView are passed to MasicCore, which paints and hands each
 * updated bitmap back to the view. Call setMosaicView and setBitmap before refresh: refresh builds
 * MasicCore from sourceBitmap, and its callback writes to masicView. paintMode keeps the last
 * non-eraser mode so that turning the eraser off restores it.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.melralin.libfuncview.masicview.MasicCore;
import com.melralin.libfuncview.masicview.MasicEmojiManager;
import com.melralin.libfuncview.masicview.MasicImageManager;
import com.melralin.libfuncview.masicview.MasicView;
import com.melralin.libfuncview.masicview.MaskInfo;
import com.melralin.libfuncview.masicview.PaintCallback;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.PreferenceUtil;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.OkCancelStyleBottomView;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.ColorAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.EmojiAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.single.mosaic.ColorMaskInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SingleCanvasBottomView extends OkCancelStyleBottomView
        implements MasicView.OnPaintTouchListener,
        OkCancelStyleBottomView.OkCancelListener,
        ColorAdapter.ColorItemClickListener,
        EmojiAdapter.EmojiListener,
        MosaicBottomBaseView.MosaicChangeListener {

    private MasicView masicView;
    /**
     * Last bitmap accepted by setBitmap; refresh builds the core from it.
     */
    private Bitmap sourceBitmap;
    private MasicCore masicCore;

    private MosaicBottomBaseView baseView;
    private MosaicColorView colorView;
    private MosaicEmojiView emojiView;
    private MosaicImageView imageView;

    /**
     * Filled once in initData. onItemClick also uses imageItems to tell which list a clicked item
     * came from.
     */
    private CopyOnWriteArrayList<BitmapRes> imageItems;
    private CopyOnWriteArrayList<BitmapRes> emojiItems;

    /**
     * Starts as BITMAP and is updated by every color or item click. It is reapplied when the
     * eraser is switched off.
     */
    private MasicCore.PaintMode paintMode;
    private View undoView, redoView;

    public SingleCanvasBottomView(Context context) {
        super(context);
    }

    public SingleCanvasBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleCanvasBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initView() {
        super.initView();
        colorView = new MosaicColorView(getContext());
        colorView.setListener(this);
        emojiView = new MosaicEmojiView(getContext());
        emojiView.setListener(this);
        imageView = new MosaicImageView(getContext());
        imageView.setListener(this);

        baseView = new MosaicBottomBaseView(getContext());
        baseView.setOnMosaicChangeListener(this);

        topLayout.addView(baseView);

        // This class also handles its own OK and cancel actions.
        setOnActionClickListener(this);

        // Tab positions follow the order in initData (0 Color, 1 Emoji, 2 Mosaic). Opening a tab
        // clears the highlighted item in that tab's list.
        bottomViewAction.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        colorView.clearSelection();
                        break;
                    case 1:
                        emojiView.clearSelection();
                        break;
                    case 2:
                        imageView.clearSelection();
                        break;
                    default:
                        break;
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
        List<BottomItem> mItems = new ArrayList<>();
        mItems.add(new BottomItem(colorView, "Color"));
        // Only Emoji and Mosaic get a header with a "new" point; Color uses a plain title.
        mItems.add(new BottomItem(emojiView, createPointTabView("Emoji")));
        mItems.add(new BottomItem(imageView, createPointTabView("Mosaic")));

        setAdapterData(mItems);

        // Height of this panel: 175 dp converted to pixels for the current screen density.
        height = ScreenUtils.dip2px(getContext(), 175.0f);

        imageItems = new CopyOnWriteArrayList<>();
        emojiItems = new CopyOnWriteArrayList<>();

        paintMode = MasicCore.PaintMode.BITMAP;

        imageItems.addAll(new MasicImageManager(getContext()).getResList());
        emojiItems.addAll(new MasicEmojiManager(getContext()).getResList());
    }

    /**
     * The preference key is title + "Point", for example "EmojiPoint", so renaming a tab also
     * resets its point state.
     */
    private View createPointTabView(String title){
        View tabView= LayoutInflater.from(getContext()).inflate(R.layout.point_aciton_view,bottomViewAction, false);
        TextView textView = tabView.findViewById(R.id.action);
        textView.setText(title);
        // red point shown until the tab has been opened once
        View viewPoint = tabView.findViewById(R.id.point);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewPoint.getLayoutParams();
        lp.rightMargin = 0;
        String pointShow = PreferenceUtil.getValue(getContext(), title + "Point", "show");
        if(null == pointShow){
            viewPoint.setVisibility(VISIBLE);
        }

        // Each call adds its own listener, which reacts only when its own header's tab is
        // selected.
        bottomViewAction.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getCustomView() == tabView){
                    if(viewPoint.getVisibility() == VISIBLE){
                        PreferenceUtil.saveValue(getContext(),
                                title + "Point", "show","false");
                        viewPoint.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return tabView;
    }


    /**
     * Null or recycled bitmaps are ignored. If a core already exists, it gets the new bitmap
     * directly.
     */
    public void setBitmap(Bitmap sourceBitmap) {
        if(null == sourceBitmap || sourceBitmap.isRecycled()){
            return;
        }
        this.sourceBitmap = sourceBitmap;
        if(null != masicCore) {
            masicCore.setBitmap(sourceBitmap);
        }
    }

    @Override
    public void refresh() {
        super.refresh();

        // Each refresh builds a fresh core, so earlier strokes and undo history are dropped.
        masicCore = new MasicCore(getContext(), sourceBitmap);
        masicCore.setPaintCallback(new PaintCallback() {
            @Override
            public void onBitmapUpdated(Bitmap bitmap) {
                // Arrives for painted updates, so masicView must be set before the user draws.
                masicView.setImageBitmap(bitmap);
            }

            @Override
            public void onTouchStart() {

            }

            @Override
            public void onTouchMove(float x, float y, float radius) {

            }

            @Override
            public void onTouchEnd() {

            }
        });

        // Only "redo empty" and "undo available" touch the buttons here. The other states are
        // resynced in undo, redo and onCancel.
        masicCore.setHistoryListener(new MasicCore.HistoryListener() {
            @Override
            public void onRedoEmpty() {
                if(null != redoView){
                    redoView.setSelected(false);
                }
            }

            @Override
            public void onUndoEmpty() {

            }

            @Override
            public void onRedoAvailable() {

            }

            @Override
            public void onUndoAvailable() {
                if(null != undoView){
                    undoView.setSelected(true);
                }
            }
        });

        // Resets the strength control to 0.3 on every refresh.
        baseView.setProgress(0.3f);


        emojiView.setAdapterData(emojiItems);
        imageView.setAdapterData(imageItems);

        imageView.refresh();
        emojiView.refresh();
        colorView.refresh();
        colorView.selectColor(0);
    }


    public void setMosaicView(MasicView masicView) {
        this.masicView = masicView;
        this.masicView.setOnPaintTouchListener(this);
    }


    @Override
    public void onPaintWeightSelected(int level) {
        if(null == masicCore){
            return;
        }
        // Level steps brush size linearly: level 0 gives a brush and eraser radius of 10 and a
        // mosaic radius of 25; level 2 gives 20 and 55.
        int brushRadius = 10 + 5 * level;
        masicCore.setBrushRadius(brushRadius);
        masicCore.setEraserRadius(brushRadius);

        int masicRadius = 25 + 15 * level;
        masicCore.setMasicRadius(masicRadius);
    }

    @Override
    public void onStrengthChanged(float progress) {
        if(null == masicCore){
            return;
        }
        // The cast truncates. For example, progress 0.3 gives 15 + 16.5 = 31.5, so the brush
        // radius is 31 and the mosaic radius is 62; progress 1 gives 70 and 140.
        int brushRadius = (int) (15 + (55f ) * progress);
        masicCore.setBrushRadius(brushRadius);
        masicCore.setEraserRadius(brushRadius);

        int masicRadius = 2 * brushRadius;
        masicCore.setMasicRadius(masicRadius);
    }

    @Override
    public void onEraserToggled(boolean isOpen) {
        if(null == masicCore){
            return;
        }
        // Closing the eraser reapplies the mode remembered from the last color or item click;
        // opening it switches the core to erasing.
        if(!isOpen){
            masicCore.setPaintMode(paintMode);
        } else {
            masicCore.useEraser();
        }

    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. Picking a
     * color also turns the eraser off and clears the emoji and image selections.
     */
    @Override
    public void onColorClick(String color) {
        baseView.setEraserSelected(false);
        ColorMaskInfo maskInfo = new ColorMaskInfo();
        maskInfo.setColor(Color.parseColor(color));
        masicCore.setMaskInfo(maskInfo);

        paintMode = maskInfo.getPaintMode();
        emojiView.setSelectedPos(-1);
        imageView.setSelectedPos(-1);
    }

    private void undo() {
        if(null == masicCore){
            return;
        }
        // After the step, both buttons are resynced, because the history listener updates only two
        // of the four states.
        if (masicCore.canUndo()) {
            masicCore.undo();
        }
        if (undoView != null) {
            undoView.setSelected(masicCore.canUndo());
        }
        if (redoView != null) {
            redoView.setSelected(masicCore.canRedo());
        }
    }

    private void redo() {
        if(null == masicCore){
            return;
        }
        if (masicCore.canRedo()) {
            masicCore.redo();
        }
        if (undoView != null) {
            undoView.setSelected(masicCore.canUndo());
        }
        if (redoView != null) {
            redoView.setSelected(masicCore.canRedo());
        }
    }

    /**
     * Returns the bitmap currently shown by masicView, or null if no view was set.
     */
    public Bitmap getResult(){
        if(null == masicView){
            return null;
        }
        return masicView.getImageBitmap();
    }

    @Override
    public void onItemClick(BitmapRes item) {
        if(null == masicCore){
            return;
        }
        baseView.setEraserSelected(false);
        // Every item from the emoji and image lists is cast to MaskInfo, so each must also be a
        // MaskInfo or the cast throws.
        MaskInfo maskInfo = (MaskInfo)item;
        masicCore.setMaskInfo(maskInfo);
        paintMode = maskInfo.getPaintMode();

        // An item found in the image list clears the emoji selection; any other item clears the
        // image selection. The color selection is cleared in both cases.
        if(imageItems.contains(item)){
            emojiView.setSelectedPos(-1);
        } else {
            imageView.setSelectedPos(-1);
        }

        colorView.setSelectedPos(-1);
    }

    @Override
    public void onPaintTouch(MotionEvent event, float x, float y, float viewScale) {
        if(null != masicCore) {
            masicCore.handleTouch(event, x, y, viewScale, 1.0f);
        }
    }


    /**
     * Either view may be null; a missing button simply gets no click handler and no state updates.
     */
    public void setUndoRedoViews(View undoView, View redoView){
        this.undoView = undoView;
        this.redoView = redoView;
        if(null != this.undoView) {
            this.undoView.setOnClickListener(this::onUndoClick);
        }
        if(null != this.redoView) {
            this.redoView.setOnClickListener(this::onRedoClick);
        }
    }

    private void onUndoClick(View view) {
        undo();
    }

    private void onRedoClick(View view) {
        redo();
    }

    /**
     * masicView is used without a null check, so setMosaicView must have been called before the
     * panel is shown.
     */
    @Override
    public void onShow() {
        super.onShow();
        if(null != redoView) {
            redoView.setVisibility(View.VISIBLE);
        }
        if(null != undoView) {
            undoView.setVisibility(View.VISIBLE);
        }
        masicView.setTouchable(true);
    }

    @Override
    public void onHide() {
        super.onHide();
        if(null != redoView) {
            redoView.setVisibility(GONE);
        }
        if(null != undoView) {
            undoView.setVisibility(GONE);
        }
        masicView.setTouchable(false);
    }

    /**
     * Resetting the core clears the painting, after which the buttons are resynced to whatever
     * undo and redo the core still reports.
     */
    @Override
    public void onCancel() {
        if(null == masicCore){
            return;
        }
        masicCore.reset();
        if (undoView != null) {
            undoView.setSelected(masicCore.canUndo());
        }
        if (redoView != null) {
            redoView.setSelected(masicCore.canRedo());
        }
    }

    @Override
    public void onOk() {

    }

}
