/*
 * Lists the EffectRes categories themselves, one row each, with the first resource's image of each
 * category as its cover, loaded by Glide at 700x350. A category with no resources shows a
 * placeholder, and the divider line is hidden on the last row. A row tap passes the category at
 * the tapped adapter position, or null if that position is out of range, to the optional listener.
 */
package com.melralin.libfuncview.onlinestore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melralin.libfuncview.onlinestore.data.EffectRes;
import com.melralin.libfuncview.onlinestore.data.OnlineRes;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;

import java.util.List;

public class StoreStyle3Adapter extends RecyclerView.Adapter<StoreStyle3Adapter.Style3ViewHolder> {

    private Context context;
    private List<EffectRes> categories;

    public StoreStyle3Adapter(Context context, List<EffectRes> categories) {
        this.context = context;
        this.categories = categories;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, EffectRes effectRes);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public Style3ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).
                inflate(R.layout.view_adapter_item_store_list_style3, parent, false);
        return new Style3ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Style3ViewHolder holder, int position) {
        holder.bind(categories, position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    class Style3ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        View bottomLine;

        public Style3ViewHolder(View itemView) {
            super(itemView);

            this.iconView = itemView.findViewById(R.id.img_main);
            this.bottomLine = itemView.findViewById(R.id.bottom_line);

            int width = ScreenUtils.getScreenWidth(context);
            // Row height is the screen width less 10 dp at a 2:1 ratio, plus 5 dp; if dip2px
            // returns 30 and 15, a 1080 px screen gives (1080 - 30) * 350 / 700 + 15 = 540 px.
            itemView.getLayoutParams().height = (int) ((width - ScreenUtils.dip2px(context, 10f)) * 350f / 700f + ScreenUtils.dip2px(context, 5f));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EffectRes effectRes = null;
                    if (categories != null && categories.size() > getAdapterPosition()) {
                        effectRes = categories.get(getAdapterPosition());
                    }
                    if (listener != null ) {
                        listener.onItemClick(itemView, getAdapterPosition(), effectRes);
                    }
                }
            });

        }

        public void bind(List<EffectRes> items, int position) {

            // Checks the size of the field rather than items; onBindViewHolder always passes the
            // field, so both are the same list.
            if (items == null || categories.size() <= 0) {
                return;
            }

            EffectRes category = items.get(position);

            // Both branches set visibility so a recycled row that was last gets its divider back.
            if (position == categories.size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            // A category with no resources shows the placeholder, not the recycled row's cover.
            if (category == null || category.getResList().size() <= 0) {
                // Clearing first cancels any earlier Glide load for this recycled view, so it
                // cannot later replace the placeholder.
                Glide.with(context).clear(iconView);
                iconView.setImageResource(R.drawable.material_glide_load_default_350);
                return;
            }

            // the group's first resource serves as its cover
            OnlineRes item = category.getResList().get(0);

            // Returns without touching the view, so a recycled row keeps its previous cover.
            if (item == null) {
                return;
            }

            String path = item.getImageUrl();

            // No signature is set, so Glide caches this cover by its URL alone.
            Glide.with(context)
                    .load(path)
                    .apply(new RequestOptions().placeholder(R.drawable.material_glide_load_default_350).override(700,350))
                    .into(iconView);

        }

    }

}
