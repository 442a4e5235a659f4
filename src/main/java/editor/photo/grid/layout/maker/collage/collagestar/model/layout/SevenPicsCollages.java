/*
 * Appends the eleven seven-photo templates g7_1 to g7_11, in order, to the caller's list. Each
 * loads CollageConfigInfo.xml from collageinfo/7pics/<n>/ and carries weight 7.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

import java.util.List;

class SevenPicsCollages {
    public static void addSevenPicsTemplates(int hSpacing, int vSpacing, int padding, List<CollageProject> result, Context context) {
        // By position, vSpacing is the margin argument, which sets gap, margin and spacing, and
        // padding is the mode argument. A further template would need its own folder, so g7_12
        // would read collageinfo/7pics/12/CollageConfigInfo.xml.
        result.add(CollageFactory.createCollageConfig("g7_1", "collageinfo/7pics/1/", 7, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g7_2", "collageinfo/7pics/2/", 7, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g7_3", "collageinfo/7pics/3/", 7, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g7_4", "collageinfo/7pics/4/", 7, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g7_5", "collageinfo/7pics/5/", 7, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g7_6", "collageinfo/7pics/6/", 7, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g7_7", "collageinfo/7pics/7/", 7, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g7_8", "collageinfo/7pics/8/", 7, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g7_9", "collageinfo/7pics/9/", 7, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g7_10", "collageinfo/7pics/10/", 7, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g7_11", "collageinfo/7pics/11/", 7, 1, "2", vSpacing, padding, context));
    }
}
