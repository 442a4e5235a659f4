/*
 * Frame resource holding a single color int, set directly or looked up from a color resource id
 * through the inherited getResources().
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.res;

public class ColorRes extends FrameRes {
    private int color;

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorFromResource(int colorResId) {
        this.color = getResources().getColor(colorResId);
    }
}
