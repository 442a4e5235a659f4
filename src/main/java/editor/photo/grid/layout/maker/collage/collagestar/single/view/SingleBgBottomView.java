/*
 * Shows the background panel as three tabs: a background picker, a blur slider and a frame picker.
 * initView creates the three child views and initData registers them in that order, giving the
 * Blur tab a custom header with a "new" point. Showing or hiding that point is stored in
 * preferences so it stays hidden once the tab has been opened. The setters pass data and listeners
 * to the child views and skip the call when a child is null. refresh calls all three children
 * without that check, so it needs initView to have run.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.PreferenceUtil;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.CollageBackgroundView;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.BackgroundBarAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SingleBgBottomView extends BottomView {

    /**
     * Tab 0, shown under the "Background" title.
     */
    private CollageBackgroundView backgroundView;
    private SingleBlurView blurView;
    private SingleFrameView frameView;

    public SingleBgBottomView(Context context) {
        super(context);
    }

    public SingleBgBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleBgBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        backgroundView = new CollageBackgroundView(getContext());
        blurView = new SingleBlurView(getContext());
        frameView = new SingleFrameView(getContext());
    }

    @Override
    protected void initData() {
        super.initData();
        List<BottomItem> mItems = new ArrayList<>();
        mItems.add(new BottomItem(backgroundView, "Background"));


        // Inflated against the tab bar without attaching it, so the header gets tab layout params.
        // It is added as a tab later through BottomItem.
        View blurTabView= LayoutInflater.from(getContext()).inflate(R.layout.point_aciton_view,bottomViewAction, false);
        TextView textView = blurTabView.findViewById(R.id.action);
        textView.setText("Blur");
        // red point shown until the blur tab has been opened once
        View blurPoint = blurTabView.findViewById(R.id.point);
        // The point is shown only when no value is stored. Once "false" is saved below, later
        // instances leave the point hidden.
        String blurPointShow = PreferenceUtil.getValue(getContext(), "blurPoint", "show");
        if(null == blurPointShow){
            blurPoint.setVisibility(VISIBLE);
        }

        // The selected tab's custom view is compared by reference, so only the Blur tab clears the
        // point.
        bottomViewAction.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getCustomView() == blurTabView){
                    // The visibility check means the preference is written once per instance, on
                    // the first opening of the Blur tab.
                    if(blurPoint.getVisibility() == VISIBLE){
                        PreferenceUtil.saveValue(getContext(),
                                "blurPoint", "show","false");
                        blurPoint.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // This tab is built with a header view instead of a title string, so it carries the point.
        mItems.add(new BottomItem(blurView, blurTabView));
        mItems.add(new BottomItem(frameView, "Frame"));


        setAdapterData(mItems);
    }

    /**
     * Delivers the position through RxAndroid's main-thread scheduler, so the tab change runs on
     * the UI thread whichever thread calls this.
     */
    public void setSelectedPos(int pos){
        Observable.just(pos).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onNext(Integer position) {
                        selectTab(position);
                    }

                    public void selectTab(Integer position) {
                        // getTabAt returns null for an index outside the tab range, so with three
                        // tabs any pos other than 0, 1 or 2 is ignored.
                        TabLayout.Tab tab = bottomViewAction.getTabAt(position);
                        if(null != tab){
                            tab.select();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Each setter below silently does nothing if its child view has not been created.
     */
    public void setBackgroundSelectedPos(int pos){
        if(null != backgroundView) {
            backgroundView.setSelectedPos(pos);
        }
    }
    public void setBackgroundAdapterData(List<BitmapGroupRes<BitmapRes>> resList){
        if(null != backgroundView) {
            backgroundView.setAdapterData(resList);
        }
    }

    public void setBackgroundListener(BackgroundBarAdapter.ItemClickListener listener){
        if(null != backgroundView) {
            backgroundView.setOnBarViewItemClickListener(listener);
        }
    }


    public void setBlurValue(int blurValue){
        if(null != blurView) {
            blurView.setBlurValue(blurValue);
        }
    }

    public void setBlurChangeListener(SingleBlurView.BlurValueListener listener){
        if(null != blurView) {
            blurView.setBlurValueChangeListener(listener);
        }
    }

    public void setOnFrameSelectListener(SingleFrameView.FrameSelectListener listener){
        if(null != frameView){
            frameView.setOnSelectFrameRes(listener);
        }
    }

    /**
     * Refreshes the container, then the frame, blur and background children in that order.
     */
    @Override
    public void refresh() {
        super.refresh();
        this.frameView.refresh();
        this.blurView.refresh();
        this.backgroundView.refresh();
    }
}
