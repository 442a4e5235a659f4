package editor.photo.grid.layout.maker.collage.collagestar.single.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;

/**
 * Lipstick swatches (the colours of LipColorPalette); the selected one has a ring. A tap selects
 * it and reports its "#RRGGBB".
 */
public class LipColorAdapter extends RecyclerView.Adapter<LipColorAdapter.ColorHolder> {

    private static final String[] COLORS = {
            "#C2185B", "#D32F2F", "#8E1B3B", "#E57373", "#F06292", "#A1665E"
    };

    private final Context context;
    private LipColorListener listener;
    private int selectedPos = -1;

    public LipColorAdapter(Context context) {
        this.context = context;
    }

    public void setListener(LipColorListener listener) {
        this.listener = listener;
    }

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
        if (listener != null) {
            listener.setColor(COLORS[pos]);
        }
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(context);
        int size = ScreenUtils.dip2px(context, 50);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(Color.parseColor(COLORS[position]));
        boolean selected = position == selectedPos;
        swatch.setStroke(ScreenUtils.dip2px(context, selected ? 4 : 1), selected ? Color.WHITE : Color.GRAY);
        holder.itemView.setBackground(swatch);
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(v -> selectColor(holder.getAdapterPosition()));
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

    public interface LipColorListener {
        void setColor(String color);
    }
}
