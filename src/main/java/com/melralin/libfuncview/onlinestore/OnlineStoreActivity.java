/*
 * Shows an online store screen: a horizontal tab bar built from ResFetcher's list, and a ViewPager
 * with one ResPackView page for each OnlineResPack entry. Tapping a tab scrolls the pager, and
 * swiping the pager highlights the matching tab. Tapping a resource on a page opens a full-screen
 * OnlineStoreDownLoadView over the layout, and only one can be open at a time. Closing it, or
 * resuming the activity, refreshes the list adapter of every page.
 */
package com.melralin.libfuncview.onlinestore;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melralin.libfuncview.onlinestore.adapter.BottomBarAdapter;
import com.melralin.libfuncview.onlinestore.adapter.StoreListAdapter;
import com.melralin.libfuncview.onlinestore.adapter.ViewPagerAdapter;
import com.melralin.libfuncview.onlinestore.manager.ResFetcher;
import com.melralin.libfuncview.onlinestore.data.OnlineRes;
import com.melralin.libfuncview.onlinestore.data.OnlineResPack;
import com.melralin.libfuncview.onlinestore.view.OnlineStoreDownLoadView;
import com.melralin.libfuncview.onlinestore.view.ResPackView;
import com.melralin.libfuncview.setting.SettingActivity;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OnlineStoreActivity extends AppCompatActivity {

	private View backButton;
	private View settingButton;
	/**
	 * Hosts the download overlay on top of the screen content.
	 */
	public FrameLayout rootLayout;
	private BottomBarAdapter tabAdapter;
	private RecyclerView recyclerView;
	private ViewPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	/**
	 * Read by the download overlay through isDownloadRunning.
	 */
	public boolean downloadRunning = false;
	/**
	 * Passed to each new download overlay when it is created.
	 */
	public boolean proVersion = false;
	private OnlineStoreDownLoadView downloadView;
	/**
	 * Pages for the pager. It holds only ResPackView instances, which the refresh loops rely on
	 * when they cast.
	 */
	private List<View> views = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lib_onlinestore);
		if(getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		backButton = findViewById(R.id.btn_back);
		settingButton = findViewById(R.id.btn_setting);
		rootLayout = findViewById(R.id.ly_mian);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OnlineStoreActivity.this.finish();
			}
		});
		settingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(OnlineStoreActivity.this, SettingActivity.class);
				OnlineStoreActivity.this.startActivity(intent);
			}
		});

		this.recyclerView = findViewById(R.id.bottom_recycler_view);
		List<FrameRes> frameResList = new ResFetcher(this).getResList();
		tabAdapter = new BottomBarAdapter(this, frameResList);
		this.recyclerView.setAdapter(tabAdapter);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
		// The tab index is used directly as the page index. The two line up only when every entry
		// from ResFetcher is an OnlineResPack, since other entries get a tab but no page.
		tabAdapter.setItemSelectListener(new BottomBarAdapter.ItemSelectListener() {
			@Override
			public void onItemSelected(int index) {
				viewPager.setCurrentItem(index, true);
			}
		});

		for (int i = 0; i < frameResList.size(); ++i) {
			FrameRes frameRes = frameResList.get(i);
			// Only OnlineResPack entries get a page.
			if (frameRes instanceof OnlineResPack) {
				OnlineResPack onlineResPack = (OnlineResPack) frameRes;
				ResPackView packView = new ResPackView(this,
						onlineResPack.getTitle(), onlineResPack.getResList(),
						onlineResPack.getStyle());
				packView.setOnlineStoreResListClickListener(new ResPackView.ResClickListener() {
					@Override
					public void onResClick(View view, int position, OnlineRes onlineRes) {
						// A tap is ignored while an overlay is already open.
						if (downloadView == null) {
							downloadView = new OnlineStoreDownLoadView(OnlineStoreActivity.this, onlineRes, OnlineStoreActivity.this.proVersion);
							downloadView.setOnDownLoadViewItemClickListener(new OnlineStoreDownLoadView.DownLoadItemListener() {
								@Override
								public void onClose() {
									closeDownloadView();
								}

								@Override
								public void onDownloaded(String savePath, FrameRes frameRes) {

								}

								@Override
								public void onApply(String savePath, FrameRes frameRes) {

								}

								@Override
								public boolean isDownloadRunning() {
									return downloadRunning;
								}
							});
							// Added on top of the existing content, filling the whole root layout.
							rootLayout.addView(downloadView, new FrameLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
						}
					}
				});
				this.views.add(packView);
			}
		}

		this.pagerAdapter = new ViewPagerAdapter(this, this.views);
		this.viewPager = findViewById(R.id.view_pager);
		this.viewPager.setAdapter(pagerAdapter);

		this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the tab bar highlight in step with swipes.
				tabAdapter.setSelectedPosition(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open overlay first and finishes the screen only when none is shown.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(this.downloadView != null) {
				this.closeDownloadView();
			} else {
				this.finish();
			}
		}

		// Returns false for every key, including back after it has been handled.
		return false;
	}

	/**
	 * Refreshes the list adapter of every page, then removes the overlay and clears downloadView
	 * so that the next resource tap can open a new one.
	 */
	private void closeDownloadView() {
		Iterator iterator = this.views.iterator();

		while(iterator.hasNext()) {
			View view = (View)iterator.next();
			StoreListAdapter availableAdapter = ((ResPackView)view).getOnlineStoreListAdapter();
			if(availableAdapter != null) {
				availableAdapter.notifyDataSetChanged();
			}
		}

		this.rootLayout.removeView(this.downloadView);
		this.downloadView = null;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refreshes every page's list each time the activity comes back to the foreground, for
		// example after returning from the settings screen.
		Iterator iterator = this.views.iterator();

		while(iterator.hasNext()) {
			View view = (View)iterator.next();
			StoreListAdapter availableAdapter = ((ResPackView)view).getOnlineStoreListAdapter();
			if(availableAdapter != null) {
				availableAdapter.notifyDataSetChanged();
			}
		}

	}
}
