/*
 * Appends the ten twelve-photo collage templates to a caller-supplied list through
 * CollageFactory.createCollageConfig, with ids g12_1 to g12_10, asset folders
 * collageinfo/12pics/1/ to collageinfo/12pics/10/ and a photo count of 12. CollageLayoutBuilder
 * calls it for a count of 12 after clearing its list, so the order of the calls is the order of
 * the templates.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

class Collage12Layouts {
    /**
     * Appends without clearing, so the caller owns resetting the list. Reordering calls changes
     * which template getLayout returns for a given index.
     */
    public static void addLayouts(int hSpacing, int vSpacing, int padding,
                                  List<CollageProject> layouts, Context context) {
        layouts.add(CollageFactory.createCollageConfig("g12_1", "collageinfo/12pics/1/",
                12, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g12_2", "collageinfo/12pics/2/",
                12, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g12_3", "collageinfo/12pics/3/",
                12, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g12_4", "collageinfo/12pics/4/",
                12, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g12_5", "collageinfo/12pics/5/",
                12, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g12_6", "collageinfo/12pics/6/",
                12, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g12_7", "collageinfo/12pics/7/",
                12, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g12_8", "collageinfo/12pics/8/",
                12, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g12_9", "collageinfo/12pics/9/",
                12, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g12_10", "collageinfo/12pics/10/",
                12, 1, "2", vSpacing, padding, context));
    }
}
