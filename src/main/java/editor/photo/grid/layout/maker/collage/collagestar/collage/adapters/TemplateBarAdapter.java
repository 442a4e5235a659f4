/*
 * Shows collage templates as thumbnail rows and reports the tapped position to a
 * TemplateClickListener. The selected row is tracked by index. setSelectedPosition lets the caller
 * set it, and a click sets it after notifying the listener. Either way every row is rebound, so
 * bind can show the mark on the matching position only.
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
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

import java.util.List;

public class TemplateBarAdapter extends RecyclerView.Adapter<TemplateBarAdapter.TemplateViewHolder> {

    private final Context context;
    /**
     * Held by reference and only read here, so changes the caller makes need their own notify
     * calls.
     */
    private final List<CollageProject> templates;
    /**
     * -1 marks no row. After a click it holds the layout position of the tapped row, so tapping
     * the third template sets it to 2.
     */
    private int selectedPosition = -1;
    private TemplateClickListener itemClickListener;

    public TemplateBarAdapter(Context context, List<CollageProject> items) {
        this.context = context;
        templates = items;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cs_layout_template_bar_item, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        holder.bind(templates, position);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public void setItemClickListener(TemplateClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public interface TemplateClickListener {
        void onClick(int position);
    }

    class TemplateViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;
        final View selectedView;

        TemplateViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_main);
            selectedView = itemView.findViewById(R.id.ly_selected);
            itemView.setOnClickListener(this::onItemClick);

        }

        private void onItemClick(View view) {

            if (itemClickListener != null) {
                itemClickListener.onClick(getLayoutPosition());
            }
            selectedPosition = getLayoutPosition();
            notifyDataSetChanged();
        }


        void bind(List<CollageProject> items, int position) {
            final CollageProject item = items.get(position);
            // The thumbnail is read from the CollageProject on every bind, so the adapter keeps no
            // bitmap of its own.
            imageView.setImageBitmap(item.getThumbnail());
            // Only the mark's visibility changes. INVISIBLE keeps the mark's space, so rows don't
            // resize when the selection moves.
            if (position == selectedPosition) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
