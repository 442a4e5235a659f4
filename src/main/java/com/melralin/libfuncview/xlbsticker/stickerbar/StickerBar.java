/*
 * Shows sticker groups as a horizontal tab list over a ViewPager whose pages run through every
 * group in order, using the per-group page counts from StickerResManager. A tab tap jumps to that
 * group's first page, and a page change selects and scrolls to the tab of the group that owns the
 * page. A tab past the last group opens SettingActivity. refresh rebuilds all adapters from a new
 * manager, and resume rebuilds only when the online folder's file listing differs from the
 * snapshot taken at the last refresh.
 */
package com.melralin.libfuncview.xlbsticker.stickerbar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melralin.libfuncview.setting.SettingActivity;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The sticker bar: a tab per sticker group over pages of stickers (pageSize per page in pageRows
 * rows). The groups' pages follow each other, so swiping past a group's last page moves its tab.
 * The last tab opens the store settings.
 */
public class StickerBar extends FrameLayout {
    /**
     * Static and mutable, so these values are shared by every StickerBar.
     */
    public static int pageSize = 8;
    public static int pageRows = 2;

    private RecyclerView groupListView;
    private ViewPager viewPager;
    private StickerBarAdapter barAdapter;
    private StickerPagerAdapter pagerAdapter;
    private List<StickerStyleRes> groups;
    /**
     * Pages per group, in group order. firstPageOf and groupOfPage both walk this array, so it
     * must match the pages the pager adapter builds.
     */
    private int[] pageCounts;
    private String onlinePath;
    /**
     * The snapshot of the online folder's listing taken at the last refresh, which resume compares
     * against.
     */
    private String onlineState;
    private StickerGridAdapter.OnStickerClickListener listener;

    public StickerBar(Context context) {
        this(context, null);
    }

    public StickerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_sticker_bar, this, true);
        groupListView = findViewById(R.id.sticker_group_list);
        groupListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        viewPager = findViewById(R.id.sticker_pager);
        // Attached once here; it reads barAdapter at call time, so it keeps working after refresh
        // replaces the adapters.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int group = groupOfPage(position);
                barAdapter.setSelectedPosition(group);
                groupListView.scrollToPosition(group);
            }
        });
        // Loads the groups at construction, so the bar is filled before it is attached.
        refresh();
    }

    public void setOnStickerClickListener(StickerGridAdapter.OnStickerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the groups again and rebuilds the tabs and pages.
     */
    public void refresh() {
        StickerResManager manager = new StickerResManager(getContext());
        groups = manager.getGroupList();
        pageCounts = manager.getPageCounts();
        onlinePath = manager.getOnlineResPath();
        onlineState = readOnlineState(onlinePath);

        barAdapter = new StickerBarAdapter(getContext(), groups);
        barAdapter.setOnItemSelectListener(new StickerBarAdapter.OnStickerSelectListener() {
            @Override
            public void onItemSelected(int selection) {
                // An index past the groups means the extra settings tab.
                if (selection < groups.size()) {
                    // Jumps without animation, so the pages of the groups in between are not
                    // scrolled through.
                    viewPager.setCurrentItem(firstPageOf(selection), false);
                } else {
                    getContext().startActivity(new Intent(getContext(), SettingActivity.class));
                }
            }
        });
        groupListView.setAdapter(barAdapter);

        pagerAdapter = new StickerPagerAdapter(getContext(), groups);
        // Each page's grid forwards clicks to the bar's listener field, read at click time, so
        // setOnStickerClickListener works before or after refresh.
        for (StickerGridAdapter adapter : pagerAdapter.getAdapters()) {
            adapter.setListener(new StickerGridAdapter.OnStickerClickListener() {
                @Override
                public void onStickerClick(int position, FrameRes sticker, boolean f) {
                    if (listener != null) {
                        listener.onStickerClick(position, sticker, f);
                    }
                }
            });
        }
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Rebuilds the bar when the downloaded groups changed since it was built.
     */
    public void resume() {
        // Compares sorted name listings, so added or removed files trigger a rebuild while changes
        // inside existing files do not.
        if (!readOnlineState(onlinePath).equals(onlineState)) {
            refresh();
        }
    }

    private int firstPageOf(int group) {
        // Sums the pages of the earlier groups: counts {3, 2, 4} put group 2 at page 5.
        int page = 0;
        for (int i = 0; i < group; i++) {
            page += pageCounts[i];
        }
        return page;
    }

    private int groupOfPage(int page) {
        for (int i = 0; i < pageCounts.length; i++) {
            // Subtracts each group's pages until the page falls inside one: with {3, 2, 4}, page 6
            // becomes 3, then 1, which lands in group 2.
            if (page < pageCounts[i]) {
                return i;
            }
            page -= pageCounts[i];
        }
        // A page past the total is assigned to the last group.
        return pageCounts.length - 1;
    }

    private static String readOnlineState(String path) {
        String[] names = new File(path).list();
        // A missing folder gives a fixed marker that differs from any listing and equals itself
        // across calls.
        if (names == null) {
            return "";
        }
        // Sorting makes the snapshot independent of the order in which File.list returns names.
        Arrays.sort(names);
        return Arrays.toString(names);
    }
}
