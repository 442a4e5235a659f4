/*
 * Turns every sticker group into one or more grid pages for a ViewPager. All pages are built up
 * front, in group order. A group with n resources gets ceil(n / StickerBar.pageSize)
 * RecyclerViews, each backed by a StickerGridAdapter that knows its group and its page index
 * within that group. The page views are kept for the adapter's lifetime and are only attached and
 * detached as the pager asks. getAdapters lists the grid adapters in the same order as the pages.
 */
package com.melralin.libfuncview.xlbsticker.stickerbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸栏 适配器
 */
public class StickerPagerAdapter extends PagerAdapter {
	private Context context;
	private List<RecyclerView> pageViews;
	private List<StickerGridAdapter> adapters;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param groupList
	 *            贴纸栏目列表
	 */
	public StickerPagerAdapter(Context context, List<StickerStyleRes> groupList) {
		this.pageViews = new ArrayList<RecyclerView>();
		this.adapters = new ArrayList<StickerGridAdapter>();
		this.context = context;

		// 遍历每一栏贴纸
		for (int i = 0; i < groupList.size(); i++) {
			// 计算该贴纸栏的页数
			int pageCount = (int) Math.ceil(groupList.get(i).getList_res().size() / (float) StickerBar.pageSize);
			// If pageSize were 8, a group of 20 stickers would give ceil(2.5) = 3 pages, and an
			// empty group would give none.
			for (int j = 0; j < pageCount; j++) {
				RecyclerView rv = new RecyclerView(this.context);
				rv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT));
				// 创建gridadapter
				StickerGridAdapter adapter = new StickerGridAdapter(this.context, groupList.get(i), j);
				// j tells the grid adapter which slice of the group's resources this page shows.
				rv.setAdapter(adapter);
				// The column count comes from integer division, so any remainder of pageSize over
				// pageRows is dropped.
				rv.setLayoutManager(new GridLayoutManager(context, StickerBar.pageSize / StickerBar.pageRows));
				adapters.add(adapter);
				pageViews.add(rv);
			}
		}
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is only detached. It stays in pageViews and is added again when the page comes
		// back.
		container.removeView(pageViews.get(position));
	}

	/**
	 * Index i of this list is the adapter behind pager page i.
	 */
	public List<StickerGridAdapter> getAdapters() {
		return this.adapters;
	}
}
