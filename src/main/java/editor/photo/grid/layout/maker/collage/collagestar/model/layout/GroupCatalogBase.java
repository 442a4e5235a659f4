/*
 * Catalog base that also keeps the group resource given at construction, which never changes
 * afterwards; subclasses still fill the item list and read the group through getGroup.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;

public abstract class GroupCatalogBase<T extends BitmapRes> extends CatalogBase<T> {
    private final BitmapGroupRes<T> group;

    GroupCatalogBase(Context context, BitmapGroupRes<T> groupRes) {
        super(context);
        group = groupRes;
    }

    BitmapGroupRes<T> getGroup() {
        return group;
    }
}
