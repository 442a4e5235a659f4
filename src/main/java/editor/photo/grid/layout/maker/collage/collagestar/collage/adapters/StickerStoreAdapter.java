/*
 * Lists downloadable sticker groups as banner rows in a RecyclerView. Each row shows the group's
 * banner through Glide with a placeholder, and a button whose text and background show whether the
 * group's zip is already downloaded. Tapping the row or its button opens
 * StickerStoreDetailActivity with the group, its name and its count as extras. The list is held by
 * reference, so the caller's later changes to it appear in the adapter.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.collage.StickerStoreDetailActivity;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.ResourceFiles;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

import java.util.concurrent.CopyOnWriteArrayList;

public class StickerStoreAdapter extends RecyclerView.Adapter<StickerStoreAdapter.StickerViewHolder> {
    private Context context;
    private CopyOnWriteArrayList<StickerRes> stickers;

    class StickerViewHolder extends RecyclerView.ViewHolder {
        final ImageView banner;
        final Button downloadButton;

        StickerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            this.downloadButton = itemView.findViewById(R.id.download);
            // Listeners are set once per holder, not on each bind. They look up the item through
            // getAdapterPosition at click time, so a recycled holder opens its current group.
            itemView.setOnClickListener(this::onItemClick);
            downloadButton.setOnClickListener(this::onDownloadClick);
        }

        private void onItemClick(View v) {
            Intent intent = new Intent(context, StickerStoreDetailActivity.class);
            StickerRes sticker = stickers.get(getAdapterPosition());
            // Both click handlers send the same three extras, GROUP, NAME and COUNT, so the row
            // and the button open the same screen.
            intent.putExtra("GROUP", sticker);
            intent.putExtra("NAME", sticker.getName());
            intent.putExtra("COUNT", sticker.getCount());
            context.startActivity(intent);
        }

        private void onDownloadClick(View v) {
            Intent intent = new Intent(context, StickerStoreDetailActivity.class);
            StickerRes sticker = stickers.get(getAdapterPosition());
            intent.putExtra("GROUP", sticker);
            intent.putExtra("NAME", sticker.getName());
            intent.putExtra("COUNT", sticker.getCount());
            context.startActivity(intent);
        }

        public void bind(StickerRes sticker) {
            Glide.with(context).load(sticker.getBannerUrl()).apply(new RequestOptions().placeholder(R.drawable.img_sticker_banner_placeholder)).into(banner);
            // Both branches set the text and the background because holders are recycled: a row
            // that showed Downloaded must be reset when it is bound to a group not yet downloaded.
            if (ResourceFiles.isZipDownloaded(sticker)) {
                downloadButton.setText("Downloaded");
                downloadButton.setBackgroundResource(R.drawable.btn_downloaded);
                return;
            }
            downloadButton.setText("Download");
            downloadButton.setBackgroundResource(R.drawable.btn_download);
        }
    }

    public StickerStoreAdapter(Context context, CopyOnWriteArrayList<StickerRes> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cs_layout_sticker_store_item, parent, false));
    }

    public void onBindViewHolder(StickerViewHolder holder, int position) {
        holder.bind(this.stickers.get(position));
    }

    public int getItemCount() {
        return this.stickers.size();
    }
}
