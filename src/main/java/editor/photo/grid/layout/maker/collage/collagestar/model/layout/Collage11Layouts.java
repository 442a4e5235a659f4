/*
 * Appends the ten eleven-photo collage templates to a caller-supplied list via
 * CollageFactory.createCollageConfig, pairing ids g11_1 to g11_10 with asset folders
 * collageinfo/11pics/1/ to collageinfo/11pics/10/ and a photo count of 11. CollageLayoutBuilder
 * invokes it for a count of 11 on a freshly cleared list, so call order sets each template's
 * index.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

class Collage11Layouts {
    /**
     * Only appends and never clears: a second call on the same list duplicates all ten entries.
     * The list must be mutable.
     */
    public static void addLayouts(int hSpacing, int vSpacing, int padding,
                                  List<CollageProject> layouts, Context context) {
        layouts.add(CollageFactory.createCollageConfig("g11_1", "collageinfo/11pics/1/",
                11, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g11_2", "collageinfo/11pics/2/",
                11, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g11_3", "collageinfo/11pics/3/",
                11, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g11_4", "collageinfo/11pics/4/",
                11, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g11_5", "collageinfo/11pics/5/",
                11, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g11_6", "collageinfo/11pics/6/",
                11, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g11_7", "collageinfo/11pics/7/",
                11, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g11_8", "collageinfo/11pics/8/",
                11, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g11_9", "collageinfo/11pics/9/",
                11, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g11_10", "collageinfo/11pics/10/",
                11, 1, "2", vSpacing, padding, context));
    }
}
