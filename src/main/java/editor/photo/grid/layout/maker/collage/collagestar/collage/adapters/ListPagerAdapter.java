/*
 * Serves a fixed set of prebuilt views as ViewPager pages, using each View itself as its page
 * object and matching pages back to objects by identity. The list is copied once in the
 * constructor, so the page count never changes afterwards.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListPagerAdapter extends PagerAdapter {
    private CopyOnWriteArrayList<View> views;

    public ListPagerAdapter(ArrayList<View> views) {
        this.views = new CopyOnWriteArrayList<>(views);
    }

    public int getCount() {
        return this.views.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A View can have only one parent, so it is detached from any earlier container first;
        // addView would otherwise throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
