/*
 * Wraps one ratio picker panel in the shared bottom-bar container, as the only tab, labelled
 * "Square". initView creates the SingleRatioView and initData registers it through setAdapterData,
 * so initData depends on initView having run first. The public methods pass ratio resources, the
 * click listener, the selected item and refresh straight through to that panel.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.util.AttributeSet;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.ScaledRes;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.RatioBarAdapter;

import java.util.ArrayList;
import java.util.List;

public class RatioBottomView extends BottomView {

    /**
     * The only panel. It is null until initView runs, and every forwarding method except
     * getDataList dereferences it without a check.
     */
    private SingleRatioView ratioView ;
    public RatioBottomView(Context context ) {
        super(context);
    }

    public RatioBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        ratioView = new SingleRatioView(getContext());
    }

    @Override
    protected void initData() {
        super.initData();
        List<BottomItem> mItems = new ArrayList<>();
        mItems.add(new BottomItem(ratioView, "Square"));

        setAdapterData(mItems);
    }

    public void setRatioAdapterData(List<ScaledRes> resList){
        ratioView.setAdapterData(resList);
    }

    public void setRatioListener(RatioBarAdapter.ItemClickListener listener){
        ratioView.setOnBarViewItemClickListener(listener);
    }

    public void setSelectedRes(ScaledRes selectedRes) {
        this.ratioView.setSelectedRes(selectedRes);
    }

    /**
     * Refreshes the shared container first, then the ratio panel's own list.
     */
    @Override
    public void refresh() {
        super.refresh();
        this.ratioView.refresh();
    }

    /**
     * Returns null only while ratioView has not been created yet. Otherwise it returns whatever
     * list the panel's adapter holds.
     */
    public List<ScaledRes> getDataList() {
        if(null != ratioView) {
            return ratioView.getAdapterData();
        } else {
            return null;
        }
    }
}
