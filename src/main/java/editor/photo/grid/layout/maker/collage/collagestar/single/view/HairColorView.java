/*
 * Shows a horizontal list of hair colours in a RecyclerView and reports picks to a
 * HairColorAdapter.ColorSelectListener. The adapter is only created in loadData, so the selection
 * methods do nothing before it runs, and the listener must be set before loadData because it is
 * handed to the adapter only when the adapter is made.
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
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.HairColorAdapter;

public class HairColorView extends BaseView {
    private RecyclerView recyclerView;
    private HairColorAdapter adapter;

    private HairColorAdapter.ColorSelectListener listener;


    public HairColorView(Context context) {
        super(context);
    }

    public HairColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HairColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();

        inflate(getContext(), R.layout.base_recycleview, this);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        int space = ScreenUtils.dpToPx(getContext(),10);
        int itemW = ScreenUtils.dpToPx(getContext(),50);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Pushes each item down by a quarter of the space left below a 50 dp item: a 250
                // px tall list with 150 px items gives a top offset of 25 px.
                outRect.top = (parent.getHeight() - itemW) / 4;

                // Every item gets a gap on its right and only the first gets one on its left, so
                // the gaps between items and at both ends are all equal.
                outRect.right = space;
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = space;
                }
            }
        });
    }

    public void setListener(HairColorAdapter.ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadData() {
        super.loadData();

        if (recyclerView != null) {
            // Each call makes a new adapter, so any earlier selection is lost, and a listener set
            // after this call does not reach the adapter.
            adapter = new HairColorAdapter(getContext());
            adapter.setColorSelectListener(listener);
            recyclerView.setAdapter(adapter);
        }
    }



    /**
     * Like selectItem and resetSelection, this does nothing before loadData has created the
     * adapter.
     */
    public void setSelectedPos(int pos) {
        if (adapter != null) {
            adapter.setSelectedPosition(pos);
        }
    }

    public void selectItem(int index){
        if(adapter != null){
            adapter.selectItem(index);
        }
    }

    public void resetSelection(){
        if(adapter != null ){
            adapter.clearSelection();
        }
    }
}
