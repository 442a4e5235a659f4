/*
 * Provides a blur strength panel with one SeekBar. initView inflates the layout, binds the bar
 * through ButterKnife and reports every progress change to the BlurValueListener. Because fromUser
 * is ignored, the listener hears programmatic changes made by setBlurValue as well as user drags.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;

public class SingleBlurView extends BaseView {

    /**
     * Package-private so the binding class can assign it.
     */
    @BindView(R.id.sk_blur)
    SeekBar sk_blur;

    private BlurValueListener valueListener;

    public SingleBlurView(Context context) {
        super(context);
    }

    public SingleBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        inflate(getContext(), R.layout.cs_singleblur_view, this);
        // Binding has to follow inflate because it looks up sk_blur in the view tree that was just
        // inflated.
        ButterKnife.bind(this);

        sk_blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(null != valueListener) {
                    valueListener.onBlurValueChanged(progress);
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

    public void setBlurValueChangeListener(BlurValueListener listener){
        this.valueListener = listener;
    }

    /**
     * SeekBar calls onProgressChanged only when the value actually changes, so setting the current
     * value does not notify the listener.
     */
    public void setBlurValue(int value){
        this.sk_blur.setProgress(value);
    }

    public interface BlurValueListener{
        void onBlurValueChanged(int progress);
    }
}
