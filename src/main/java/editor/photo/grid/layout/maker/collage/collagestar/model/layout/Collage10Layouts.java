/*
 * Appends the nineteen ten-photo collage templates to a caller-supplied list, one
 * CollageFactory.createCollageConfig call per template. Each call pairs an id of the form g10_N
 * with the asset folder collageinfo/10pics/N/ and a photo count of 10, and every other argument is
 * identical across the calls. CollageLayoutBuilder calls this for a count of ten after clearing
 * its list, so the position of each call fixes the index a template has in getLayouts and
 * getLayout.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

class Collage10Layouts {
    /**
     * Adds to the list rather than replacing its contents, so calling it twice on the same list
     * yields each template twice; the list must be non-null and mutable. Templates land in N
     * order, g10_1 first, so inserting a call between existing ones shifts every later template's
     * index by one.
     */
    public static void addLayouts(int hSpacing, int vSpacing, int padding,
                                  List<CollageProject> layouts, Context context) {
        layouts.add(CollageFactory.createCollageConfig("g10_1", "collageinfo/10pics/1/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_2", "collageinfo/10pics/2/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_3", "collageinfo/10pics/3/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_4", "collageinfo/10pics/4/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_5", "collageinfo/10pics/5/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_6", "collageinfo/10pics/6/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_7", "collageinfo/10pics/7/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_8", "collageinfo/10pics/8/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_9", "collageinfo/10pics/9/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_10", "collageinfo/10pics/10/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_11", "collageinfo/10pics/11/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_12", "collageinfo/10pics/12/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_13", "collageinfo/10pics/13/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_14", "collageinfo/10pics/14/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_15", "collageinfo/10pics/15/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_16", "collageinfo/10pics/16/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_17", "collageinfo/10pics/17/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_18", "collageinfo/10pics/18/",
                10, 1, "2", vSpacing, padding, context));
        layouts.add(CollageFactory.createCollageConfig("g10_19", "collageinfo/10pics/19/",
                10, 1, "2", vSpacing, padding, context));
    }
}
