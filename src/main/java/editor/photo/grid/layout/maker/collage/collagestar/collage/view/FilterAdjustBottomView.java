/*
 * Wraps one filter-strength view as the panel's single tab and keeps the listener and progress
 * until loadData passes them on; later setProgress calls reach the live view directly.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;

import java.util.Collections;

/**
 * Panel with the filter strength slider (0..100 %, reported as 0..1).
 */
public class FilterAdjustBottomView extends BottomView {

    private CollageFilterAdjustView.OnAdjustValueChangeListener adjustListener;
    private CollageFilterAdjustView adjustView;
    /**
     * Starts at 1.0, full strength, so a panel whose progress was never set shows the slider at
     * 100 %.
     */
    private float progress = 1.0f;

    public FilterAdjustBottomView(Context context) {
        super(context);
    }

    public FilterAdjustBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterAdjustListener(CollageFilterAdjustView.OnAdjustValueChangeListener listener) {
        this.adjustListener = listener;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Null until initView, in which case only the field keeps the value.
        if (adjustView != null) {
            adjustView.setProgress(progress);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        adjustView = new CollageFilterAdjustView(getContext());
        setAdapterData(Collections.singletonList(new BottomItem(adjustView, getContext().getString(R.string.collage_filter_strength))));
    }

    @Override
    public void loadData() {
        super.loadData();
        // The listener and setListeners go first, then the stored progress, which may have been
        // set before initView created the view.
        adjustView.setOnAdjustValueChangeListener(adjustListener);
        adjustView.setListeners();
        adjustView.setProgress(progress);
    }
}
