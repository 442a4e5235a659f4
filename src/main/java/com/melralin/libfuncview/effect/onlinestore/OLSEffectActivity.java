/*
 * Shows a two-column grid of store effects and opens a full-screen detail overlay for the chosen
 * one. onCreate makes sure the shared StoreManager catalog is loaded, flattens its categories into
 * one row list, and hands that same list to both the adapter and the span lookup, so both read the
 * same row at each position. A tap on an effect, or an effect passed in the launching intent, goes
 * through toggleEffectView, which adds the overlay to rootLayout or removes it. The overlay
 * reports back through onEffectDismissed, which either returns to the grid or closes the screen.
 */
package com.melralin.libfuncview.effect.onlinestore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libfuncview.effect.onlinestore.adapter.OnlineStoreAdapter;
import com.melralin.libfuncview.effect.onlinestore.cache.StoreCatalogLoader;
import com.melralin.libfuncview.effect.onlinestore.cache.StoreListBuilder;
import com.melralin.libfuncview.effect.onlinestore.model.StoreCategory;
import com.melralin.libfuncview.effect.onlinestore.model.StoreEffect;
import com.melralin.libfuncview.effect.onlinestore.model.StoreHomeItem;
import com.melralin.libfuncview.effect.onlinestore.model.StoreManager;
import com.melralin.libfuncview.setting.SettingEffectActivity;

import editor.photo.grid.layout.maker.collage.collagestar.R;

import java.util.List;

public class OLSEffectActivity extends AppCompatActivity
        implements OnlineStoreEffectView.OnlineStoreEffectViewListener, OnlineStoreAdapter.OnItemClickListener {

    private FrameLayout rootLayout;
    private RecyclerView recyclerView;
    private View backButton;
    private View settingButton;
    private OnlineStoreEffectView effectView;
    private OnlineStoreAdapter adapter;

    /**
     * Shared by the adapter and the span lookup, so a row's width and its view kind always come
     * from the same item.
     */
    private List<StoreHomeItem> effectItems;

    /**
     * Set when the screen opens with an effect already chosen; dismissing the overlay then closes
     * the whole screen instead of revealing the grid.
     */
    private boolean launchedFromHome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lib_onlinestore_effect);

        if (getSupportActionBar() != null) //设置隐藏标题栏
            getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏


        rootLayout = findViewById(R.id.ly_effect_act_root);

        backButton = findViewById(R.id.btn_back);
        settingButton = findViewById(R.id.btn_setting);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentSetting = new Intent(OLSEffectActivity.this, SettingEffectActivity.class);
                startActivity(intentSetting);
            }
        });

        recyclerView = findViewById(R.id.recyclerview);


        //load list data
        if (StoreManager.getInstance().getCategories().isEmpty()) new StoreCatalogLoader(this).load();
        // The catalog is loaded only when StoreManager holds no categories yet, so later openings
        // reuse what it already has; the list is then read back from StoreManager after any load.
        List<StoreCategory> categories = StoreManager.getInstance().getCategories();
        effectItems = new StoreListBuilder(this, categories).getItems();

        adapter = new OnlineStoreAdapter(this, effectItems);
        recyclerView.setAdapter(adapter);

        // Banner and title rows take span 2 and fill the width, and each effect takes 1, so
        // effects sit two to a row; a title followed by three effects gives rows of the title, two
        // tiles, then one tile.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                StoreHomeItem item = effectItems.get(position);
                if (item.getType() == StoreHomeItem.HomeItemType.VPBANNER) {
                    return 2;
                } else if (item.getType() == StoreHomeItem.HomeItemType.TITLE) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        adapter.setListener(this);

        // An effect passed under "effect_home_select" opens its overlay at once, on top of the
        // grid built above.
        if (getIntent().getSerializableExtra("effect_home_select") != null){
            launchedFromHome = true;

            StoreEffect selEffect = (StoreEffect) getIntent().getSerializableExtra("effect_home_select");
            toggleEffectView(selEffect);

        }
    }

    @Override
    public void onItemClick(View view, int position, StoreEffect effect) {
        toggleEffectView(effect);
    }

    /**
     * The first call adds the overlay at MATCH_PARENT in both directions. The next call
     * removes it. A second effect cannot open while one is shown.
     */
    private void toggleEffectView(StoreEffect effect) {
        if (effectView == null) {
            effectView = new OnlineStoreEffectView(this, effect, rootLayout);
            effectView.setOnlineStoreEffectViewListener(this);
            rootLayout.addView(effectView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        else {
            rootLayout.removeView(effectView);
            effectView = null;
        }
    }

    @Override
    public void onEffectDismissed() {
        // When the grid was reached normally, the overlay is removed and every row is rebound so
        // each tile reads its effect's isCacheReady again; when opened with a chosen effect, the
        // screen closes instead.
        if (!launchedFromHome) {
            rootLayout.removeView(effectView);
            effectView = null;
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        else {
            finish();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Every return to the foreground rebinds all rows, for example coming back from the
        // settings screen, so tiles redraw their download state.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
