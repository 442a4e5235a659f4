/*
 * Shows lip colours in a horizontal RecyclerView. refresh builds a new LipColorAdapter and hands
 * it the listener set at that time, while the selection methods forward to whichever adapter
 * exists.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.LipColorAdapter;

public class LipColorView extends BaseView {
    private RecyclerView recycleView;
    /**
     * Null until the first refresh, so selection calls made before then are ignored.
     */
    private LipColorAdapter colorAdapter;
    /**
     * Read only when refresh builds an adapter, so it must be set before refresh for colour picks
     * to reach it.
     */
    private LipColorAdapter.LipColorListener listener;

    public LipColorView(Context context) {
        super(context);
    }

    public LipColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LipColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initView() {
        super.initView();
        inflate(getContext(), R.layout.base_recycleview, this);
        recycleView = findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        final int hPadding = ScreenUtils.dip2px(getContext(), 10.0F);
        final int baseheight = ScreenUtils.dip2px(getContext(), 50.0F);
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Pushes each item down by a quarter of the space left above a 50dp item. For
                // example, a 150px list with a 100px base height at density 2 gives a top offset
                // of 12px; a list shorter than the base gives a negative offset.
                outRect.top = (parent.getHeight() - baseheight) / 4;
                outRect.right = hPadding;
                if (parent.getChildAdapterPosition(view) == 0) {
                    // Each item gets a 10dp gap on its right and only the first also gets one on
                    // its left, so both ends of the row are padded once.
                    outRect.left = hPadding;
                }
            }
        });
    }

    public void setListener(LipColorAdapter.LipColorListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        super.refresh();
        if (recycleView != null) {
            // A fresh adapter on each refresh discards any earlier selection in the list.
            colorAdapter = new LipColorAdapter(getContext());
            colorAdapter.setListener(listener);
            recycleView.setAdapter(colorAdapter);
        }
    }

    public void setSelectedPos(int selectedPos) {
        if (colorAdapter != null) {
            colorAdapter.setSelectedPos(selectedPos);
        }
    }

    public void selectColor(int pos) {
        if (colorAdapter != null) {
            colorAdapter.selectColor(pos);
        }
    }

    public void clearSelection() {
        if (colorAdapter != null) {
            colorAdapter.clearSelection();
        }
    }
}
