/*
 * Supplies a ViewPager with one PhotoGridFragment per folder group; each group is a list of items,
 * and its first item names the page. instantiateItem gives every grid, new or restored, the
 * context and a shared pick listener. That listener forwards taps and the blocked-selection signal
 * to the adapter's current PagerAdapterListener. Live grids are kept by position so
 * notifyDataSetChanged can push fresh data into them, and release drops the listener, the grids
 * and the groups.
 */
package editor.photo.grid.layout.maker.collage.collagestar.photochoose.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.item.StarImageMediaItem;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.PhotoGridFragment;

/**
 * One photo grid page per gallery folder, titled with the folder's name.
 */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    /**
     * Applies to each grid that getItem makes after it is set; grids made earlier keep their mode.
     */
    private int selectionMode = 1;
    private PagerAdapterListener listener;
    private List<List<StarImageMediaItem>> groups = new ArrayList<>();
    private final SparseArray<PhotoGridFragment> liveGrids = new SparseArray<>();

    /**
     * The grids report to whichever listener is set at the time of the tap.
     */
    private final PhotoGridFragment.OnItemPickListener pickListener = new PhotoGridFragment.OnItemPickListener() {
        @Override
        public void onItemPicked(StarImageMediaItem item, View itemView) {
            if (listener != null) {
                listener.onItemPicked(item, itemView);
            }
        }

        @Override
        public void onSelectionBlocked() {
            if (listener != null) {
                listener.onMaxReached();
            }
        }
    };

    public PhotoPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
    }

    public void setListener(PagerAdapterListener listener) {
        this.listener = listener;
    }

    public void setData(List<List<StarImageMediaItem>> groups) {
        // The list is kept, not copied, so a caller that changes it afterwards must call
        // notifyDataSetChanged again.
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        PhotoGridFragment fragment = PhotoGridFragment.newInstance(String.valueOf(getPageTitle(position)));
        fragment.setSelectionMode(selectionMode);
        fragment.updateData(groups.get(position), false);
        return fragment;
    }

    /**
     * Grids restored by the fragment manager come back here too, so each gets its context and
     * listener again.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoGridFragment fragment = (PhotoGridFragment) super.instantiateItem(container, position);
        fragment.setContext(context);
        fragment.setListener(pickListener);
        liveGrids.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the super call, so a destroyed grid is never refreshed later.
        liveGrids.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every group must hold at least one item, since the title is read from its first one; an
        // empty group throws here.
        return groups.get(position).get(0).getFolderName();
    }

    /**
     * Also hands the current items to the grids on screen, so their cells are drawn again.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (int i = 0; i < liveGrids.size(); i++) {
            // Skips grids whose position no longer exists after the groups shrank; for example, a
            // live grid at position 3 is skipped when only three groups remain.
            if (liveGrids.keyAt(i) < groups.size()) {
                liveGrids.valueAt(i).updateData(groups.get(liveGrids.keyAt(i)), false);
            }
        }
    }

    public void release() {
        listener = null;
        liveGrids.clear();
        // Set to a fresh empty list rather than null, so getCount returns zero afterwards.
        groups = new ArrayList<>();
    }

    public interface PagerAdapterListener {
        void onItemPicked(StarImageMediaItem item, View view);

        void onMaxReached();
    }
}
