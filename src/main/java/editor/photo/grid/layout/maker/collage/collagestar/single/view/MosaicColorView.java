/*
 * Shows mosaic colours in a horizontal RecyclerView. Each refresh builds a new ColorAdapter using
 * the click listener stored at that moment, and the selection calls forward to the current
 * adapter.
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
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.ColorAdapter;

public class MosaicColorView extends BaseView {
    private RecyclerView recycleView;
    /**
     * Null until refresh runs; setSelectedPos, selectColor and clearSelection do nothing before
     * then.
     */
    private ColorAdapter colorAdapter;
    /**
     * Passed to the adapter only when refresh builds one, so setListener has to come before
     * refresh.
     */
    private ColorAdapter.ColorItemClickListener clickListener;

    public MosaicColorView(Context context) {
        super(context);
    }

    public MosaicColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MosaicColorView(Context context, AttributeSet attrs, int defStyleAttr) {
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
                // The top offset is a quarter of the parent height minus 50dp; for example, a
                // 200px parent with a 100px base height gives 25px.
                outRect.top = (parent.getHeight() - baseheight) / 4;
                outRect.right = hPadding;
                if (parent.getChildAdapterPosition(view) == 0) {
                    // Only the first item gets a left gap, and every item gets a 10dp right gap,
                    // so the items are evenly spaced with padding at both ends of the row.
                    outRect.left = hPadding;
                }
            }
        });
    }

    public void setListener(ColorAdapter.ColorItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void refresh() {
        super.refresh();
        if (recycleView != null) {
            // Building a new adapter each time drops any earlier selection.
            colorAdapter = new ColorAdapter(getContext());
            colorAdapter.setListener(clickListener);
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
