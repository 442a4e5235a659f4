/*
 * Shows a horizontal strip of filter thumbnails and tracks which one is selected. Callers store
 * the data, click listener and selection first. setListeners then builds a FilterBarAdapter from
 * them, so later setter calls have no effect, except setSelectedRes, which also updates an adapter
 * already attached. When the adapter reports a group opening, the strip scrolls that position to
 * its leading edge.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.FilterBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollageFilterView extends BaseView {

    private List<BitmapRes> adapterData;
    private RecyclerView recyclerView;
    private FilterBarAdapter.ItemClickListener itemClickListener;
    /**
     * Read when setListeners builds the adapter, so a selection made earlier is shown as soon as
     * the strip appears.
     */
    private BitmapRes selectedResource;

    public CollageFilterView(Context context) {
        super(context);
    }

    public CollageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        inflate(getContext(), R.layout.base_recycleview, this);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setAdapterData(List<BitmapRes> data) {
        // Copies the caller's list into a CopyOnWriteArrayList, so later edits to the original do
        // not reach the strip. A null list throws here.
        this.adapterData = new CopyOnWriteArrayList<>(data);
    }

    public void setOnBarViewItemClickListener(FilterBarAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedRes(BitmapRes selectedres) {
        this.selectedResource = selectedres;
        // Before initViews has run, the value is only stored. Once an adapter is attached, it is
        // told about the change immediately.
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof FilterBarAdapter) {
                ((FilterBarAdapter) adapter).selectItem(selectedres);
            }
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // If no data has been set, nothing is attached. Setting data later does not attach an
        // adapter by itself; setListeners has to run again.
        if (recyclerView != null && adapterData != null) {
            FilterBarAdapter adapter = new FilterBarAdapter(getContext(), adapterData);
            adapter.setItemClickListener(itemClickListener);
            adapter.selectItem(selectedResource);
            // The adapter reports the position of a group it opens, and the strip scrolls to show
            // it.
            adapter.setGroupOpenListener(position -> scrollToPosition(position));
            recyclerView.setAdapter(adapter);
        }
    }

    private void scrollToPosition(int position) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Offset 0 puts the item flush with the start. For example, position 7 becomes the
        // leftmost visible item.
        lm.scrollToPositionWithOffset(position, 0);
    }
}
