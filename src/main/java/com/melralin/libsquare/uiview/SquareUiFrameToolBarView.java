/*
 * Horizontal strip of frame choices built the same way as the background strip, but filled from a
 * FrameProvider. At construction it inflates the layout, copies the provider's items into a
 * ResListAdapter and highlights the starting position. A tap fetches the item at the same index,
 * reports it, scrolls to centre it and moves the highlight.
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.melralin.libsquare.provider.FrameProvider;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.ResListAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.BMWBHorizontalListView;

public class SquareUiFrameToolBarView extends FrameLayout {
    private Context context;
    private int selectedPosition = 0;
    protected ResListAdapter adapter;
    private BMWBHorizontalListView listView;
    private FrameProvider frameProvider;
    private OnFrameSelectedListener listener;

    /**
     * position is the index highlighted at start and is not range-checked here.
     */
    public SquareUiFrameToolBarView(Context context, AttributeSet attrs, int position) {
        super(context, attrs);
        this.context = context;
        selectedPosition = position;

        initView(context);
    }

    public void setOnSquareUiFrameToolBarViewListener(OnFrameSelectedListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.square_ui_frame_view, this, true);
        setupListView();
    }

    private void setupListView() {
        listView = findViewById(R.id.hrzFrame);
        frameProvider = new FrameProvider(getContext());
        listView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        FrameRes current = frameProvider.getItem(position);
                        // With no listener set, the tap is ignored entirely: no callback, no
                        // scroll and no highlight change.
                        if (listener != null) {
                            listener.onFrameSelected(current, position);
                            // center the tapped item on screen
                            if (listView != null) {
                                // Puts the tapped item's centre at screen centre, assuming items
                                // are 75dp wide. For example, at 100px per item on a 720px screen,
                                // position 2 gives 200 + (100 - 720) / 2 = 200 - 310 = -110. A
                                // negative value means the item is near the start of the strip.
                                int scrollX = ( (ScreenUtils.dip2px(context, 75.0F) * position) + ((ScreenUtils.dip2px(context, 75.0F) - ScreenUtils.getScreenWidth(context)) / 2));
                                listView.scrollToX(scrollX);
                            }
                            adapter.setSelectedPosition(position);
                        }
                    }
                });
        // Builds the adapter's array in provider order, so a tapped position can be looked up
        // again in frameProvider.
        int count = frameProvider.getCount();
        FrameRes[] items = new FrameRes[count];
        for (int i = 0; i < count; i++) {
            items[i] = frameProvider.getItem(i);
        }
        adapter = new ResListAdapter(getContext(), items);
        adapter.setItemWidth(75);
        adapter.setImageLayout(90, 67, 67);
        adapter.setTextWidth(75);
        adapter.setTextSize(15);
        adapter.setTextColor(0xFFFFFFFF);
        adapter.setBorderColor(0xFF888888);
        adapter.setShowText(true);
        adapter.setBorderWidth(3);
        // Applies the constructor's starting highlight only after all styling is set and before
        // the adapter is attached.
        adapter.setSelectedPosition(selectedPosition);
        listView.setAdapter(adapter);
    }

    public interface OnFrameSelectedListener {
        void onFrameSelected(FrameRes frameRes, int position);
    }
}
