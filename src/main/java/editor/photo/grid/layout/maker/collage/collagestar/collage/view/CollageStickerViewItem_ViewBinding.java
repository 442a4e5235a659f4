/*
 * Fills CollageStickerViewItem's grid, banner container, banner image and name label with views
 * looked up by id. Clicks on the download view are routed to the item's download method through a
 * debouncing listener. unbind nulls the fields and removes the click listener, and it may run only
 * once.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class CollageStickerViewItem_ViewBinding implements Unbinder {
    private CollageStickerViewItem target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View downloadView;

    public CollageStickerViewItem_ViewBinding(final CollageStickerViewItem target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.banner_root = Utils.findRequiredView(source, R.id.banner_root, "field 'banner_root'");
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);

        // A required lookup, so a layout without the download id fails while binding.
        downloadView = Utils.findRequiredView(source, R.id.download, "method 'download'");
        // ButterKnife's debouncing listener ignores a second click that arrives in quick
        // succession.
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.download();
            }
        });
    }

    @Override
    public void unbind() {
        CollageStickerViewItem target = this.target;
        // The target is cleared first, so a repeated unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.banner_root = null;
        target.banner = null;
        target.name = null;

        // The anonymous listener holds the target, so removing it lets the item be released.
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
