/*
 * A row of small bar indicators for the home banner view pager, built inside an inflated
 * container. setViewCount rebuilds one bar per page and marks the first as selected. setSelected
 * then moves the selected state to a given page by clearing every bar and setting one. Each bar
 * uses the bg_indicator background together with the view's selected state.
 */
package com.melralin.libfuncview.effect.onlinestore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;

public class HomeTopViewPagerIndicator extends FrameLayout {

    private ViewGroup indicatorContainer;

    public HomeTopViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        // Attaches the layout to this view, so the container is found by id right after.
        LayoutInflater.from(getContext()).inflate(R.layout.indicator_home_top_viewpager, this, true);
        indicatorContainer = findViewById(R.id.indicator_container);
    }

    /**
     * 设置指示器样式
     */
    public void setViewCount(int count) {
        indicatorContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            View itemView = new View(getContext());
            // Each bar is 6dp by 2dp with 5dp margins on each side, taking 16dp of width; four
            // bars therefore span 64dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 6), ScreenUtils.dip2px(getContext(), 2));
            lp.leftMargin = ScreenUtils.dip2px(getContext(), 5);
            lp.rightMargin = ScreenUtils.dip2px(getContext(), 5);
            lp.gravity = Gravity.CENTER_HORIZONTAL;

            itemView.setBackgroundResource(R.drawable.bg_indicator);
            indicatorContainer.addView(itemView, lp);
            // Runs after each add, so the first bar ends up selected; with a count of 0 nothing is
            // added and this is never called.
            setSelected(0);
        }
    }

    /**
     * 设置选中位置,position 从 0 开始
     */
    public void setSelected(int position) {
        // The position must lie between 0 and childCount minus 1, since getChildAt returns null
        // outside that range and setSelected would then throw.
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            View v = indicatorContainer.getChildAt(i);
            v.setSelected(false);
        }
        indicatorContainer.getChildAt(position).setSelected(true);
    }
}
