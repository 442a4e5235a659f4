/*
 * Bitmap resource with one boolean flag; isFlagged and isFromFile both return that same flag, so
 * setting it changes both.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.res;

public class FlagRes extends BitmapRes {
    private boolean flagged;

    public boolean isFlagged() {
        return this.flagged;
    }

    public boolean isFromFile() {
        return this.flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
