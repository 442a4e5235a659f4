/*
 * Shows a grid of square cells, one per image of a single OnlineRes group, with one highlighted
 * cell. Each cell's icon URL is derived from the group's image URL by replacing its last path
 * segment with icon/<name>/<n>.data, where n is the 1-based cell position. Glide loads that URL at
 * 100x100, using the group file's name as the cache signature. Taps go to the optional listener
 * first, then move the highlight and rebind every cell.
 */
package com.melralin.libfuncview.onlinestore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.melralin.libfuncview.onlinestore.data.OnlineRes;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;

import java.text.DecimalFormat;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ItemViewHolder> {
    private OnlineRes resourceGroup;
    private int itemCount = 0;
    /**
     * Highlighted cell index, starting at 0; the same highlight scheme as the label background in
     * bind.
     */
    private int selectedPosition = 0;
    private Context context;

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    private ItemSelectListener itemSelectListener;

    public DownloadAdapter(Context context, OnlineRes res) {
       this.context = context;
       this.resourceGroup = res;
       // The cell count is fixed here from getImageCount; later changes to the group do not change
       // how many cells show.
       this.itemCount = Integer.valueOf(res.getImageCount());
    }

    @Override
    public DownloadAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).
                inflate(R.layout.view_onlinestore_download_adapter_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(resourceGroup, position);
    }

    @Override
    public int getItemCount() {

        return itemCount;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            this.iconView = itemView.findViewById(R.id.img_main);
            nameView = itemView.findViewById(R.id.text_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(getLayoutPosition());
                    }
                    selectedPosition = getLayoutPosition();
                    notifyDataSetChanged();
                }
            });

            // Cells are squares a quarter of the screen wide, with the icon inset a sixteenth of
            // the width on each side; e.g. 1080 px gives 270 px cells, 67 px margins and about 136
            // px for the icon. The cast requires the icon's parent in the layout to be a
            // FrameLayout.
            int width = ScreenUtils.getScreenWidth(context);
            itemView.getLayoutParams().height = width / 4;
            itemView.getLayoutParams().width = width / 4;
            ((FrameLayout.LayoutParams)iconView.getLayoutParams()).setMargins(width/16, width/16, width/16, width/16);

        }

        public void bind(OnlineRes resourceGroup, int position) {
            String path = resourceGroup.getImageUrl();
            String[] pathSplits = path.split("/");

            // the icons lie in an "icon/<name>/" folder beside the resource file
            String folder = "";
            if (pathSplits.length > 0) {
                // Keeps every segment but the last, each followed by "/". A URL with no "/" leaves
                // folder empty, so the icon path starts at "icon/".
                for (int i = 0; i < pathSplits.length - 1; i++) {
                    folder += pathSplits[i] + "/";
                }
            }

            DecimalFormat df = new DecimalFormat("000");
            // Example: image URL "a/b/pack.zip", name "x", position 0 gives folder "a/b/" and icon
            // path "a/b/icon/x/1.data".
            String iconPath = folder + "icon/" + resourceGroup.getName() + "/" + (position + 1) + ".data";

            pathSplits = path.split("/");
            // The last URL segment, e.g. "pack.zip", is the Glide signature, so all cells of one
            // group share it and a different file name makes Glide miss its cache for every cell.
            String fileName = path;
            if (pathSplits != null && pathSplits.length > 0) {
                fileName = pathSplits[pathSplits.length - 1];
            }

            Glide.with(context)
                    .load(iconPath)
                    .apply(new RequestOptions().signature(new ObjectKey(fileName)).override(100,100))
                    .into(iconView);

            // The zero-alpha colour on other cells resets recycled cells that were highlighted
            // before.
            if (position == selectedPosition) {
                nameView.setBackgroundColor(Color.parseColor("#00DF84"));
            } else {
                nameView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            }

        }

    }

}
