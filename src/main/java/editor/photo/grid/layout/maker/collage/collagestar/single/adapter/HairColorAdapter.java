/*
 * Feeds HairColorPalette.COLORS to SwatchAdapter as 50 dp swatches with a white ring and forwards
 * each pick to the listener.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.adapter;

import android.content.Context;
import android.graphics.Color;

import com.melralin.libfuncview.color.HairColorPalette;

/**
 * Hair dye swatches (the colours of HairColorPalette); a tap reports the colour's "#RRGGBB".
 */
public class HairColorAdapter extends SwatchAdapter {

    private ColorSelectListener listener;

    public HairColorAdapter(Context context) {
        super(context, HairColorPalette.COLORS, 50, Color.WHITE);
    }

    public void setColorSelectListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        // Marks the swatch without calling the listener.
        setSelectedPos(position);
    }

    public void selectItem(int position) {
        // Marks and reports it exactly as a tap does; the position must be within the palette.
        selectColor(position);
    }

    @Override
    protected void report(String color) {
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }

    public interface ColorSelectListener {
        void onColorSelected(String color);
    }
}
