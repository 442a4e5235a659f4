/*
 * Stores the data, click listener and selection handed in from outside, and builds a
 * BackgroundBarAdapter from them only in loadData, showing it in a horizontal RecyclerView. Each
 * loadData call creates a new adapter, so changes made through the setters appear only after the
 * next load.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.BackgroundBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;

import java.util.ArrayList;
import java.util.List;

/**
 * A page with the background strip: the groups, each opening into its tiles. The strip is built
 * by loadData (refresh) from the data and listener set before.
 */
public class CollageBackgroundView extends BaseView {

    private RecyclerView recyclerView;
    private List<BitmapRes> backgroundData;
    private BackgroundBarAdapter.ItemClickListener itemClickListener;
    /**
     * -1 means nothing is selected, and loadData ignores values that are out of range.
     */
    private int selectedPos = -1;

    public CollageBackgroundView(Context context) {
        super(context);
    }

    public CollageBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        inflate(getContext(), R.layout.base_recycleview, this);
        recyclerView = findViewById(R.id.recycleView);
        // Horizontal and not reversed, giving a single strip that scrolls left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * The adapter opens groups into this list, so it gets its own copy.
     */
    public void setAdapterData(List<BitmapGroupRes<BitmapRes>> data) {
        this.backgroundData = new ArrayList<BitmapRes>(data);
    }

    public void setOnBarViewItemClickListener(BackgroundBarAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedPos(int pos) {
        this.selectedPos = pos;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Nothing is shown until setAdapterData has been called.
        if (backgroundData == null) {
            return;
        }
        BackgroundBarAdapter adapter = new BackgroundBarAdapter(getContext(), backgroundData);
        adapter.setItemClickListener(itemClickListener);
        // This is the manager set in initView. The group-open callback scrolls the opened group to
        // the strip's start edge so its tiles follow it on screen.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        adapter.setGroupOpenListener(position -> layoutManager.scrollToPositionWithOffset(position, 0));
        // The bounds are checked against the copied list, since that list is what the adapter
        // indexes.
        if (selectedPos >= 0 && selectedPos < backgroundData.size()) {
            adapter.selectItem(selectedPos);
        }
        recyclerView.setAdapter(adapter);
    }
}
