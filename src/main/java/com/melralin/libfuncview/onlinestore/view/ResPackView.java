/*
 * Builds one store page: the pack title over a vertical list that a StoreListAdapter draws from a
 * new EffectRes holding the given resources. Item taps pass unchanged from the adapter's listener
 * to the ResClickListener set on this view.
 */
package com.melralin.libfuncview.onlinestore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libfuncview.onlinestore.adapter.StoreListAdapter;
import com.melralin.libfuncview.onlinestore.data.EffectRes;
import com.melralin.libfuncview.onlinestore.data.OnlineRes;

import editor.photo.grid.layout.maker.collage.collagestar.R;

import java.util.List;

/**
 * One page of the store: the pack title over the list of its resources.
 */
public class ResPackView extends FrameLayout {
    private StoreListAdapter adapter;
    private ResClickListener listener;
    private int style;

    public interface ResClickListener {
        void onResClick(View view, int position, OnlineRes onlineRes);
    }

    public ResPackView(Context context, String title, List<OnlineRes> resList, int style) {
        super(context);
        this.style = style;
        LayoutInflater.from(context).inflate(R.layout.view_onlinestore_respack, this, true);
        ((TextView) findViewById(R.id.txt_title)).setText(title);

        // Wraps the resources in a new EffectRes because the adapter takes a category, not a list.
        // The elements are copied into its list, so adding to or removing from resList later does
        // not change the page.
        EffectRes category = new EffectRes();
        category.getResList().addAll(resList);
        adapter = new StoreListAdapter(context, category);
        adapter.setOnItemClickListener(new StoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, OnlineRes onlineRes) {
                // Reads the field on each tap, so the listener may be set after construction;
                // while it is null, taps are dropped.
                if (listener != null) {
                    listener.onResClick(view, position, onlineRes);
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void setOnlineStoreResListClickListener(ResClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter built in the constructor, which stays the same for the life of the view.
     */
    public StoreListAdapter getOnlineStoreListAdapter() {
        return adapter;
    }
}
