/*
 * Wraps a sticker group view as the panel's only tab and routes its close action to the panel's
 * close. Data and listener are stored and applied in loadData, and notifyDataChanged pushes newly
 * set data to the live view.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.StickerBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

import java.util.Collections;
import java.util.List;

/**
 * Panel with the sticker groups (CollageStickerView); its own close button closes the panel.
 */
public class StickerBottomView extends BottomView {

    private List<StickerRes> stickerData;
    private StickerBarAdapter.StickerClickListener stickerListener;
    private CollageStickerView stickerView;

    public StickerBottomView(Context context) {
        super(context);
    }

    public StickerBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerAdapterData(List<StickerRes> data) {
        this.stickerData = data;
    }

    public void setStickerListener(StickerBarAdapter.StickerClickListener listener) {
        this.stickerListener = listener;
    }

    /**
     * Rebuilds the group pages from the data last set.
     */
    public void notifyDataChanged() {
        // Does nothing before initView or while no data is set; setListeners is repeated after the
        // new data, just as loadData does.
        if (stickerView != null && stickerData != null) {
            stickerView.setAdapterData(stickerData);
            stickerView.setListeners();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        stickerView = new CollageStickerView(getContext());
        // A method reference to this panel's close, so closing from inside the sticker view closes
        // the whole panel.
        stickerView.setCloseListener(this::close);
        setAdapterData(Collections.singletonList(new BottomItem(stickerView, getContext().getString(R.string.collage_sticker))));
    }

    @Override
    public void loadData() {
        super.loadData();
        // With no data the view keeps whatever it had, but the listener is still attached.
        if (stickerData != null) {
            stickerView.setAdapterData(stickerData);
        }
        stickerView.setOnBarViewItemClickListener(stickerListener);
        stickerView.setListeners();
    }
}
