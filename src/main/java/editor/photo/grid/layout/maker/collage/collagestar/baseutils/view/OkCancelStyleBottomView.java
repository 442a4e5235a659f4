/*
 * Extends the bottom panel's build step with a cancel/OK bar. The bar is inflated into the base
 * layout's top slot after the parent's views exist. The bar's inner row is exposed as topLayout
 * for subclasses to fill. Both buttons report to one listener and then run close, so the close
 * listener always fires after onOk or onCancel.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import editor.photo.grid.layout.maker.collage.collagestar.R;

/**
 * A bottom panel with cancel and OK buttons around a top row that subclasses fill. Each button
 * tells the listener, then closes the panel as its close button does.
 */
public class OkCancelStyleBottomView extends BottomView {

    /**
     * Set during initView; subclasses that add views from their own initView must call super
     * first.
     */
    protected ViewGroup topLayout;
    private OkCancelListener actionListener;

    public OkCancelStyleBottomView(Context context) {
        super(context);
    }

    public OkCancelStyleBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OkCancelStyleBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Must run first: it inflates the base layout that holds bottom_view_top.
        super.initView();
        // A null root returns the bar itself rather than a parent, and leaves its layout_
        // attributes unapplied; the later addView supplies default parameters.
        ViewGroup bar = (ViewGroup) inflate(getContext(), R.layout.base_ok_cancel_bar, null);
        ((ViewGroup) findViewById(R.id.bottom_view_top)).addView(bar);
        topLayout = bar.findViewById(R.id.ok_cancel_top);
        // The listener runs before close, so it acts while the panel is still visible; with no
        // listener the button only closes.
        bar.findViewById(R.id.ok_cancel_ok).setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onOk();
            }
            close();
        });
        bar.findViewById(R.id.ok_cancel_cancel).setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onCancel();
            }
            close();
        });
    }

    public void setOnActionClickListener(OkCancelListener listener) {
        this.actionListener = listener;
    }

    public interface OkCancelListener {
        void onOk();

        void onCancel();
    }
}
