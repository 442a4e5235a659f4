/*
 * Horizontal strip of background choices. It inflates its layout, copies every item from a
 * BackgroundProvider into a ResListAdapter, and highlights the position given to the constructor.
 * A tap looks up the item at the same index, reports it to the listener, scrolls the strip so the
 * item is centred, and moves the highlight there.
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.melralin.libsquare.provider.BackgroundProvider;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;
import editor.photo.grid.layout.maker.collage.collagestar.single.adapter.ResListAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.single.view.BMWBHorizontalListView;

public class SquareUiBackgroundToolBarView extends FrameLayout {
    private Context context;
    private int selectedPosition = 0;
    protected ResListAdapter adapter;
    private BMWBHorizontalListView listView;
    private BackgroundProvider backgroundProvider;
    private OnBackgroundSelectedListener listener;

    /**
     * position is the index highlighted at start; it is passed to the adapter unchecked.
     */
    public SquareUiBackgroundToolBarView(Context context, AttributeSet attrs, int position) {
        super(context, attrs);
        this.context = context;
        selectedPosition = position;

        initView(context);
    }

    public void setOnSquareUiBackgroundToolBarViewListener(OnBackgroundSelectedListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.square_ui_background_view, this, true);
        setupListView();
    }

    private void setupListView() {
        listView = findViewById(R.id.hrzBackground);
        backgroundProvider = new BackgroundProvider(getContext());
        listView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        FrameRes current = backgroundProvider.getItem(position);
                        // Scrolling and moving the highlight also depend on this check, so with no
                        // listener set a tap leaves the strip unchanged.
                        if (listener != null) {
                            listener.onBackgroundSelected(current, position);
                            // center the tapped item on screen
                            if (listView != null) {
                                // Item left edge minus half the gap between screen width and item
                                // width. For example, with 75dp = 150px, a 1080px screen and
                                // position 4: 600 + (150 - 1080) / 2 = 600 - 465 = 135, which puts
                                // the item's centre at 675 - 135 = 540, mid-screen. The 75 matches
                                // the item width given to the adapter.
                                int scrollX = ( (ScreenUtils.dip2px(context, 75.0F) * position) + ((ScreenUtils.dip2px(context, 75.0F) - ScreenUtils.getScreenWidth(context)) / 2));
                                listView.scrollToX(scrollX);
                            }
                            adapter.setSelectedPosition(position);
                        }
                    }
                });
        // Copies the items in provider order, so adapter positions and provider positions refer to
        // the same item.
        int count = backgroundProvider.getCount();
        FrameRes[] items = new FrameRes[count];
        for (int i = 0; i < count; i++) {
            items[i] = backgroundProvider.getItem(i);
        }
        adapter = new ResListAdapter(getContext(), items);
        adapter.setItemWidth(75);
        adapter.setImageLayout(90, 67, 67);
        adapter.setTextWidth(75);
        adapter.setTextSize(15);
        // Opaque white caption text and an opaque grey border; the border is 3, set below.
        adapter.setTextColor(0xFFFFFFFF);
        adapter.setBorderColor(0xFF888888);
        adapter.setShowText(true);
        adapter.setBorderWidth(3);
        adapter.setSelectedPosition(selectedPosition);
        listView.setAdapter(adapter);
    }

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(FrameRes frameRes, int position);
    }
}
