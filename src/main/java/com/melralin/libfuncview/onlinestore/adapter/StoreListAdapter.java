/*
 * Lists the OnlineRes entries of one EffectRes category as wide rows, each with a cover image, a
 * download-state button and a divider line hidden on the last row. The cover comes from assets for
 * asset-type items, from the item's held bitmap when it exists and is not recycled, or otherwise
 * from Glide at 720x354 keyed on the URL's file name. A row tap looks the item up by adapter
 * position and passes it, or null when the position is past the list, to the optional listener.
 * Starting a download is left to that listener.
 */
package com.melralin.libfuncview.onlinestore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.melralin.libfuncview.onlinestore.data.EffectRes;
import com.melralin.libfuncview.onlinestore.data.NetUtil;
import com.melralin.libfuncview.onlinestore.data.OnlineRes;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreViewHolder> {

    private SimpleTarget<Bitmap> bitmapTarget;
    private Context context;
    /**
     * Read on every bind and by getItemCount, which calls getResList().size() without a null
     * check, so the category and its list must be set before the adapter is attached.
     */
    private EffectRes category;

    public StoreListAdapter(Context context, EffectRes category) {
        this.context = context;
        this.category = category;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, OnlineRes onlineRes);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.view_adapter_item_store_list, parent, false);
        return new StoreViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        holder.bind(category, position);
    }

    @Override
    public int getItemCount() {
        return category.getResList().size();
    }


    class StoreViewHolder extends RecyclerView.ViewHolder {

        View bottomLine;
        ImageView iconView;
        TextView downloadButton;

        public StoreViewHolder(View itemView) {
            super(itemView);

            this.iconView = itemView.findViewById(R.id.img_main);
            this.bottomLine = itemView.findViewById(R.id.bottom_line);
            this.downloadButton = itemView.findViewById(R.id.txt_download);

            int width = ScreenUtils.getScreenWidth(context);
            // Row height keeps the 720:354 ratio of the Glide override against the screen width,
            // e.g. 1080 px wide gives 531 px.
            itemView.getLayoutParams().height = (int) (width * 354f / 720f);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnlineRes onlineRes = null;
                    // The bounds check guards only the lookup; the listener is still called, with
                    // a null resource, when the position is past the list.
                    if (category != null && category.getResList() != null && category.getResList().size() > getAdapterPosition()) {
                        onlineRes = category.getResList().get(getAdapterPosition());
                    }
                    if (listener != null ) {
                        listener.onItemClick(itemView, getAdapterPosition(), onlineRes);
                    }
                }
            });


        }

        public void bind(EffectRes category, int position) {

            // Each early return leaves the recycled row showing whatever cover, button and divider
            // it had before.
            if (category == null || category.getResList() == null|| StoreListAdapter.this.category.getResList().size() <= 0) {
                return;
            }

            List<OnlineRes> items = category.getResList();

            if (items == null || items.size() <= position) {
                return;
            }

            OnlineRes item = items.get(position);

            if (item == null) {
                return;
            }

            bitmapTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    synchronized (iconView) {
                        iconView.setImageBitmap(bitmap);
                        NetUtil.saveBitmap(bitmap, item.getIconFileName());
                    }
                }
            };

            // Asset-type items decode their cover from the app's assets by icon file name; every
            // other type goes by image URL.
            if (item.getIconType() == FrameRes.IconType.ASSERT) {
                Bitmap bm = BitmapUtils.getImageFromAssets(context.getResources(), item.getIconFileName());
                iconView.setImageBitmap(bm);
            } else {
                String path = item.getImageUrl();
                String[] pathSplits = path.split("/");

                String fileName = path;
                // The URL's last segment is the cache signature, e.g. "x/y/cover.jpg" gives
                // "cover.jpg"; a URL without "/" is used whole.
                if (pathSplits != null && pathSplits.length > 0) {
                    fileName = pathSplits[pathSplits.length - 1];
                }

                Bitmap bitmap = item.getIconBitmap();
                // A held bitmap is reused only while not recycled; otherwise Glide loads the URL
                // instead.
                if (bitmap != null && (bitmap == null || !bitmap.isRecycled())) {
                    iconView.setImageBitmap(bitmap);
                } else {
                    Glide.with(context)
                            .load(item.getImageUrl())
                            .apply(new RequestOptions().signature(new ObjectKey(fileName)).override(720,354))
                            .into(iconView);
                }
            }

            // Asset-type items show the downloaded text and background whatever isDownloaded
            // returns.
            if (item.isDownloaded() || item.getIconType() == FrameRes.IconType.ASSERT) {
                downloadButton.setText(context.getResources().getString(R.string.stickerbar_store_downloaded));
                downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xml_btn_stickerbar_added));
            } else {
                downloadButton.setText(context.getResources().getString(R.string.stickerbar_store_downloadget));
                downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xml_btn_stickerbar_setting_delete));
            }

            // Both branches set visibility so a recycled row that was last in the list gets its
            // divider back.
            if (position == StoreListAdapter.this.category.getResList().size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

        }

    }

}
