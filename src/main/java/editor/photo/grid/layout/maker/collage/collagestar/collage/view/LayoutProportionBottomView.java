/*
 * Holds a proportion list and a click listener until loadData hands them to a single proportion
 * strip created in initView. Unlike the other panels it has no selection setter: every loadData
 * marks the first entry.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.ProportionBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import java.util.Collections;
import java.util.List;

/**
 * Panel with the strip of collage proportions.
 */
public class LayoutProportionBottomView extends BottomView {

    private List<BitmapRes> proportionData;
    private ProportionBarAdapter.ProportionClickListener proportionListener;
    private CollageLayoutProportionView proportionView;

    public LayoutProportionBottomView(Context context) {
        super(context);
    }

    public LayoutProportionBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutProportionAdapterData(List<BitmapRes> data) {
        // Only stored, so data set after loadData has run is not shown until loadData runs again.
        this.proportionData = data;
    }

    public void setLayoutProportionListener(ProportionBarAdapter.ProportionClickListener listener) {
        this.proportionListener = listener;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created here rather than in the constructor, so it exists only once the base view has
        // run initView.
        proportionView = new CollageLayoutProportionView(getContext());
        setAdapterData(Collections.singletonList(new BottomItem(proportionView, getContext().getString(R.string.collage_proportion))));
    }

    @Override
    public void loadData() {
        super.loadData();
        proportionView.setAdapterData(proportionData);
        proportionView.setOnBarViewItemClickListener(proportionListener);
        // Position 0 is marked on each loadData, whatever was picked before.
        proportionView.setSelectedPos(0);
        proportionView.setListeners();
    }
}
