/*
 * Binds each FrameRes from the given list to an inflated row that shows its icon resource and
 * name. The list is read live, so callers must notify the adapter after changing it.
 */
package com.melralin.snappic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.List;

/**
 * Rows of the bottom bar: each tool's icon and name.
 */
public class BottomToolAdapter extends RecyclerView.Adapter<BottomToolAdapter.ToolHolder> {

    private final Context context;
    private final List<FrameRes> items;

    public BottomToolAdapter(Context context, List<FrameRes> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ToolHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent to get its layout params but not attached; RecyclerView
        // attaches the row itself.
        return new ToolHolder(LayoutInflater.from(context).inflate(R.layout.cs_collage_action_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ToolHolder holder, int position) {
        FrameRes res = items.get(position);
        // Treats getIconID as a drawable resource id, which is the form BottomToolProvider sets.
        holder.icon.setImageResource(res.getIconID());
        holder.title.setText(res.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up icon and title once per row, so binding needs no findViewById.
     */
    static class ToolHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ToolHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }
}
