/*
 * Bitmap resource that also carries a float scale, stored and returned exactly as given.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.res;

public class ScaledRes extends BitmapRes {
    private float scale;

    public float getScale() {
        return this.scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
