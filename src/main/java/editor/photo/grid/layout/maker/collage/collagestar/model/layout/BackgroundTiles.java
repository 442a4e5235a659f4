/*
 * Turns one background group into its tiles: after the base class is set up, it makes one
 * BitmapRes for each index from 1 to the group's item count, taking the name, scaling flag and
 * asset paths from the group.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;

import java.util.concurrent.CopyOnWriteArrayList;

class BackgroundTiles extends GroupCatalogBase<BitmapRes> {
    public BackgroundTiles(Context context, BitmapGroupRes<BitmapRes> group) {
        super(context, group);
        fillTiles();
    }

    /**
     * Creates tiles 1 through the group's item count inclusive. A count of zero or less leaves
     * the list empty.
     */
    private void fillTiles() {
        items = new CopyOnWriteArrayList<>();
        int i = 1;
        while (i <= getGroup().getItemCount()) {
            items.add(createTile(i));
            i++;
        }
    }

    private BitmapRes createTile(int index) {
        String prefix = "";
        // Both paths sit under collagebackground/<description>/. A locked group adds icon/ to the
        // last path, so description cartoon with index 3 gives
        // collagebackground/cartoon/icon/3.jpg. An unlocked group adds the empty prefix, which
        // makes the two paths equal.
        return createItem(getGroup().getItemNamePrefix() + index, getGroup().areItemsScaled(), "collagebackground/" + getGroup().getDescription() + "/" + index + ".jpg", "collagebackground/" + getGroup().getDescription() + "/" + (getGroup().isLocked() ? "icon/" : prefix) + index + ".jpg");
    }
}
