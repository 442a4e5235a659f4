/*
 * Fills the filter adjust view's label and seek bar fields with views looked up by id, and clears
 * them on unbind. The lookups are required, so a layout missing either id fails while binding
 * instead of leaving a null field.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class CollageFilterAdjustView_ViewBinding implements Unbinder {
    private CollageFilterAdjustView target;

    public CollageFilterAdjustView_ViewBinding(CollageFilterAdjustView target, View source) {
        this.target = target;

        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'tv_progress'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_filter, "field 'seekBar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        CollageFilterAdjustView target = this.target;
        // The target is cleared before the fields, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_progress = null;
        target.seekBar = null;
    }
}
