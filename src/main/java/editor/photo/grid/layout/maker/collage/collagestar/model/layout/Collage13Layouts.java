/*
 * Appends the ten thirteen-photo collage templates to a caller-supplied list via
 * CollageFactory.createCollageConfig, each id g13_N paired with asset folder collageinfo/13pics/N/
 * and a photo count of 13. CollageLayoutBuilder calls it on a cleared list when thirteen photos
 * are chosen, so call order fixes each template's index.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

class Collage13Layouts {
    /**
     * Appends without clearing, so a repeated call on the same list duplicates every entry. The
     * list passed in must be non-null and mutable.
     */
    public static void addLayouts(int hSpacing, int vSpacing, int padding,
                                  List<CollageProject> layouts, Context context) {
        layouts.add(CollageFactory.createCollageConfig("g13_1", "collageinfo/13pics/1/",
                13, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g13_2", "collageinfo/13pics/2/",
                13, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g13_3", "collageinfo/13pics/3/",
                13, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g13_4", "collageinfo/13pics/4/",
                13, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g13_5", "collageinfo/13pics/5/",
                13, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g13_6", "collageinfo/13pics/6/",
                13, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g13_7", "collageinfo/13pics/7/",
                13, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g13_8", "collageinfo/13pics/8/",
                13, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g13_9", "collageinfo/13pics/9/",
                13, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g13_10", "collageinfo/13pics/10/",
                13, 1, "2", vSpacing, padding, context));
    }
}
