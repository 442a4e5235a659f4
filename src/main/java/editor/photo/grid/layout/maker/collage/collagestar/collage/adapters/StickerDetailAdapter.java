/*
 * Shows every sticker of one sticker group in a RecyclerView, one icon per item, loading each icon
 * with Glide from a file name built from the group's icon path and the item position.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

public class StickerDetailAdapter extends RecyclerView.Adapter<StickerDetailAdapter.DetailViewHolder> {
    private Context context;
    private StickerRes stickerGroup;

    class DetailViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        DetailViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
        }

        public void loadImage() {
            // Icons are numbered from 1: position 0 loads iconPath + "1.png" and position 4 loads
            // iconPath + "5.png". The position is read at bind time, so a recycled holder loads
            // its new item.
            Glide.with(context).load(stickerGroup.getIconPath() + (getAdapterPosition() + 1) + ".png").into(icon);
        }
    }

    public StickerDetailAdapter(Context context, StickerRes stickerGroup) {
        this.context = context;
        this.stickerGroup = stickerGroup;
    }

    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cs_layout_sticker_store_detail_item, parent, false));
    }

    public void onBindViewHolder(DetailViewHolder holder, int position) {
        holder.loadImage();
    }

    public int getItemCount() {
        return this.stickerGroup.getCount();
    }
}
