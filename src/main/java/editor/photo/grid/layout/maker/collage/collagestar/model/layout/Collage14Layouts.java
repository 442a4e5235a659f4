/*
 * Appends the ten fourteen-photo collage templates to a caller-supplied list via
 * CollageFactory.createCollageConfig, using ids g14_1 to g14_10, asset folders
 * collageinfo/14pics/1/ to collageinfo/14pics/10/ and a photo count of 14. CollageLayoutBuilder
 * runs it after clearing its list, so templates keep the order of these calls.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

class Collage14Layouts {
    /**
     * Only appends, so the caller must clear the list first to avoid duplicates. Entries are added
     * in N order, g14_1 first.
     */
    public static void addLayouts(int hSpacing, int vSpacing, int padding,
                                  List<CollageProject> layouts, Context context) {
        layouts.add(CollageFactory.createCollageConfig("g14_1", "collageinfo/14pics/1/",
                14, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g14_2", "collageinfo/14pics/2/",
                14, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g14_3", "collageinfo/14pics/3/",
                14, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g14_4", "collageinfo/14pics/4/",
                14, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g14_5", "collageinfo/14pics/5/",
                14, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g14_6", "collageinfo/14pics/6/",
                14, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g14_7", "collageinfo/14pics/7/",
                14, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g14_8", "collageinfo/14pics/8/",
                14, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g14_9", "collageinfo/14pics/9/",
                14, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g14_10", "collageinfo/14pics/10/",
                14, 1, "2", vSpacing, padding, context));
    }
}
