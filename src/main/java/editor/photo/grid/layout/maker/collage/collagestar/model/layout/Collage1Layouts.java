/*
 * Adds four one-cell layouts, passed indices 0 to 3, to the caller's list. photoRect turns an
 * aspect and a fill fraction into a centred rectangle inside CollageCell.SPACE. cells wraps that
 * rectangle in a single CollageCell, masked when a mask path is given.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.collage.info.CollageCell;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes.FillMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-photo layouts. The photo keeps its own aspect: its cell is the largest width x height
 * rectangle centred in the 3060 space, whole or framed on a background, or cut by the circle mask.
 */
class Collage1Layouts {

    public static void addLayouts(int hSpacing, int vSpacing, int padding, int width, int height,
                                  List<CollageProject> layouts, Context context) {
        // g1_1 and g1_2 follow the photo's aspect at full size and at 80%, the second on a
        // background. g1_3 and g1_4 pass 1:1, so their cell is square whatever the photo.
        layouts.add(CollageFactory.createCategoryCollage("g1_1", FillMode.TITLE,
                cells(photoRect(width, height, 1f), width, height, null, context), padding, 0, vSpacing));
        layouts.add(CollageFactory.createCategoryCollageWithTag("g1_2", FillMode.TITLE,
                cells(photoRect(width, height, 0.8f), width, height, null, context), padding, 1, vSpacing, "collageinfo/bg/1.png"));
        layouts.add(CollageFactory.createCategoryCollageWithTag("g1_3", FillMode.TITLE,
                cells(photoRect(1, 1, 0.8f), width, height, "collageinfo/5pics/mask/circle.png", context), padding, 2, vSpacing, "collageinfo/bg/2.png"));
        layouts.add(CollageFactory.createCategoryCollage("g1_4", FillMode.TITLE,
                cells(photoRect(1, 1, 1f), width, height, null, context), padding, 3, vSpacing));
    }

    // left, right, top, bottom of a width:height rectangle filling `fill` of the 3060 square; an
    // unknown (0) size gives a square
    private static int[] photoRect(int width, int height, float fill) {
        // Falling back to 1:1 keeps the divisions below from dividing by zero.
        if (width <= 0 || height <= 0) {
            width = 1;
            height = 1;
        }
        float size = CollageCell.SPACE * fill;
        // The longer side gets size and the shorter side is scaled by the aspect. With SPACE at
        // 3060, fill 1 and a 4000x3000 photo, w is 3060 and h is 2295. top is round(382.5) = 383,
        // which gives {0, 3060, 383, 2678}.
        float w = width >= height ? size : size * width / height;
        float h = width >= height ? size * height / width : size;
        int left = Math.round((CollageCell.SPACE - w) / 2);
        int top = Math.round((CollageCell.SPACE - h) / 2);
        return new int[]{left, left + Math.round(w), top, top + Math.round(h)};
    }

    private static List<CollageCell> cells(int[] r, int width, int height, String mask, Context context) {
        List<CollageCell> cells = new ArrayList<>();
        if (mask == null) {
            cells.add(new CollageCell(CollageFactory.createRectPoints(r[0], r[1], r[2], r[3]), 0, width, height));
        } else {
            cells.add(new CollageCell(CollageFactory.createRectPoints(r[0], r[1], r[2], r[3]), 0, width, height, mask, context));
        }
        return cells;
    }
}
