/*
 * Each page is a view that already exists in the given list. The pager adds it to its container
 * when the page is created and removes it when the page is destroyed. The view itself serves as
 * the page key.
 */
package com.melralin.libfuncview.onlinestore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages made of ready views, one per entry.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Kept as given, not copied. Its size is the page count.
     */
    private List<View> views;

    public ViewPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent. destroyItem removes it, so the same view can be added
        // again later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
