/*
 * Shows one page of a sticker group as a grid of square cells. Every page reports
 * StickerBar.pageSize cells. A cell's index into the group's resource list is position + page *
 * pageSize. Cells past the end of the list get no new image and ignore clicks. Clicks are
 * forwarded to an optional listener set with setListener.
 */
package com.melralin.libfuncview.xlbsticker.stickerbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.ads2.IconFileLoader;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.List;

public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.StickerViewHolder> {

    /**
     * This adapter calls it with the page-relative position, the sticker at the absolute index,
     * and false as the last argument.
     */
    public interface OnStickerClickListener {
        void onStickerClick(int position, FrameRes sticker, boolean f);
    }

    private Context context;
    private StickerStyleRes styleRes;
    private OnStickerClickListener listener;
    private int page = 0;

    public StickerGridAdapter(Context context, StickerStyleRes styleRes, int page){
        this.context = context;
        this.styleRes = styleRes;
        this.page = page;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_sticker_grid_item, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        holder.bind(styleRes, position);
    }

    @Override
    public int getItemCount() {
        // The count is the same even on the last page, so trailing cells may have no sticker. For
        // example, with pageSize 8 and 19 stickers, page 2 covers indices 16 to 23 but only 16 to
        // 18 exist.
        return StickerBar.pageSize;
    }

    public void setListener(OnStickerClickListener listener) {
        this.listener = listener;
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameText;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.img_main);
            this.nameText = itemView.findViewById(R.id.text_name);
            // Each cell is a square a quarter of the screen width wide, and the icon is inset by a
            // quarter of that on every side. On a 1080 px screen this gives 270 px cells and 67 px
            // margins (integer division), leaving a 136 px icon.
            int w = ScreenUtils.getScreenWidth(context)/4;
            itemView.getLayoutParams().height = w;
            itemView.getLayoutParams().width = w;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
            int margin = w/4;
            layoutParams.setMargins(margin,margin,margin,margin);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The absolute index is checked against the list size, so taps on empty
                    // trailing cells do nothing.
                    if(listener!=null && getAdapterPosition()+page* StickerBar.pageSize <styleRes.getList_res().size())
                        listener.onStickerClick(
                                getAdapterPosition(),
                                styleRes.getList_res().get(getAdapterPosition()+page* StickerBar.pageSize),
                                false);
                }
            });
            // The background colour is read once when the holder is created, so a later
            // setColorStyle call does not recolour holders that already exist.
            itemView.setBackgroundColor(styleRes.getColor1());
        }

        public void bind(StickerStyleRes styleRes, int position) {
            List<FrameRes> list = styleRes.getList_res();
            // Positions beyond the list return before touching the icon, which avoids an
            // out-of-range get.
            if(page* StickerBar.pageSize +position >= list.size()) return;
            FrameRes res = list.get(position + page* StickerBar.pageSize);
            Bitmap pic = null ;

            // Both icon types are decoded and then scaled to 150x150 before display. ASSERT goes
            // through IconFileLoader.loadAssetBitmap and ONLINE through BitmapUtils.loadBitmap.
            // Any other type leaves the icon as it was.
            if(res.getIconType() == FrameRes.IconType.ASSERT){
                pic = IconFileLoader.loadAssetBitmap(context, res.getIconFileName());
                pic = BitmapUtils.scaleBitmap(pic, 150, 150);
                this.icon.setImageBitmap(pic);
            }
            else if(res.getIconType() == FrameRes.IconType.ONLINE){
                Bitmap bitmap = BitmapUtils.loadBitmap(context,res.getIconFileName());
                pic = BitmapUtils.scaleBitmap(bitmap, 150, 150);
                this.icon.setImageBitmap(pic);
            }
        }
    }

}
