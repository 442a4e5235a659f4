/*
 * Holds a group of bitmap items: the base BitmapRes fields plus a catalog of children of type T, a
 * label, an item count, a description, and lock and visible flags. Every member is a plain get or
 * set with no checks. The item count is set on its own and is never derived from the catalog.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.res;

import editor.photo.grid.layout.maker.collage.collagestar.model.layout.GroupCatalogBase;

/**
 * A bitmap resource that also holds a catalog of child items of type T, plus its own label,
 * item count and lock state.
 */
public class BitmapGroupRes<T extends BitmapRes> extends BitmapRes {
    private String description;
    /**
     * Transient, so a group that has been serialized comes back without its catalog, and setItems
     * must be called again.
     */
    private transient GroupCatalogBase<T> items;
    private boolean locked;
    private int itemCount;
    private String label;
    /**
     * The group starts hidden until setVisible(true) is called.
     */
    private boolean visible = false;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public void setItems(GroupCatalogBase<T> items) {
        this.items = items;
    }

    public GroupCatalogBase<T> getItems() {
        return this.items;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Name prefix of the group's items: label "C" gives items "C1", "C2", ...
     */
    public String getItemNamePrefix() {
        return this.label;
    }

    /**
     * Every item in the group follows the group's own scaled flag from BitmapRes.
     */
    public boolean areItemsScaled() {
        return isScaled();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return this.locked;
    }
}
