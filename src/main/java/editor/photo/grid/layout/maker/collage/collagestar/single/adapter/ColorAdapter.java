/*
 * Supplies the fixed COLORS palette to SwatchAdapter as 36 dp swatches with its own ring colour,
 * and forwards each reported colour to the listener.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.adapter;

import android.content.Context;

/**
 * Drawing colour swatches; a tap reports the colour's "#RRGGBB".
 */
public class ColorAdapter extends SwatchAdapter {

    private static final int[] COLORS = {
            0xFF000000, 0xFFFFFFFF, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF8BC34A,
            0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63,
            0xFF795548, 0xFF9E9E9E
    };

    private ColorItemClickListener listener;

    public ColorAdapter(Context context) {
        super(context, COLORS, 36, 0xFFFF4081);
    }

    public void setListener(ColorItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void report(String color) {
        if (listener != null) {
            // With no listener set the ring still moves and only the report is dropped; 0xFFF44336
            // arrives here as "#F44336".
            listener.onColorClick(color);
        }
    }

    public interface ColorItemClickListener {
        void onColorClick(String color);
    }
}
