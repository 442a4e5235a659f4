/*
 * Everything is wired in the constructor: an EffectCacheLoader for the effect provides one item
 * list that the adapter displays and the span lookup reads, and its ready callback refreshes the
 * grid. The back button only reports onEffectDismissed; removing the view is up to the listener.
 */
package com.melralin.libfuncview.effect.onlinestore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libfuncview.effect.onlinestore.adapter.OnlineStoreImageAdapter;
import com.melralin.libfuncview.effect.onlinestore.cache.EffectCacheLoader;
import com.melralin.libfuncview.effect.onlinestore.model.StoreEffect;
import com.melralin.libfuncview.effect.onlinestore.model.StoreListItem;

import editor.photo.grid.layout.maker.collage.collagestar.R;

import java.util.List;

/**
 * Full-screen view of one effect: its banner, its name and its images, two per row. The images
 * come from the effect's cache, downloaded when missing or old.
 */
public class OnlineStoreEffectView extends FrameLayout {
    private ViewGroup rootLayout;
    private OnlineStoreImageAdapter adapter;
    private OnlineStoreEffectViewListener listener;

    public interface OnlineStoreEffectViewListener {
        void onEffectDismissed();
    }

    public OnlineStoreEffectView(Context context, StoreEffect effect, ViewGroup rootLayout) {
        super(context);
        this.rootLayout = rootLayout;
        LayoutInflater.from(context).inflate(R.layout.view_onlinestore_effect, this, true);
        // If no listener has been set, the back button does nothing.
        findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEffectDismissed();
                }
            }
        });

        EffectCacheLoader loader = new EffectCacheLoader(context, effect);
        // The same list is given to the adapter and read by the span lookup, so positions in both
        // refer to the same items.
        final List<StoreListItem> items = loader.getItems();
        adapter = new OnlineStoreImageAdapter(context, items);
        loader.setListener(new EffectCacheLoader.ReadyListener() {
            @Override
            public void onReady() {
                // Rebinds every row once the loader reports it is ready.
                adapter.notifyDataSetChanged();
            }
        });

        // Two columns: NORMAL items take one, and every other type spans the full row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position).getType() == StoreListItem.ListItemType.NORMAL ? 1 : 2;
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setOnlineStoreEffectViewListener(OnlineStoreEffectViewListener listener) {
        this.listener = listener;
    }
}
