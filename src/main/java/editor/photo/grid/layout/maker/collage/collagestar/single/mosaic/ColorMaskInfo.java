/*
 * A MaskInfo switched to COLOR paint mode at construction that carries the colour to paint, 0
 * until setColor is called.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.mosaic;

import com.melralin.libfuncview.masicview.MasicCore;
import com.melralin.libfuncview.masicview.MaskInfo;

/**
 * The Color page's item: paints in one colour.
 */
public class ColorMaskInfo extends MaskInfo {

    private int color;

    public ColorMaskInfo() {
        setPaintMode(MasicCore.PaintMode.COLOR);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
