package editor.photo.grid.layout.maker.collage.collagestar.single.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;

/**
 * Hair dye swatches (the colours of HairColorPalette); the selected one has a ring. A tap selects
 * it and reports its "#RRGGBB".
 */
public class HairColorAdapter extends RecyclerView.Adapter<HairColorAdapter.ColorHolder> {

    private static final String[] COLORS = {
            "#6B3E26", "#2B1B17", "#B5651D", "#A52A2A", "#D8B26E", "#8E2C6B", "#3B5BA5", "#9E9E9E"
    };

    private final Context context;
    private ColorSelectListener listener;
    private int selectedPosition = -1;

    public HairColorAdapter(Context context) {
        this.context = context;
    }

    public void setColorSelectListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    /** -1 selects none. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setSelectedPosition(-1);
    }

    /** Selects the colour and reports it as a tap would. */
    public void selectItem(int position) {
        setSelectedPosition(position);
        if (listener != null) {
            listener.onColorSelected(COLORS[position]);
        }
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(context);
        int size = ScreenUtils.dpToPx(context, 50);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(Color.parseColor(COLORS[position]));
        boolean selected = position == selectedPosition;
        swatch.setStroke(ScreenUtils.dpToPx(context, selected ? 4 : 1), selected ? Color.WHITE : Color.GRAY);
        holder.itemView.setBackground(swatch);
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(v -> selectItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    static class ColorHolder extends RecyclerView.ViewHolder {
        ColorHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ColorSelectListener {
        void onColorSelected(String color);
    }
}
