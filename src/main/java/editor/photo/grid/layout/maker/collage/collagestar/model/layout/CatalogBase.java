/*
 * Abstract base for catalogs that hold an ordered list of bitmap resource items and build those
 * items from either asset paths or Android resource IDs. Subclasses assign the package-private
 * items list, usually in their constructor, and every accessor then reads that same list. The
 * factory methods give each new item the catalog's context and a source type.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.List;

public abstract class CatalogBase<T extends BitmapRes> {
    private final Context context;
    /**
     * Left null here; each subclass must assign it before size or the list accessors are used.
     */
    List<T> items;

    CatalogBase(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int size() {
        return items.size();
    }

    /**
     * Returns null when the list is null or empty; otherwise position must be within 0 to size-1,
     * or List.get throws.
     */
    public T getItem(int position) {
        if (items != null && items.size() > 0) {
            return items.get(position);
        }
        return null;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * getItems, getResList and getList all return the same live list, so a change made through one
     * is seen by the others.
     */
    public List<T> getResList() {
        return items;
    }

    public List<T> getList() {
        return items;
    }

    public int getCount() {
        return size();
    }

    BitmapRes createFilterItem(String name, String path, String iconFileName) {
        return createItem(name, false, path, iconFileName);
    }

    BitmapRes createItem(String name, boolean scaled, String path, String iconFileName) {
        BitmapRes bitmapRes = new BitmapRes();
        bitmapRes.setName(name);
        bitmapRes.setContext(getContext());
        bitmapRes.setScaled(scaled);
        bitmapRes.setSource(FrameRes.IconType.ASSERT);
        bitmapRes.setIconType(FrameRes.IconType.ASSERT);
        bitmapRes.setPath(path);
        bitmapRes.setIconFileName(iconFileName);
        return bitmapRes;
    }

    BitmapRes createResourceItem(String name, int resID, int iconID) {
        BitmapRes bitmapRes = new BitmapRes();
        bitmapRes.setName(name);
        bitmapRes.setContext(getContext());
        bitmapRes.setSource(FrameRes.IconType.RES);
        bitmapRes.setIconType(FrameRes.IconType.RES);
        bitmapRes.setResId(resID);
        bitmapRes.setIconID(iconID);
        return bitmapRes;
    }
}
