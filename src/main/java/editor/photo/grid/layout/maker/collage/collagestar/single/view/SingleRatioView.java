/*
 * Shows a horizontal list of ScaledRes ratio choices in a RecyclerView. Callers hand in the data,
 * the click listener and the current selection through setters. loadData then builds a
 * RatioBarAdapter from them, and the adapter's change callback scrolls the list so the changed
 * item sits at the start.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.ScaledRes;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.RatioBarAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SingleRatioView extends BaseView
{
    private List<ScaledRes> ratioList;
    private RecyclerView recyclerView;
    private RatioBarAdapter.ItemClickListener itemClickListener;
    private ScaledRes selectedRes;

    public SingleRatioView(Context context) {
        super(context);
    }

    public SingleRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleRatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        inflate(getContext(), R.layout.base_recycleview, this);
        recyclerView = this.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach the adapter; loadData must
     * run after this call or it builds nothing.
     */
    public void setAdapterData(List<ScaledRes> list) {
        ratioList = new CopyOnWriteArrayList<>(list);
    }

    public List<ScaledRes> getAdapterData() {
        return this.ratioList;
    }

    public void setOnBarViewItemClickListener(RatioBarAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Before loadData there is no RatioBarAdapter, so the value is only kept and applied when
     * loadData creates the adapter; afterwards it is also pushed to the live adapter.
     */
    public void setSelectedRes(ScaledRes res) {
        selectedRes = res;
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RatioBarAdapter) {
                ((RatioBarAdapter) adapter).setSelected(res);
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if (recyclerView != null && ratioList != null) {
            // Each call replaces the adapter, picking up whatever listener and selection were set
            // last.
            RatioBarAdapter adapter = new RatioBarAdapter(getContext(), ratioList);
            adapter.setClickListener(itemClickListener);
            adapter.setSelected(selectedRes);
            adapter.setChangeListener(index -> scrollToPosition(index));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * An offset of 0 aligns the item's leading edge with the start of the list; the cast holds
     * because initView installs a LinearLayoutManager.
     */
    private void scrollToPosition(int index) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(index, 0);
    }
}
