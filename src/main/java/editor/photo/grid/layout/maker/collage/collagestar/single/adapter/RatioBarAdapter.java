/*
 * Shows a row of ScaledRes icons with one selected item, compared by reference. Tapping a row
 * moves the selection, redraws only the old and new rows, then posts the item to the click
 * listener on AppHelper's handler. setSelected, called from outside, redraws every row and reports
 * the new index to the change listener; a tap does not reach that listener. A selected row shows
 * its selected icon unless the item has both an icon type and a source.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.AppHelper;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.ScaledRes;

import java.util.List;

public class RatioBarAdapter extends RecyclerView.Adapter<RatioBarAdapter.RatioBarHolder> {

    @Override
    public void onBindViewHolder(@NonNull RatioBarAdapter.RatioBarHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    @NonNull
    @Override
    public RatioBarAdapter.RatioBarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public interface ItemClickListener {
        void onItemClick(ScaledRes item);
    }

    public interface ItemChangeListener {
        void onItemChanged(int index);
    }

    private final Context context;
    private final List<ScaledRes> items;
    /**
     * Null means no row is highlighted; rows compare against it by identity, while lookups in the
     * list use indexOf and so equals.
     */
    private ScaledRes selected = null;
    private ItemChangeListener changeListener;

    private ItemClickListener clickListener;

    public RatioBarAdapter(Context context, List<ScaledRes> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    public RatioBarHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_layout_ratio_bar_item, parent, false);
        return new RatioBarHolder(view);
    }

    public void bindItemHolder(@NonNull RatioBarHolder holder, int position) {
        holder.bindItem(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setChangeListener(ItemChangeListener listener) {
        this.changeListener = listener;
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Redraws every row, because the position of the previous selection is not known here, and
     * tells the change listener where the selection now is.
     */
    public void setSelected(ScaledRes selected) {
        this.selected = selected;
        notifyDataSetChanged();
        // An item that is absent from the list, or null, is stored but not reported to the
        // listener.
        if (changeListener != null && items.indexOf(selected) >= 0) {
            changeListener.onItemChanged(items.indexOf(selected));
        }
    }

    class RatioBarHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        RatioBarHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_main);
            itemView.setOnClickListener(view -> {
                onItemClicked(view);
            });
        }

        private void onItemClicked(View view) {
            // Layout position maps the tapped view to the item currently drawn there.
            final ScaledRes it = items.get(getLayoutPosition());
            if (selected != it) {
                // The old row's index is found before the field is overwritten, so that row can be
                // redrawn without the highlight.
                int prePosition = RatioBarAdapter.this.items.indexOf(selected);
                selected = it;
                notifyItemChanged(prePosition);
                notifyItemChanged(this.getAdapterPosition());
            }

            if (clickListener != null) {
                // Posted rather than called here, so the listener runs later from the handler's
                // queue, after this tap has been handled.
                AppHelper.getInstance().getHandler().post(() -> notifyClickListener(it));
            }
        }

        private void notifyClickListener(ScaledRes it) {
            clickListener.onItemClick(it);
        }

        void bindItem(List<ScaledRes> items, int position) {
            ScaledRes it = items.get(position);
            if (it == selected) {
                // An item with both an icon type and a source keeps its regular icon even when
                // selected; one with either missing switches to the selected icon.
                if (it.getIconType() != null && it.getSource() != null) {
                    image.setImageResource(it.getIconID());
                } else {
                    image.setImageResource(it.getIconSelectedID());
                }
            } else {
                image.setImageResource(it.getIconID());
            }
        }
    }
}
