/*
 * A bottom panel with a single page holding a SingleStickerView, with the tab bar and close
 * controls hidden. The sticker list, click listener and selection are all passed straight through
 * to that inner view, and its close callback closes this panel. A back key press while the panel
 * is visible also closes it.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.StickerBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

import java.util.ArrayList;
import java.util.List;

public class BodyStickerBottomView extends BottomView {

    private SingleStickerView stickerView;

    public BodyStickerBottomView(Context context) {
        super(context);

        // Every constructor turns off the show animation so the panel appears at once.
        setShowAnim(false);
    }

    public BodyStickerBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowAnim(false);
    }

    public BodyStickerBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShowAnim(false);
    }

    @Override
    protected void initView() {
        super.initView();

        // Zero height hides the tab bar; there is only one page, so no tab switching is needed.
        bottomViewAction.getLayoutParams().height = 0;

        // Made in initView because initData adds it as the only page; that order depends on
        // initView running before initData.
        stickerView = new SingleStickerView(getContext());

        stickerView.setCloseListener(this::close);
    }


    @Override
    protected void initData() {
        super.initData();

        ArrayList<BottomItem> items = new ArrayList<>();

        items.add(new BottomItem(stickerView, "Filter"));

        setAdapterData(items);

        close.setVisibility(View.GONE);
        closeBtn.setVisibility(View.GONE);

        // Panel height is 230 dp, converted to pixels for the current screen.
        height = ScreenUtils.dpToPx(getContext(),230);
    }

    public void setStickerAdapterData(List<StickerRes> dataList) {
        stickerView.setAdapterData(dataList);
    }

    public void setStickerListener(StickerBarAdapter.StickerClickListener listener) {
        stickerView.setOnBarViewItemClickListener(listener);
    }

    public void setSelectedPos(int pos) {
        stickerView.setSelectedPos(pos);
    }

    @Override
    public void loadData() {
        super.loadData();

        stickerView.loadData();
    }

    /**
     * Unlike loadData, reloads only the sticker view and skips the base class work.
     */
    public void refresh() {
        stickerView.loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back only while the panel is visible; otherwise it returns false and does not
        // pass the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShown()) {
            close();
            return true;
        } else {
            return false;
        }
    }

}
