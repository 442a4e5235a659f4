/*
 * Extends the filter panel with a row of two buttons placed in the base view's top area, Reset on
 * the left and Apply on the right, each taking half the width. Clicks go to one listener that has
 * a method per button. The strip, its data and its selection still come from the parent class.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import editor.photo.grid.layout.maker.collage.collagestar.R;

/**
 * The filter panel of the single editor: the filter strip, and Apply (bake the chosen filter into
 * the photo) and Reset (back to the photo before any filter) above it.
 */
public class SingleFilterBottomView extends FilterBottomView {

    private OnSingleFilterClickListener singleFilterClickListener;

    public SingleFilterBottomView(Context context) {
        super(context);
    }

    public SingleFilterBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleFilterClickListener(OnSingleFilterClickListener listener) {
        this.singleFilterClickListener = listener;
    }

    @Override
    protected void initView() {
        super.initView();
        // The base layout must contain this container; the button row is added to it after the
        // parent has set up the strip.
        ViewGroup top = findViewById(R.id.bottom_view_top);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        Button reset = new Button(getContext());
        reset.setId(R.id.btn_filter_reset);
        reset.setText(R.string.single_filter_reset);
        // The listener is read at click time, so it can be set before or after initView; with none
        // set, a click does nothing.
        reset.setOnClickListener(v -> {
            if (singleFilterClickListener != null) {
                singleFilterClickListener.onFilterReset();
            }
        });
        Button apply = new Button(getContext());
        apply.setId(R.id.btn_filter_apply);
        apply.setText(R.string.single_filter_apply);
        apply.setOnClickListener(v -> {
            if (singleFilterClickListener != null) {
                singleFilterClickListener.onFilterApplied();
            }
        });
        // A width of 0 with weight 1 on both buttons splits the row evenly.
        row.addView(reset, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(apply, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        top.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public interface OnSingleFilterClickListener {
        void onFilterApplied();

        void onFilterReset();
    }
}
