/*
 * Shows six fixed frame tiles and turns a tap into a FrameRes for a registered listener. initView
 * inflates the layout, binds the tiles and makes this view their click handler, and loadData fills
 * frameList from FrameResManager. onClick marks the tapped tile as the only selected one and maps
 * it to an index from 0 to 5. It then hands frameList.get(index) to the FrameSelectListener,
 * loading the list itself if loadData has not filled it yet.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melralin.snappic.manager.FrameResManager;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.List;

public class SingleFrameView extends BaseView implements View.OnClickListener
{
    @BindView(R.id.frame0)
    FrameLayout frame0;
    @BindView(R.id.frame1)
    FrameLayout frame1;
    @BindView(R.id.frame2)
    FrameLayout frame2;
    @BindView(R.id.frame3)
    FrameLayout frame3;
    @BindView(R.id.frame4)
    FrameLayout frame4;
    @BindView(R.id.frame5)
    FrameLayout frame5;

    private FrameSelectListener frameSelectListener;
    private List<FrameRes> frameList;

    /**
     * Kept from the constructor and passed to FrameResManager in both loadData and onClick.
     */
    private Context context;

    public SingleFrameView(Context context) {
        super(context);
        this.context = context;
    }

    public SingleFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SingleFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * ButterKnife.bind must run after inflate, because the tiles it binds live in
     * cs_singleframe_view; the click listeners then need those bound fields to be non-null.
     */
    @Override
    protected void initView() {
        super.initView();
        inflate(getContext(), R.layout.cs_singleframe_view, this);
        ButterKnife.bind(this);
        frame0.setOnClickListener(this);
        frame1.setOnClickListener(this);
        frame2.setOnClickListener(this);
        frame3.setOnClickListener(this);
        frame4.setOnClickListener(this);
        frame5.setOnClickListener(this);
    }

    /**
     * Resets all six tiles so that onClick leaves at most one of them selected.
     */
    private void clearSelection() {
        frame0.setSelected(false);
        frame1.setSelected(false);
        frame2.setSelected(false);
        frame3.setSelected(false);
        frame4.setSelected(false);
        frame5.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        clearSelection();
        // pos stays 0 for an id outside the six cases, so such a view would report the first
        // frame. Tile N maps straight to index N of frameList; for example, frame3 sends
        // frameList.get(3).
        int pos = 0;
        switch (view.getId()) {
            case R.id.frame0:
                pos = 0;
                frame0.setSelected(true);
                break;
            case R.id.frame1:
                pos = 1;
                frame1.setSelected(true);
                break;
            case R.id.frame2:
                pos = 2;
                frame2.setSelected(true);
                break;
            case R.id.frame3:
                pos = 3;
                frame3.setSelected(true);
                break;
            case R.id.frame4:
                pos = 4;
                frame4.setSelected(true);
                break;
            case R.id.frame5:
                pos = 5;
                frame5.setSelected(true);
                break;
        }

        // With no listener, nothing is loaded or sent, but the selection highlight still changes.
        if (frameSelectListener != null) {
            if (frameList != null && frameList.size() > 0) {
                frameSelectListener.onSelectFrame(frameList.get(pos));
            } else {
                // Frames not loaded yet: load them now
                frameList = new FrameResManager(context).getResList();
                if (frameList != null && frameList.size() > 0)
                    frameSelectListener.onSelectFrame(frameList.get(pos));
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        frameList = new FrameResManager(context).getResList();
    }

    public interface FrameSelectListener {
        void onSelectFrame(FrameRes res);
    }

    public void setOnSelectFrameRes(FrameSelectListener listener) {
        this.frameSelectListener = listener;
    }
}
