package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.GroupRes2;

/**
 * A catalog tied to one group that is fixed at construction. Filling items is still left to
 * subclasses.
 */
public abstract class GroupCatalogBase<T extends BitmapRes> extends CatalogBase<T> {
    private final GroupRes2<T> group;

    GroupCatalogBase(Context context, GroupRes2<T> groupRes) {
        super(context);
        group = groupRes;
    }

    GroupRes2<T> getRepository() {
        return group;
    }
}
