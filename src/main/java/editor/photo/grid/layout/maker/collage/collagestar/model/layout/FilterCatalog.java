/*
 * Builds the fixed, ordered list of collage filter entries at construction: first a 'None' entry
 * with no asset, then asset-backed filters. Each filter's image path and icon file name are the
 * same string, built from the filter name and a folder. The folder separates the preloaded small
 * filters from the large ones, which are not preloaded.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import java.util.concurrent.CopyOnWriteArrayList;

public class FilterCatalog extends CatalogBase<BitmapRes> {
    public FilterCatalog(Context context) {
        super(context);

        loadDefaults();
    }

    private void loadDefaults() {
        // List order sets the item positions: 0 is the None entry, 1 to 14 are the small filters
        // and 15 to 17 the large ones, 18 entries in all.
        items = new CopyOnWriteArrayList<>();

        items.add(createNoneFilter());
        items.add(createSmallFilter("Abao"));
        items.add(createSmallFilter("Charm"));
        items.add(createSmallFilter("Elegant"));
        items.add(createSmallFilter("Fandel"));
        items.add(createSmallFilter("Floral"));
        items.add(createSmallFilter("Iris"));
        items.add(createSmallFilter("Juicy"));
        items.add(createSmallFilter("Mystical"));
        items.add(createSmallFilter("Peach"));
        items.add(createSmallFilter("Pomelo"));
        items.add(createSmallFilter("Rococo"));
        items.add(createSmallFilter("Snowy"));
        items.add(createSmallFilter("Summer"));
        items.add(createSmallFilter("Sweet"));
        items.add(createLargeFilter("Pleasant"));
        items.add(createLargeFilter("Warm"));
        items.add(createLargeFilter("Snata"));
    }

    private BitmapRes createNoneFilter() {
        BitmapRes noneFilterItem = createFilterItem("None", null, null);
        // These calls override the ASSERT values that createItem set, so this entry has no source
        // type or icon type.
        noneFilterItem.setIconType(null);
        noneFilterItem.setSource(null);
        return noneFilterItem;
    }

    private BitmapRes createSmallFilter(String name) {
        // For example, Iris becomes collagefilter/64filter/Iris.png for both the path and the icon
        // file name.
        BitmapRes filter = createFilterItem(name, "collagefilter/64filter/" + name + ".png", "collagefilter/64filter/" + name + ".png");
        filter.setPreloaded(true);
        return filter;
    }

    private BitmapRes createLargeFilter(String name) {
        BitmapRes filter = createFilterItem(name, "collagefilter/512filter/" + name + ".png", "collagefilter/512filter/" + name + ".png");
        filter.setPreloaded(false);
        return filter;
    }
}
