/*
 * Shows the effect resources of the online store as a vertical list. In onCreate an
 * OnlineResLoader is started for the effect list; each onLoaded builds a new adapter, and each
 * failure shows a long toast. Tapping an item opens an EffectDetailView over the screen, which
 * closes through its callback.
 */
package com.melralin.libfuncview.onlinestore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libfuncview.onlinestore.adapter.StoreStyle3Adapter;
import com.melralin.libfuncview.onlinestore.data.EffectRes;
import com.melralin.libfuncview.onlinestore.view.EffectDetailView;
import com.melralin.libfuncview.setting.SettingActivity;

import editor.photo.grid.layout.maker.collage.collagestar.R;

import java.util.List;

public class OnlineStoreEffectActivity extends AppCompatActivity implements
		StoreStyle3Adapter.OnItemClickListener,
		EffectDetailView.EffectDetailCallback {

	private RecyclerView recyclerView;
	private FrameLayout rootLayout;
	private StoreStyle3Adapter effectAdapter;
	private View backButton;
	private View settingButton;
	private EffectDetailView detailView;
	private OnlineResLoader loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lib_onlinestore_effect);
		if(this.getSupportActionBar() != null) {
			this.getSupportActionBar().hide();
		}

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.rootLayout = this.findViewById(R.id.ly_effect_act_root);
		this.backButton = this.findViewById(R.id.btn_back);
		this.settingButton = this.findViewById(R.id.btn_setting);
		this.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OnlineStoreEffectActivity.this.finish();
			}
		});
		this.settingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(OnlineStoreEffectActivity.this, SettingActivity.class);
				OnlineStoreEffectActivity.this.startActivity(intent);
			}
		});
		this.recyclerView = this.findViewById(R.id.recyclerview);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));

		// Both callbacks can fire for one load when the request fails but the cache is readable,
		// so a list can appear together with the failure toast.
		this.loader = new OnlineResLoader(this, new OnlineResLoader.LoadListener() {
			@Override
			public void onLoaded(List<EffectRes> resources) {
				showEffects(resources);
			}

			@Override
			public void onLoadFailed() {
				Toast.makeText(OnlineStoreEffectActivity.this,
						OnlineStoreEffectActivity.this.getResources().getString(R.string.warning_failed_connectnet_new),
						Toast.LENGTH_LONG).show();
			}
		});
		// Theme id, resource id and cache file name. The loader builds the request URL from the
		// first two and stores the timestamp and the cache under the third.
		loader.loadEffects("collagemakerplus", "effect", ".effectjsoncache.txt");
	}

	private void showEffects(List<EffectRes> effectResList) {
		// A new adapter is created on each load, replacing any earlier list.
		this.effectAdapter = new StoreStyle3Adapter(this, effectResList);
		this.recyclerView.setAdapter(effectAdapter);
		this.effectAdapter.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(View view, int position, EffectRes effectRes) {
		// Toggles: when a detail view is already showing, a tap removes it instead of opening one
		// for the tapped item.
		if(this.detailView == null) {
			this.detailView = new EffectDetailView(this, effectRes);
			this.detailView.setEffectDetailCallback(this);
			this.rootLayout.addView(this.detailView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			this.rootLayout.removeView(this.detailView);
			this.detailView = null;
		}
	}

	@Override
	public void onDetailClose() {
		// Called by the detail view; clearing detailView lets the next tap open a new one.
		this.rootLayout.removeView(this.detailView);
		this.detailView = null;
	}
}
