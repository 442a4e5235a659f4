/*
 * Shows a list of FrameRes entries, each as an icon read through IconFileLoader plus a text label,
 * and keeps one selected position whose label gets a green background. A tap first reports the
 * row's layout position to the optional listener, then stores it as the selection and rebinds
 * every row so the old highlight clears. setSelectedPosition moves the highlight the same way
 * without calling the listener.
 */
package com.melralin.libfuncview.onlinestore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.ads2.IconFileLoader;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.List;

public class BottomBarAdapter extends RecyclerView.Adapter<BottomBarAdapter.ViewHolder> {

    /**
     * The caller's list itself is kept, so getItemCount and bind always see its current contents,
     * but a change shows on screen only after a notify call.
     */
    private List<FrameRes> items;
    private Context context;
    /**
     * Index of the highlighted row, 0 at start so the first item is highlighted before any tap; it
     * is not range-checked, and a value outside the list highlights nothing.
     */
    private int selectedPosition = 0;

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    private ItemSelectListener itemSelectListener;

    public BottomBarAdapter(Context context, List<FrameRes> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BottomBarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).
                inflate(R.layout.view_onlinestore_bottombar_adapter_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BottomBarAdapter.ViewHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.img_main);
            nameView = itemView.findViewById(R.id.text_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener runs before the highlight moves; a full notifyDataSetChanged
                    // follows because both the previously selected row and the new one must
                    // redraw.
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(getLayoutPosition());
                    }
                    selectedPosition = getLayoutPosition();
                    notifyDataSetChanged();
                }
            });

            // Each row is a quarter of the screen width and 50 dp tall, e.g. 270 px wide on a 1080
            // px screen.
            int width = ScreenUtils.getScreenWidth(context);
            itemView.getLayoutParams().width = width / 4;
            itemView.getLayoutParams().height = ScreenUtils.dip2px(context, 50f);

        }

        public void bind(List<FrameRes> items, int position) {
            FrameRes item = items.get(position);

            Bitmap bm = IconFileLoader.loadBitmap(context, item.getIconFileName());

            iconView.setImageBitmap(bm);

            nameView.setText(item.getShowText());

            // Non-selected labels get a colour with zero alpha, which also clears the green from a
            // recycled view that was selected before.
            if (position == selectedPosition) {
                nameView.setBackgroundColor(Color.parseColor("#00DF84"));
            } else {
                nameView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            }

        }

    }

    /**
     * Moves the highlight and redraws every row, without notifying the listener.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }
}
