/*
 * Shows a horizontal strip of layout proportion choices. The data, click listener and selected
 * index are only stored by their setters. setListeners reads them once to build and attach a
 * ProportionBarAdapter, so they must be set before it runs. A later setSelectedPos call is not
 * passed on to an adapter that already exists.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.ProportionBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollageLayoutProportionView extends BaseView {

    private List<BitmapRes> adapterData;
    private RecyclerView recyclerView;
    private ProportionBarAdapter.ProportionClickListener itemClickListener;
    /**
     * Defaults to 0, so if no position is set, the first entry is handed to the adapter as
     * selected.
     */
    private int selectedPos;

    public CollageLayoutProportionView(Context context) {
        super(context);
    }

    public CollageLayoutProportionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageLayoutProportionView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Copies into a CopyOnWriteArrayList, so later edits to the caller's list do not change
        // the strip. A null list throws here.
        this.adapterData = new CopyOnWriteArrayList<>(data);
    }

    public void setOnBarViewItemClickListener(ProportionBarAdapter.ProportionClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedPos(int selectedPos) {
        // Only stored. It takes effect the next time setListeners builds an adapter.
        this.selectedPos = selectedPos;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Without data the strip stays empty, and each call builds a fresh adapter that replaces
        // the old one.
        if (recyclerView != null && adapterData != null) {
            ProportionBarAdapter adapter = new ProportionBarAdapter(getContext(), adapterData);
            adapter.setItemClickListener(itemClickListener);
            adapter.setSelectedPosition(selectedPos);
            recyclerView.setAdapter(adapter);
        }
    }

}
