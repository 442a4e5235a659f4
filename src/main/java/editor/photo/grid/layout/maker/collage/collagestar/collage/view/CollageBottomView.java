/*
 * Holds the collage panel's data, listeners and selections in fields until the base view builds
 * its tabs, then hands them to three child views. initView creates the layout view, the border
 * view and a horizontal list for backgrounds, and registers them as tabs in that order. loadData
 * then fills each child from the stored fields and wires its listeners. Setters called before that
 * only store their values, while border values set later are also pushed straight to the live
 * border view. setSelectedPos switches tabs through the base view's tab bar.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.BackgroundBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.TemplateBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The collage panel with three tabs: layouts (with the proportion button), borders and
 * backgrounds. Data and listeners are set before init; values and tabs may change after it.
 */
public class CollageBottomView extends BottomView {

    private List<CollageProject> layoutData;
    private TemplateBarAdapter.TemplateClickListener layoutListener;
    private CollageLayoutView.OnProportionClickListener proportionClickListener;
    private int layoutSelectedPos;
    private CollageBorderView.OnBorderChangeListener borderListener;
    private int radius;
    private int outerBorder;
    private int innerBorder;
    private List<BitmapRes> backgroundData;
    private BackgroundBarAdapter.ItemClickListener backgroundListener;
    /**
     * -1 means no background is marked; loadData marks only an index that falls inside the
     * background list.
     */
    private int backgroundSelectedPos = -1;

    private CollageLayoutView layoutView;
    private CollageBorderView borderView;
    private RecyclerView backgroundRecycler;

    public CollageBottomView(Context context) {
        super(context);
    }

    public CollageBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutAdapterData(List<CollageProject> data) {
        this.layoutData = data;
    }

    public void setLayoutListener(TemplateBarAdapter.TemplateClickListener listener) {
        this.layoutListener = listener;
    }

    public void setLayoutOnProportionClickListener(CollageLayoutView.OnProportionClickListener listener) {
        this.proportionClickListener = listener;
    }

    public void setLayoutSelectedPos(int pos) {
        this.layoutSelectedPos = pos;
    }

    public void setBorderListener(CollageBorderView.OnBorderChangeListener listener) {
        this.borderListener = listener;
    }

    public void setBorderValues(int radius, int outer, int inner) {
        this.radius = radius;
        this.outerBorder = outer;
        this.innerBorder = inner;
        // Before initView the border view is null, so the values wait in the fields for loadData.
        if (borderView != null) {
            borderView.setBorderValues(radius, outer, inner);
        }
    }

    public void setBackgroundAdapterData(List<BitmapGroupRes<BitmapRes>> data) {
        // The adapter opens groups into this list, so it gets its own copy.
        this.backgroundData = new ArrayList<BitmapRes>(data);
    }

    public void setBackgroundListener(BackgroundBarAdapter.ItemClickListener listener) {
        this.backgroundListener = listener;
    }

    public void setBackgroundSelectedPos(int pos) {
        this.backgroundSelectedPos = pos;
    }

    /**
     * Shows tab 0 (layouts), 1 (borders) or 2 (backgrounds).
     */
    public void setSelectedPos(int pos) {
        // Before the tab bar exists this does nothing, and getTabAt gives null for an index
        // outside 0..2, so a request for 3 is ignored too.
        if (bottomViewAction != null) {
            TabLayout.Tab tab = bottomViewAction.getTabAt(pos);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        layoutView = new CollageLayoutView(getContext());
        borderView = new CollageBorderView(getContext());
        View backgroundView = inflate(getContext(), R.layout.base_recycleview, null);
        backgroundRecycler = backgroundView.findViewById(R.id.recycleView);
        backgroundRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The string array must hold at least three titles, one per tab, or the indexing below
        // throws.
        String[] titles = getResources().getStringArray(R.array.collage_bottom_tabs);
        // Tab indexes follow the order of this list, so reordering it changes what the numbers
        // passed to setSelectedPos mean.
        setAdapterData(Arrays.asList(new BottomItem(layoutView, titles[0]),
                new BottomItem(borderView, titles[1]),
                new BottomItem(backgroundView, titles[2])));
    }

    @Override
    public void loadData() {
        super.loadData();
        // setListeners runs last, after the adapter data, listener, proportion listener and
        // selection are in place.
        layoutView.setAdapterData(layoutData);
        layoutView.setOnBarViewItemClickListener(layoutListener);
        layoutView.setOnProportionClickListener(proportionClickListener);
        layoutView.setSelectedPos(layoutSelectedPos);
        layoutView.setListeners();

        borderView.setOnBorderChangeListener(borderListener);
        borderView.setBorderValues(radius, outerBorder, innerBorder);
        borderView.setListeners();

        // Without background data no adapter is set, so the background tab stays an empty list.
        if (backgroundData != null) {
            BackgroundBarAdapter adapter = new BackgroundBarAdapter(getContext(), backgroundData);
            adapter.setItemClickListener(backgroundListener);
            LinearLayoutManager layoutManager = (LinearLayoutManager) backgroundRecycler.getLayoutManager();
            // When a group is opened, its position is scrolled to the left edge with no offset so
            // the group's items start in view; opening the group at position 5, for example, puts
            // item 5 first on screen.
            adapter.setGroupOpenListener(position -> layoutManager.scrollToPositionWithOffset(position, 0));
            // A stored index of -1, or one past the end such as 10 in a 10-item list, leaves
            // nothing marked.
            if (backgroundSelectedPos >= 0 && backgroundSelectedPos < backgroundData.size()) {
                adapter.selectItem(backgroundSelectedPos);
            }
            backgroundRecycler.setAdapter(adapter);
        }
    }
}
