/*
 * Binds BitmapRes icons into ImageViews built in code, with one selected position shared by every
 * bound cell. A tap calls setSelectedPos, which rebinds the whole list so the old frame clears,
 * then passes the item to the listener.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import java.util.List;

/**
 * Square thumbnails of the items' icons; the selected one has a coloured frame. A tap selects it
 * and reports the item.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {

    private final Context context;
    private final List<BitmapRes> items;
    private EmojiListener listener;
    /**
     * -1 matches no position, so no cell is framed.
     */
    private int selectedPos = -1;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public EmojiAdapter(Context context, List<BitmapRes> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(EmojiListener listener) {
        this.listener = listener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // Read only while binding, so a new value shows once cells are rebound, for example by the
        // next selection change.
        this.scaleType = scaleType;
    }

    /** -1 selects none. */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        // Every cell is rebound because the previously framed position isn't kept.
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setSelectedPos(-1);
    }

    @Override
    public EmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        int size = ScreenUtils.dip2px(context, 50);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // The frame is the background colour showing through this padding around the icon.
        int padding = ScreenUtils.dip2px(context, 3);
        view.setPadding(padding, padding, padding, padding);
        return new EmojiHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setScaleType(scaleType);
        view.setImageBitmap(items.get(position).getIconBitmap());
        boolean selected = position == selectedPos;
        view.setSelected(selected);
        // Every bind sets the background either way, since a recycled view may still carry another
        // cell's frame.
        view.setBackgroundColor(selected ? Color.parseColor("#FF4081") : Color.TRANSPARENT);
        view.setOnClickListener(v -> {
            // The position is read at tap time, since the one bound earlier may be stale after
            // items move.
            int pos = holder.getAdapterPosition();
            setSelectedPos(pos);
            if (listener != null) {
                listener.onItemClick(items.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class EmojiHolder extends RecyclerView.ViewHolder {
        EmojiHolder(ImageView itemView) {
            super(itemView);
        }
    }

    public interface EmojiListener {
        void onItemClick(BitmapRes item);
    }
}
