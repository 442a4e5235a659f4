/*
 * Presents a row of color swatches built from ColorPalette, marks the selected one and hands the
 * clicked color, as a '#'-prefixed string, to a ColorClickListener. Selection is kept as a
 * position. The holder's click handler and setSelectedPosition both update it and rebind every
 * row, and setColor compares it with the row's adapter position.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;

import java.util.concurrent.CopyOnWriteArrayList;

import org.peditor.instatextview.utils.ColorPalette;

public class ColorBarAdapter extends RecyclerView.Adapter<ColorBarAdapter.ColorViewHolder> {

    /**
     * A copy of ColorPalette.colors taken at construction. Each entry gets a leading '#' both
     * before parsing and before reporting, so an entry FF0000 becomes #FF0000.
     */
    private CopyOnWriteArrayList<String> colors;
    private Context context;
    /**
     * Defaults to 0, so the first swatch shows as selected until something else is chosen.
     */
    private int selectedPosition;

    private ColorClickListener colorClickListener;

    public ColorBarAdapter(Context context) {
        this.context = context;
        colors = new CopyOnWriteArrayList<>(ColorPalette.colors);
    }


    @Override
    public ColorBarAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.color_selector_item, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorBarAdapter.ColorViewHolder holder, int position) {
        holder.setColor("#" + colors.get(position));
    }


    @Override
    public int getItemCount() {
        return colors.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setColorClickListener(ColorClickListener colorClickListener) {
        this.colorClickListener = colorClickListener;
    }

    public interface ColorClickListener {
        void onColorClick(String color);
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        final ImageView colorView;
        final View selectedView;

        ColorViewHolder(View itemView) {
            super(itemView);

            colorView = itemView.findViewById(R.id.colorView);
            selectedView = itemView.findViewById(R.id.ly_selected);

            itemView.setOnClickListener(this::onItemClick);

        }

        private void onItemClick(View view) {

            // The listener is told before the mark moves, and the layout position ties the click
            // to the swatch as drawn.
            if (colorClickListener != null) {
                colorClickListener.onColorClick("#" + colors.get(getLayoutPosition()));
            }
            selectedPosition = getLayoutPosition();
            notifyDataSetChanged();
        }


        void setColor(String color) {
            // Color.parseColor throws IllegalArgumentException on a string it can't read, so every
            // palette entry must form a valid hex color once '#' is prepended.
            ColorDrawable colorDraw = new ColorDrawable(Color.parseColor(color));
            colorView.setImageDrawable(colorDraw);
            if (getAdapterPosition() == selectedPosition) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
