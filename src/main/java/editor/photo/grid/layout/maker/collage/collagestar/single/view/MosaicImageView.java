/*
 * Lists bitmap resources as images in a horizontal RecyclerView. Each refresh builds an
 * EmojiAdapter that scales its images with CENTER_CROP, from the list given to setAdapterData and
 * the listener given to setListener.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.EmojiAdapter;

import java.util.List;

public class MosaicImageView extends BaseView {
    private RecyclerView recycleView;
    private EmojiAdapter adapter;
    private EmojiAdapter.EmojiListener listener;
    /**
     * Read only when refresh creates the adapter, so it must be set before refresh.
     */
    private List<BitmapRes> items;

    public void setAdapterData(List<BitmapRes> list) {
        // Only stores the list; nothing on screen changes until refresh runs.
        items = list;
    }

    public MosaicImageView(Context context) {
        super(context);
    }

    public MosaicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MosaicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
                // The top offset is a quarter of what remains after a 50dp item in the parent's
                // height, for example (150 - 100) / 4 = 12px at density 2.
                outRect.top = (parent.getHeight() - baseheight) / 4;
                outRect.right = hPadding;
                if (parent.getChildAdapterPosition(view) == 0) {
                    // Only the first item gets a left gap, and each item gets a 10dp right gap, so
                    // both ends of the row are padded.
                    outRect.left = hPadding;
                }
            }
        });
    }

    public void setListener(EmojiAdapter.EmojiListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        super.refresh();
        if (recycleView != null) {
            adapter = new EmojiAdapter(getContext(), items);
            adapter.setListener(listener);
            // CENTER_CROP fills each cell and trims whatever falls outside it, instead of using
            // the adapter's own scale type.
            adapter.setScaleType(ImageView.ScaleType.CENTER_CROP);
            recycleView.setAdapter(adapter);
        }
    }

    public void setSelectedPos(int selectedPos) {
        // Calls made before the first refresh find no adapter and are ignored.
        if (adapter != null) {
            adapter.setSelectedPos(selectedPos);
        }
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }
}
