/*
 * Inflates the detail layout for one EffectRes, titles it with the resource's show text and fills
 * a two-column grid with a StoreStyle2Adapter over that same resource. The back button only
 * notifies the callback; removing the view is left to whoever set the callback.
 */
package com.melralin.libfuncview.onlinestore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libfuncview.onlinestore.adapter.StoreStyle2Adapter;
import com.melralin.libfuncview.onlinestore.data.EffectRes;

import editor.photo.grid.layout.maker.collage.collagestar.R;

/**
 * The resources of one effect group as square tiles, two per row, each downloaded or applied
 * from its tile. Back closes it.
 */
public class EffectDetailView extends FrameLayout {
    /**
     * May be null, in which case the back button does nothing, since the view never closes itself.
     */
    private EffectDetailCallback callback;

    public interface EffectDetailCallback {
        void onDetailClose();
    }

    public EffectDetailView(Context context, EffectRes effectRes) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_onlinestore_effect_detail, this, true);
        ((TextView) findViewById(R.id.txt_title)).setText(effectRes.getShowText());
        findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDetailClose();
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Two tiles per row; tile contents and actions come from StoreStyle2Adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(new StoreStyle2Adapter(context, effectRes));
    }

    /**
     * Can be set after construction because the click listener reads the field at click time.
     */
    public void setEffectDetailCallback(EffectDetailCallback callback) {
        this.callback = callback;
    }
}
