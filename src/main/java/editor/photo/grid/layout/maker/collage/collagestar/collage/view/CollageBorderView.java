/*
 * Inflates three seek bars and forwards the user's drags to an OnBorderChangeListener, dividing
 * the progress by 100. initViews must inflate the bars before setBorderValues or setListeners
 * runs. Each bar gets its own BorderSeekListener, and an index tells it which callback to call.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;

/**
 * Outer border, inner border and corner radius sliders (0..100), reported as fractions 0..1.
 */
public class CollageBorderView extends BaseView {

    private SeekBar outerBar;
    private SeekBar innerBar;
    private SeekBar radiusBar;
    private OnBorderChangeListener borderListener;

    public CollageBorderView(Context context) {
        super(context);
    }

    public CollageBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        inflate(getContext(), R.layout.cs_layout_border_view, this);
        outerBar = findViewById(R.id.sb_outer_border);
        innerBar = findViewById(R.id.sb_inner_border);
        radiusBar = findViewById(R.id.sb_radius);
    }

    public void setOnBorderChangeListener(OnBorderChangeListener listener) {
        this.borderListener = listener;
    }

    /**
     * The argument order is radius, outer, inner, unlike the listener's outer, inner, radius.
     * These changes come from code, so the listener does not report them.
     */
    public void setBorderValues(int radius, int outer, int inner) {
        radiusBar.setProgress(radius);
        outerBar.setProgress(outer);
        innerBar.setProgress(inner);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        outerBar.setOnSeekBarChangeListener(new BorderSeekListener(0));
        innerBar.setOnSeekBarChangeListener(new BorderSeekListener(1));
        radiusBar.setOnSeekBarChangeListener(new BorderSeekListener(2));
    }

    private class BorderSeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Which bar this listener serves: 0 is outer, 1 is inner, and any other value is radius.
         */
        private final int which;

        BorderSeekListener(int which) {
            this.which = which;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Skipping changes that don't come from the user keeps setBorderValues from echoing
            // its values back to the listener.
            if (!fromUser || borderListener == null) {
                return;
            }
            // Example: progress 35 is reported as 0.35.
            float value = progress / 100f;
            if (which == 0) {
                borderListener.onOuterBorderChanged(value);
            } else if (which == 1) {
                borderListener.onInnerBorderChanged(value);
            } else {
                borderListener.onRadiusChanged(value);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public interface OnBorderChangeListener {
        void onOuterBorderChanged(float value);

        void onInnerBorderChanged(float value);

        void onRadiusChanged(float value);
    }
}
