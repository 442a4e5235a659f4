/*
 * Shows a filter-strength slider with a percent label and reports its value as a fraction. Every
 * progress change rewrites the label, but the listener hears only when a touch ends, with the
 * progress divided by 100. setProgress goes the other way and multiplies a fraction by 100.
 * initViews inflates and binds the layout, and setListeners and setProgress both rely on that
 * having happened.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;

public class CollageFilterAdjustView extends BaseView {

    /**
     * Receives values from 0 to 1 after a drag ends. While it is null, releases are ignored.
     */
    private OnAdjustValueChangeListener adjustListener;

    @BindView(R.id.progress)
    TextView tv_progress;

    @BindView(R.id.sb_filter)
    SeekBar seekBar;

    public CollageFilterAdjustView(Context context) {
        super(context);
    }

    public CollageFilterAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageFilterAdjustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        inflate(getContext(), R.layout.cs_filter_adjust_view, this);
        ButterKnife.bind(this);
    }

    public void setOnAdjustValueChangeListener(OnAdjustValueChangeListener adjustListener) {
        this.adjustListener = adjustListener;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user and programmatic changes, so setProgress also refreshes the
                // label. For example, progress 75 shows "75%".
                tv_progress.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (adjustListener != null) {
                    // Fires once per release, not on each step of the drag. For example, progress
                    // 40 arrives as 0.4f.
                    adjustListener.onAdjustChange(seekBar.getProgress() / 100f);
                }
            }
        });
    }

    public void setProgress(float progress) {
        // Before the layout is bound the seek bar is null, and the value is dropped without being
        // stored.
        if(seekBar!=null){
            // The cast truncates, so 0.759 becomes 75 rather than 76.
            seekBar.setProgress((int) (progress * 100));
        }
    }

    public interface OnAdjustValueChangeListener {
        void onAdjustChange(float value);
    }

}
