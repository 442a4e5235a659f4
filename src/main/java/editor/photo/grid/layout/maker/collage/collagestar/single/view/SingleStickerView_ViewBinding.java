/*
 * Connects SingleStickerView's tab bar, pager and new-item dot to their layout views, and routes
 * clicks on the store and close buttons to goToStore and close. unbind reverses each of these
 * steps.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class SingleStickerView_ViewBinding implements Unbinder {
    private SingleStickerView target;

    /**
     * Kept so unbind can detach the click listeners set on them.
     */
    private View storeView;
    private View closeView;

    public SingleStickerView_ViewBinding(SingleStickerView target, View source) {
        this.target = target;

        target.groupTabs = Utils.findRequiredViewAsType(source, R.id.stickerGroup, "field 'groupTabs'", TabLayout.class);
        target.stickerPager = Utils.findRequiredViewAsType(source, R.id.stickerIcon, "field 'stickerPager'", ViewPager.class);
        // storeNewPoint accepts any View type, so only the view's presence is required, not its
        // class.
        target.storeNewPoint = Utils.findRequiredView(source, R.id.storeNew, "field 'storeNewPoint'");

        storeView = Utils.findRequiredView(source, R.id.stickerStore, "method 'goToStore'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap starts StickerStoreActivity once.
        storeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToStore();
            }
        });

        closeView = Utils.findRequiredView(source, R.id.stickerClose, "method 'close'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        SingleStickerView target = this.target;
        // A second unbind throws because target is cleared on the first call; click listeners are
        // removed before the view references are dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupTabs = null;
        target.stickerPager = null;
        target.storeNewPoint = null;
        storeView.setOnClickListener(null);
        storeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
