/*
 * Feeds LipColorPalette.COLORS to SwatchAdapter as 50 dp swatches with a white ring; each pick
 * reaches the listener as "#RRGGBB" with the alpha dropped.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.adapter;

import android.content.Context;
import android.graphics.Color;

import com.melralin.libfuncview.color.LipColorPalette;

/**
 * Lipstick swatches (the colours of LipColorPalette); a tap reports the colour's "#RRGGBB".
 */
public class LipColorAdapter extends SwatchAdapter {

    private LipColorListener listener;

    public LipColorAdapter(Context context) {
        super(context, LipColorPalette.COLORS, 50, Color.WHITE);
    }

    public void setListener(LipColorListener listener) {
        this.listener = listener;
    }

    @Override
    protected void report(String color) {
        // With no listener set, taps still move the ring but nothing is reported.
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }

    public interface LipColorListener {
        void onColorSelected(String color);
    }
}
