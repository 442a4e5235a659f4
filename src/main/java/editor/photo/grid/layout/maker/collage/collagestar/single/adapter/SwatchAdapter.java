/*
 * Holds an int colour array and one selected position shared by every cell; subclasses choose the
 * palette, swatch size and ring colour and route report to their listener. Taps and selectColor
 * both go through setSelectedPos, which rebinds all cells, and then format the colour for report.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;

/**
 * Round colour swatches; the selected one has a ring. A tap selects it and reports its "#RRGGBB".
 */
public abstract class SwatchAdapter extends RecyclerView.Adapter<SwatchAdapter.ColorHolder> {

    private final Context context;
    private final int[] colors;
    private final int sizeDp;
    private final int ringColor;
    private int selectedPos = -1;

    protected SwatchAdapter(Context context, int[] colors, int sizeDp, int ringColor) {
        this.context = context;
        this.colors = colors;
        this.sizeDp = sizeDp;
        this.ringColor = ringColor;
    }

    /** Hands the picked colour to the subclass's listener. */
    protected abstract void report(String color);

    /** -1 selects none. */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setSelectedPos(-1);
    }

    /** Selects the colour and reports it as a tap would. */
    public void selectColor(int pos) {
        setSelectedPos(pos);
        // Masking drops the alpha byte: 0xFFF44336 becomes 0xF44336 and is formatted "#F44336";
        // %06X pads with zeros, so 0xFF000000 gives "#000000".
        report(String.format("#%06X", colors[pos] & 0xFFFFFF));
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(context);
        // sizeDp sets both sides, so the cell is square and the oval a circle.
        int size = ScreenUtils.dip2px(context, sizeDp);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(colors[position]);
        boolean selected = position == selectedPos;
        // A selected swatch gets a 4 dp ring in ringColor, every other one a 1 dp gray outline.
        swatch.setStroke(ScreenUtils.dip2px(context, selected ? 4 : 1), selected ? ringColor : Color.GRAY);
        holder.itemView.setBackground(swatch);
        holder.itemView.setSelected(selected);
        // The position is read at tap time, since the bound one may be stale; the tap then selects
        // and reports exactly as selectColor does.
        holder.itemView.setOnClickListener(v -> selectColor(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    static class ColorHolder extends RecyclerView.ViewHolder {
        ColorHolder(View itemView) {
            super(itemView);
        }
    }
}
