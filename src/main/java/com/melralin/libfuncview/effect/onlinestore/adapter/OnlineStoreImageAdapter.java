/*
 * Backs a list of store images with three row kinds chosen from each StoreListItem's type: a
 * full-width large image, a full-width title and a square thumbnail. getItemViewType maps the type
 * to an int, onCreateViewHolder inflates the matching layout and sizes it from the screen width,
 * and onBindViewHolder dispatches on holder class to set the text or load the image named by
 * getIconFileName with Glide. Rows have no click handling.
 */
package com.melralin.libfuncview.effect.onlinestore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melralin.libfuncview.effect.onlinestore.model.StoreListItem;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;

import java.util.List;

public class OnlineStoreImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; any type other than
     * BIGIMAGE or TITLE falls through to a thumbnail.
     */
    private int titleViewType = 1;
    private int thumbViewType = 2;
    private int bigImageViewType = 0;

    private Context context;
    /**
     * Kept by reference; getItemCount reads its size on each call.
     */
    private List<StoreListItem> items;

    public OnlineStoreImageAdapter(Context context, List<StoreListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        StoreListItem item = items.get(position);

        if (item.getType() == StoreListItem.ListItemType.BIGIMAGE) {
            return bigImageViewType;
        }
        else if (item.getType() == StoreListItem.ListItemType.TITLE) {
            return titleViewType;
        }
        else {
            return thumbViewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == bigImageViewType) {
            return new BigImageViewHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_ols_style2_vh1, viewGroup, false));
        }
        if (viewType == titleViewType) {
            return new ImageTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_ols_style2_vh2, viewGroup, false));
        }
        return new ThumbViewHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_ols_style2_vh3, viewGroup, false));
    }

    /**
     * Dispatches by holder class; each bind reads its own row from items by position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BigImageViewHolder) {
            ((BigImageViewHolder) viewHolder).bind(items, position);
        }
        else if (viewHolder instanceof ImageTitleViewHolder) {
            ((ImageTitleViewHolder) viewHolder).bind(items, position);
        }
        else if (viewHolder instanceof ThumbViewHolder) {
            ((ThumbViewHolder) viewHolder).bind(items, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ImageTitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public ImageTitleViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.txt_title);

            // Title rows span the screen width and are 80 dp tall, replacing the sizes from the
            // layout file.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            layoutParams.height = ScreenUtils.dpToPx(context, 80.0F);
        }

        public void bind(List<StoreListItem> items, int position) {
            StoreListItem item = items.get(position);
            titleView.setText(item.getShowText());
        }
    }

    class BigImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BigImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_main);

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            // Width times 0.6944444, truncated by the cast: a 720-pixel-wide screen gives 499.
            layoutParams.height = (int) (ScreenUtils.getScreenWidth(context) * 0.6944444F);
        }

        public void bind(List<StoreListItem> items, int position) {
            StoreListItem item = items.get(position);

            String filePath = item.getIconFileName();
            // The image decodes at 720 by 500 pixels, independent of the row's measured size.
            Glide.with(context).load(filePath).apply(new RequestOptions().placeholder(R.drawable.material_glide_load_default_500).override(720, 500)).into(imageView);
        }
    }

    class ThumbViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ThumbViewHolder(View itemView){
            super(itemView);
            imageView = itemView.findViewById(R.id.img_main);

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Half the screen width in both directions gives square thumbnails, two per screen
            // width; 1080 pixels gives 540 by 540.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) / 2.0F);
            layoutParams.height = (int) (ScreenUtils.getScreenWidth(context) / 2.0F);
        }

        public void bind(List<StoreListItem> items, int position) {
            StoreListItem item = items.get(position);

            String filePath = item.getIconFileName();
            // Thumbnails decode at 300 by 300 pixels, with the same placeholder as the large image
            // rows until they load.
            Glide.with(context).load(filePath).apply(new RequestOptions().placeholder(R.drawable.material_glide_load_default_500).override(300, 300)).into(imageView);
        }
    }
}
