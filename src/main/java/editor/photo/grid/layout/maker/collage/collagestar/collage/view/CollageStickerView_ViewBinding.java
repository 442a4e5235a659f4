/*
 * Fills CollageStickerView's tab, pager and new-marker fields with views looked up by id. Clicks
 * on the stickerStore and stickerClose views are routed to goToStore and close through debouncing
 * listeners. Every lookup is required, so a layout missing any of these ids fails while binding.
 * unbind clears the fields and both listeners, and a second call throws.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class CollageStickerView_ViewBinding implements Unbinder {

    private CollageStickerView target;

    /**
     * The store and close views are kept only so unbind can remove their click listeners.
     */
    private View storeView;
    private View closeView;

    public CollageStickerView_ViewBinding(final CollageStickerView target, View source) {
        this.target = target;

        target.groupTabs = Utils.findRequiredViewAsType(source, R.id.stickerGroup, "field 'groupTabs'", TabLayout.class);
        target.stickerPager = Utils.findRequiredViewAsType(source, R.id.stickerIcon, "field 'stickerPager'", ViewPager.class);
        target.storeNewPoint = Utils.findRequiredView(source, R.id.storeNew, "field 'storeNewPoint'");

        storeView = Utils.findRequiredView(source, R.id.stickerStore, "method 'goToStore'");
        // The debouncing listener ignores a rapid second click, so one tap opens the store once.
        storeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToStore();
            }
        });
        closeView = Utils.findRequiredView(source, R.id.stickerClose, "method 'close'");
        // close does nothing unless a close listener has been set on the target.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        CollageStickerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so any later unbind call hits the exception
        // above.
        this.target = null;

        target.groupTabs = null;
        target.stickerPager = null;
        target.storeNewPoint = null;

        // Both anonymous listeners hold the target, so removing them lets the sticker view be
        // released.
        storeView.setOnClickListener(null);
        storeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
