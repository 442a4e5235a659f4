/*
 * Provides the brush bar with an eraser toggle, a paint weight radio group and a strength seek
 * bar, whose views are bound from view_mosaic_bottom_base. Each control reports through a single
 * MosaicChangeListener: strength as progress divided by 100, weight as a number from 1 to 5, and
 * the eraser as its new selected state. setProgress and setEraserSelected let the owner put the
 * controls back in step with its own state.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;

public class MosaicBottomBaseView extends BaseView {

    @BindView(R.id.paintWeight)
    RadioGroup paintWeight;
    @BindView(R.id.paintWeightSeekBar)
    SeekBar paintWeightSeekBar;
    @BindView(R.id.eraser)
    View eraser;

    private MosaicChangeListener changeListener;

    /**
     * Flips the view's selected state and then reports the new value; clicks reach this method
     * through the debouncing listener set up by the binding class.
     */
    @OnClick
    void onEraserClick(View v) {
        v.setSelected(!v.isSelected());
        if (changeListener != null) {
            changeListener.onEraserToggled(v.isSelected());
        }
    }

    public MosaicBottomBaseView(Context context) {
        super(context);
    }

    public MosaicBottomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MosaicBottomBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // The bar takes the full width of its parent and only the height its content needs.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.view_mosaic_bottom_base, this);
        // Binding must follow inflate, because the bound views only exist once the layout has been
        // added.
        ButterKnife.bind(this);


        paintWeight.setOnCheckedChangeListener((group, checkedId) -> onPaintWeightChanged(group, checkedId));

        paintWeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (changeListener != null) {
                    // fromUser is not checked, so changes made by setProgress are reported as
                    // well; a position of 30 is reported as 0.3.
                    changeListener.onStrengthChanged(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void onPaintWeightChanged(RadioGroup group, int checkedId) {
        // Any checked id not listed below, including -1 when the group is cleared, leaves the
        // weight at 1.
        int paintWeight = 1;
        switch (checkedId) {
            case R.id.paint2:
                paintWeight = 2;
                break;
            case R.id.paint3:
                paintWeight = 3;
                break;
            case R.id.paint4:
                paintWeight = 4;
                break;
            case R.id.paint5:
                paintWeight = 5;
                break;
        }

        if (changeListener != null) {
            changeListener.onPaintWeightSelected(paintWeight);
        }

    }

    public void setOnMosaicChangeListener(MosaicChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setProgress(float progress) {
        // Multiplies by 100 and truncates, so 0.3 sets 30 and 0.299 sets 29; the bar's change
        // listener then reports the new value.
        paintWeightSeekBar.setProgress((int) (progress * 100));
    }

    public void setEraserSelected(boolean selected) {
        // Changes only the view's look; unlike a click, it does not notify the listener.
        eraser.setSelected(selected);
    }

    /**
     * Implemented by the owner, which receives the strength, the paint weight and the eraser state
     * from this bar.
     */
    public interface MosaicChangeListener {
        void onStrengthChanged(float progress);

        void onPaintWeightSelected(int weight);

        void onEraserToggled(boolean selected);
    }


}
