/*
 * Appends the eleven nine-photo templates g9_1 to g9_11, in order, to the caller's list. Each
 * loads CollageConfigInfo.xml from collageinfo/9pics/<n>/ and carries weight 9.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

import java.util.List;

class NinePicsCollages {
    public static void addNinePicsTemplates(int hSpacing, int vSpacing, int padding, List<CollageProject> result, Context context) {
        // By position, vSpacing is the margin argument, which sets gap, margin and spacing, and
        // padding is the mode argument. A further template would need its own folder, so g9_12
        // would read collageinfo/9pics/12/CollageConfigInfo.xml.
        result.add(CollageFactory.createCollageConfig("g9_1", "collageinfo/9pics/1/", 9, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g9_2", "collageinfo/9pics/2/", 9, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g9_3", "collageinfo/9pics/3/", 9, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g9_4", "collageinfo/9pics/4/", 9, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g9_5", "collageinfo/9pics/5/", 9, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g9_6", "collageinfo/9pics/6/", 9, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g9_7", "collageinfo/9pics/7/", 9, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g9_8", "collageinfo/9pics/8/", 9, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g9_9", "collageinfo/9pics/9/", 9, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g9_10", "collageinfo/9pics/10/", 9, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g9_11", "collageinfo/9pics/11/", 9, 1, "2", vSpacing, padding, context));
    }
}
