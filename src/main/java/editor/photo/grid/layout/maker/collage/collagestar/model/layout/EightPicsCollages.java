/*
 * Appends the ten eight-photo templates g8_1 to g8_10, in order, to the caller's list. Each reads
 * its layout from CollageConfigInfo.xml in collageinfo/8pics/<n>/ and carries weight 8.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

import java.util.List;

class EightPicsCollages {
    public static void addEightPicsTemplates(int hSpacing, int vSpacing, int padding, List<CollageProject> result, Context context) {
        // Arguments map by position. vSpacing lands in the margin slot, so it becomes gap, margin
        // and spacing, and padding lands in the mode slot. numFrames is 1 and category is "2" for
        // every entry.
        result.add(CollageFactory.createCollageConfig("g8_1", "collageinfo/8pics/1/", 8, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g8_2", "collageinfo/8pics/2/", 8, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g8_3", "collageinfo/8pics/3/", 8, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g8_4", "collageinfo/8pics/4/", 8, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g8_5", "collageinfo/8pics/5/", 8, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g8_6", "collageinfo/8pics/6/", 8, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g8_7", "collageinfo/8pics/7/", 8, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g8_8", "collageinfo/8pics/8/", 8, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g8_9", "collageinfo/8pics/9/", 8, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g8_10", "collageinfo/8pics/10/", 8, 1, "2", vSpacing, padding, context));
    }
}
