/*
 * Binds the eraser, paint weight and seek bar views from the source view into the target's fields,
 * and routes eraser clicks to onEraserClick through a debouncing click listener. unbind clears the
 * fields and the click listener, and it may run only once.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class MosaicBottomBaseView_ViewBinding implements Unbinder {
    private MosaicBottomBaseView target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View eraserView;

    public MosaicBottomBaseView_ViewBinding(final MosaicBottomBaseView target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when an id is missing from the layout or has the wrong type,
        // so the layout must contain every bound view.
        target.paintWeight = Utils.findRequiredViewAsType(source, R.id.paintWeight, "field 'paintWeight'", RadioGroup.class);
        target.paintWeightSeekBar = Utils.findRequiredViewAsType(source, R.id.paintWeightSeekBar, "field 'paintWeightSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.eraser, "field 'eraser' and method 'onEraserClick'");
        target.eraser = view;
        eraserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEraserClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MosaicBottomBaseView target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paintWeight = null;
        target.paintWeightSeekBar = null;
        target.eraser = null;

        // Removing the listener stops later clicks from reaching a target whose fields are now
        // null.
        eraserView.setOnClickListener(null);
        eraserView = null;
    }
}
