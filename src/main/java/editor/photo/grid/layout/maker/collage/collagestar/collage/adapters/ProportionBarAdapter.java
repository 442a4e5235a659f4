/*
 * Shows a row of proportion icons taken from BitmapRes resource ids and tells a
 * ProportionClickListener which position was tapped. Selection is a position held by the adapter.
 * A click or setSelectedPosition changes it and rebinds every row, and bind compares each row's
 * position against it.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import java.util.List;

public class ProportionBarAdapter extends RecyclerView.Adapter<ProportionBarAdapter.ProportionViewHolder> {

    private final Context context;
    private final List<BitmapRes> items;

    /**
     * -1 matches no row, so nothing is selected until a click or setSelectedPosition. An index
     * past the end likewise marks nothing.
     */
    private int selectedPosition = -1;
    private ProportionClickListener itemClickListener;

    public ProportionBarAdapter(Context context, List<BitmapRes> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ProportionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cs_layout_layout_proportion_bar_item, parent, false);
        return new ProportionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProportionViewHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(ProportionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public interface ProportionClickListener {
        void onClick(int position);
    }

    class ProportionViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;

        ProportionViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_main);
            itemView.setOnClickListener(this::onItemClick);

        }

        private void onItemClick(View view) {
            if (itemClickListener != null) {
                // The listener is told first, then the highlight moves to the clicked row and all
                // rows are rebound.
                itemClickListener.onClick(getLayoutPosition());
            }
            selectedPosition = getLayoutPosition();
            notifyDataSetChanged();
        }


        void bind(List<BitmapRes> items, int position) {
            final BitmapRes item = items.get(position);
            // Icons come from drawable resource ids through getIconID, so each item needs a valid
            // id.
            imageView.setImageResource(item.getIconID());
            // Selection is shown through the image view's selected state, which a state-list
            // drawable on that view can react to. No separate overlay is used.
            if (position == selectedPosition) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
        }
    }

}
