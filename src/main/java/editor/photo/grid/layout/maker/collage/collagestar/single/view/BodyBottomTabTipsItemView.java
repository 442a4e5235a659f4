/*
 * A tab header view showing a title and a tips button; a click on the button is passed to the
 * TipsListener set through setTipsListener, and both setters return this so they can be chained.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;

public class BodyBottomTabTipsItemView extends BaseView {

    @BindView(R.id.title)
    TextView title;

    private TipsListener tipsListener;

    @OnClick
    public void showTips() {
        if (tipsListener != null) {
            tipsListener.showTips();
        }
    }

    public BodyBottomTabTipsItemView(Context context) {
        super(context);
    }

    public BodyBottomTabTipsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BodyBottomTabTipsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();

        inflate(getContext(),R.layout.view_body_bottom_tab_tips_item_view,this);
        ButterKnife.bind(this);
    }


    /**
     * title is only bound by ButterKnife.bind in initView; if it is still null the text is dropped
     * without error.
     */
    public BodyBottomTabTipsItemView setTitle(String titleStr){
        if(title != null){
            title.setText(titleStr);
        }
        return this;
    }

    public BodyBottomTabTipsItemView setTipsListener(TipsListener listener){
        this.tipsListener = listener;
        return this;
    }

    public interface TipsListener{
        void showTips();
    }
}
