/*
 * Shows a horizontal strip of tool items. On construction it inflates its layout into itself and
 * fills a RecyclerView with the items BottomToolProvider returns. It keeps the adapter so callers
 * can reach it through the getter.
 */
package com.melralin.snappic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melralin.snappic.adapter.BottomToolAdapter;
import com.melralin.snappic.provider.BottomToolProvider;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class BottomBar extends FrameLayout {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Created once in initViews and handed to callers; listeners set on it are how taps on the bar
     * reach other code.
     */
    private BottomToolAdapter adapter;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with true makes the inflated views children of the bar, so findViewById
        // below can find the recycler view.
        inflater.inflate(R.layout.bottombar_mainview, this, true);

        recyclerView = findViewById(R.id.recycler_view);
        BottomToolProvider provider = new BottomToolProvider(this.context);
        adapter = new BottomToolAdapter(context, provider.getItems());
        recyclerView.setAdapter(adapter);
        // The false argument keeps items ordered left to right instead of reversed.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    public BottomToolAdapter getBottomRecyclerViewAdapter() {
        return adapter;
    }
}
