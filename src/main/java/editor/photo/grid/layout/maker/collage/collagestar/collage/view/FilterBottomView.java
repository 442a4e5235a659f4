/*
 * Stores the filter list, the click listener and the chosen filter until initView has built the
 * filter strip and loadData fills it. The chosen filter is kept as a resource object rather than
 * an index. Later setSelectedRes calls are forwarded to the strip once it exists.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.FilterBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import java.util.Collections;
import java.util.List;

/**
 * Panel with the filter strip; the applied filter is marked.
 */
public class FilterBottomView extends BottomView {

    private List<BitmapRes> filterData;
    private FilterBarAdapter.ItemClickListener filterListener;
    private BitmapRes selectedRes;
    private CollageFilterView filterView;

    public FilterBottomView(Context context) {
        super(context);
    }

    public FilterBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterAdapterData(List<BitmapRes> data) {
        this.filterData = data;
    }

    public void setFilterListener(FilterBarAdapter.ItemClickListener listener) {
        this.filterListener = listener;
    }

    public void setSelectedRes(BitmapRes res) {
        this.selectedRes = res;
        // Before initView the strip is null, and the value waits in the field for loadData.
        if (filterView != null) {
            filterView.setSelectedRes(res);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        filterView = new CollageFilterView(getContext());
        // SingleFilterBottomView builds on this and adds its button row after this call returns.
        setAdapterData(Collections.singletonList(new BottomItem(filterView, getContext().getString(R.string.collage_filter))));
    }

    @Override
    public void loadData() {
        super.loadData();
        // The data and listener go in before the selection and setListeners, the same order the
        // other panels use.
        filterView.setAdapterData(filterData);
        filterView.setOnBarViewItemClickListener(filterListener);
        filterView.setSelectedRes(selectedRes);
        filterView.setListeners();
    }
}
