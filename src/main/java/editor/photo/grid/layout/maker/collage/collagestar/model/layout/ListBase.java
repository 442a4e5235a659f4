/*
 * Base for lists of bitmap groups that start with whatever createItems returns, copied into a
 * copy-on-write list at construction.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListBase<T extends BitmapGroupRes> {
    private List<T> items;

    private final Context context;

    ListBase(Context context) {
        this.context = context;
        items = new CopyOnWriteArrayList<>();
        // This runs before the subclass constructor body and its field initializers, so
        // createItems must not rely on subclass state.
        items.addAll(createItems());
    }

    protected abstract Collection<? extends T> createItems();

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }
}
