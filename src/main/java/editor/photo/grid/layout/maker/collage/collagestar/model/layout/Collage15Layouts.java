/*
 * Appends the ten fifteen-photo collage templates to a caller-supplied list via
 * CollageFactory.createCollageConfig, pairing each id g15_N with the asset folder
 * collageinfo/15pics/N/ and a photo count of 15. CollageLayoutBuilder calls it for its largest
 * supported count on a cleared list, so the order of calls sets each template's index.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

class Collage15Layouts {
    /**
     * Appends without clearing; calling it twice on one list doubles the entries. Templates are
     * added in N order, g15_1 first.
     */
    public static void addLayouts(int hSpacing, int vSpacing, int padding,
                                  List<CollageProject> layouts, Context context) {
        layouts.add(CollageFactory.createCollageConfig("g15_1", "collageinfo/15pics/1/",
                15, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g15_2", "collageinfo/15pics/2/",
                15, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g15_3", "collageinfo/15pics/3/",
                15, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g15_4", "collageinfo/15pics/4/",
                15, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g15_5", "collageinfo/15pics/5/",
                15, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g15_6", "collageinfo/15pics/6/",
                15, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g15_7", "collageinfo/15pics/7/",
                15, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g15_8", "collageinfo/15pics/8/",
                15, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g15_9", "collageinfo/15pics/9/",
                15, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g15_10", "collageinfo/15pics/10/",
                15, 1, "2", vSpacing, padding, context));
    }
}
