/*
 * Builds a padded TextView per ratio and keeps one selected index. The selection comes from
 * setSelectedPosition or from a tap, and either one redraws every row.
 */
package com.melralin.snappic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.List;

/**
 * The crop bar's ratio row: one label per item, the selected one highlighted. A tap selects the
 * item and reports it, with whether the selection changed.
 */
public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioHolder> {

    private final Context context;
    private final List<FrameRes> items;
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;
    private OnRatioSelectListener listener;

    public RatioAdapter(Context context, List<FrameRes> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh rebinds every row, which clears the old highlight as well as drawing the
        // new one.
        notifyDataSetChanged();
    }

    public void setOnRatioSelectListener(OnRatioSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RatioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        // 12 dp converted to pixels, for example 36 px at density 3.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        label.setGravity(Gravity.CENTER);
        // Width wraps the text; height fills the row.
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RatioHolder(label);
    }

    @Override
    public void onBindViewHolder(@NonNull RatioHolder holder, int position) {
        FrameRes res = items.get(position);
        // Falls back to the name when no display text is set; RatioDataProvider always sets one.
        holder.label.setText(res.getShowText() != null ? res.getShowText() : res.getName());
        holder.label.setSelected(position == selectedPosition);
        // Amber when selected, white otherwise.
        holder.label.setTextColor(position == selectedPosition ? Color.rgb(255, 193, 7) : Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class RatioHolder extends RecyclerView.ViewHolder {
        final TextView label;

        RatioHolder(TextView itemView) {
            super(itemView);
            label = itemView;
            itemView.setOnClickListener(v -> {
                // The position is NO_POSITION while the row is being removed or the adapter awaits
                // layout; such taps are ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Taken before setSelectedPosition overwrites the stored index. A tap on the
                // already selected row is still reported, with false.
                boolean changed = position != selectedPosition;
                setSelectedPosition(position);
                if (listener != null) {
                    listener.onRatioSelected(position, items.get(position), changed);
                }
            });
        }
    }

    public interface OnRatioSelectListener {
        /**
         * The third argument receives the changed flag, not whether the item is selected.
         */
        void onRatioSelected(int position, FrameRes res, boolean selected);
    }
}
