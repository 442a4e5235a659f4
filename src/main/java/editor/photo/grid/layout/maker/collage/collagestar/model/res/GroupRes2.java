package editor.photo.grid.layout.maker.collage.collagestar.model.res;

import editor.photo.grid.layout.maker.collage.collagestar.model.layout.RepositoryCatalog;

/**
 * A bitmap resource that also holds a catalog of child items of type T, plus its own label,
 * position and lock state.
 */
public class GroupRes2<T extends BitmapRes> extends BitmapRes {
    private String description;
    private RepositoryCatalog<T> items;
    private boolean locked;
    private int position;
    private String label;
    /**
     * The group starts hidden until setVisible(true) is called.
     */
    private boolean visible = false;

    public void setLabel(String label2) {
        this.label = label2;
    }

    public String getLabel() {
        return this.label;
    }

    public void setPosition(int position2) {
        this.position = position2;
    }

    public int getPosition() {
        return this.position;
    }

    public void setItems(RepositoryCatalog<T> items2) {
        this.items = items2;
    }

    public RepositoryCatalog<T> getItems() {
        return this.items;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible2) {
        this.visible = visible2;
    }

    public void setDescription(String description2) {
        this.description = description2;
    }

    public String getDescription() {
        return this.description;
    }

    public void setLocked(boolean locked2) {
        this.locked = locked2;
    }

    public boolean isLocked() {
        return this.locked;
    }
}
