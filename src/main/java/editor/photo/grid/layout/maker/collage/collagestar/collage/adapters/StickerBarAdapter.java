/*
 * Fills a sticker strip from a list of FlagRes and passes the tapped sticker to a
 * StickerClickListener. There is no selection state. A click only reports the item at its layout
 * position, and bind chooses between loading the icon file through Glide and showing a bitmap held
 * by the item.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FlagRes;

import java.util.List;

public class StickerBarAdapter extends RecyclerView.Adapter<StickerBarAdapter.StickerViewHolder> {

    /**
     * Only read by position and never changed here, so a caller that edits the list must notify
     * the adapter itself.
     */
    private final List<FlagRes> stickers;
    private final Context context;

    private StickerClickListener itemClickListener;

    public StickerBarAdapter(Context context, List<FlagRes> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cs_sticker_bar_sticker_item, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        holder.bind(stickers, position);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public void setItemClickListener(StickerClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stickers are handed over as BitmapRes, so a listener needing sticker fields has to check
     * the type or cast.
     */
    public interface StickerClickListener {
        void onClick(BitmapRes item);
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {

        final ImageView iconView;

        StickerViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // The layout position picks the sticker as currently drawn. With no listener set, the
            // click does nothing.
            FlagRes item = stickers.get(getLayoutPosition());
            if (itemClickListener != null) {
                itemClickListener.onClick(item);
            }
        }

        public void bind(List<FlagRes> items, int position) {
            FlagRes item = items.get(position);
            // Flagged stickers load from their icon file name with Glide, caching both source and
            // decoded data on disk. Other stickers use the bitmap already on the item and skip
            // Glide entirely.
            if (item.isFlagged()) {
                Glide.with(context).load(item.getIconFileName())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(iconView);
            } else {
                iconView.setImageBitmap(item.getIconBitmap());
            }
        }
    }
}
