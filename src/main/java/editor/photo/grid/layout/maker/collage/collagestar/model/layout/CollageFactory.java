/*
 * Static helpers that build the points and projects used by the template lists. Point builders
 * either keep coordinates as given or multiply them by a fixed factor before rounding, and some
 * also set a flag, group or order. Project builders come in two kinds: some point at an XML layout
 * in an asset folder, others take cells built in code along with a fill mode. Both kinds write one
 * margin value to gap, margin and spacing.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;
import android.graphics.Point;

import editor.photo.grid.layout.maker.collage.collagestar.collage.info.CollageCell;
import editor.photo.grid.layout.maker.collage.collagestar.collage.info.point.CollagePoint;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes.FillMode;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes.IconType;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StorageType;

import java.util.ArrayList;
import java.util.List;

class CollageFactory {
    /**
     * Unscaled point. Adding 0.5 before the int cast leaves any non-negative x or y unchanged. The
     * cast truncates toward zero, so -3 comes out as -2.
     */
    public static CollagePoint createPoint(int x, int y) {
        CollagePoint cp = new CollagePoint();
        cp.setPoint(new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f)));
        return cp;
    }

    /**
     * Keeps the coordinates exactly as given, with no rounding step, and also stores the group and
     * order values on the point.
     */
    public static CollagePoint createPointWithGroup(int x, int y, int group, int order) {
        CollagePoint cp = new CollagePoint();
        cp.setPoint(new Point(x, y));
        cp.setGroup(group);
        cp.setOrder(order);
        return cp;
    }

    // Template coordinates are scaled by 2.9882812 and rounded.
    public static CollagePoint createScaledPoint(int x, int y) {
        CollagePoint cp = new CollagePoint();
        // Example: 512 gives 1529.99997 + 0.5, which is cast to 1530, and 1024 gives 3060, so a
        // 1024-unit template spans about 3060 units.
        cp.setPoint(new Point((int) (x * 2.9882812f + 0.5f), (int) (y * 2.9882812f + 0.5f)));
        return cp;
    }

    /**
     * Scales and rounds like createScaledPoint. The flag is set to 1 only when flagged is true;
     * otherwise setFlag is not called, and the point keeps whatever CollagePoint holds by default.
     */
    public static CollagePoint createFlaggedScaledPoint(int x, int y, boolean flagged) {
        CollagePoint cp = new CollagePoint();
        Point p = new Point((int) (x * 2.9882812f + 0.5f), (int) (y * 2.9882812f + 0.5f));
        if (flagged) {
            cp.setFlag(1);
        }
        cp.setPoint(p);
        return cp;
    }

    /**
     * The parameters come as both x values, then both y values. Corners are added as (x0,y0),
     * (x1,y0), (x1,y1), (x0,y1), a walk around the rectangle, so createRectPoints(0, 10, 0, 20)
     * yields (0,0), (10,0), (10,20), (0,20).
     */
    public static List<CollagePoint> createRectPoints(int x0, int x1, int y0, int y1) {
        List<CollagePoint> points = new ArrayList();
        points.add(createPoint(x0, y0));
        points.add(createPoint(x1, y0));
        points.add(createPoint(x1, y1));
        points.add(createPoint(x0, y1));
        return points;
    }

    /**
     * Unscaled counterpart of createFlaggedScaledPoint, rounded the same way as createPoint.
     */
    public static CollagePoint createFlaggedPoint(int x, int y, boolean flagged) {
        CollagePoint cp = new CollagePoint();
        Point p = new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f));
        if (flagged) {
            cp.setFlag(1);
        }
        cp.setPoint(p);
        return cp;
    }

    /**
     * The project loads its layout from assets. Its path is folder plus CollageConfigInfo.xml, so
     * folder must end with a slash: collageinfo/8pics/1/ gives
     * collageinfo/8pics/1/CollageConfigInfo.xml. The one margin value is written to gap, margin
     * and spacing.
     */
    public static CollageProject createCollageConfig(String title, String folder, int weight, int numFrames, String category, int margin, int mode, Context context) {
        CollageProject result = new CollageProject();
        result.setContext(context);
        result.setName(title);
        result.setFolder(folder);
        result.setIconType(IconType.ASSERT);
        result.setWeight(weight);
        result.setAssetPath(folder + "CollageConfigInfo.xml");
        result.setStorageType(StorageType.ASSERT);
        result.setGap(margin);
        result.setMargin(margin);
        result.setMode(mode);
        result.setSpacing(margin);
        return result;
    }

    /**
     * Same as createCollageConfig, with tag also stored as the project's image path.
     */
    public static CollageProject createCollageConfigWithTag(String title, String folder, int weight, int numFrames, String category, int margin, int mode, Context context, String tag) {
        CollageProject result = new CollageProject();
        result.setContext(context);
        result.setName(title);
        result.setFolder(folder);
        result.setIconType(IconType.ASSERT);
        result.setWeight(weight);
        result.setAssetPath(folder + "CollageConfigInfo.xml");
        result.setStorageType(StorageType.ASSERT);
        result.setGap(margin);
        result.setMargin(margin);
        result.setMode(mode);
        result.setSpacing(margin);
        result.setImagePath(tag);
        return result;
    }

    /**
     * Builds a project from the given cells. No context, folder, asset path or weight
     * is set.
     */
    public static CollageProject createCategoryCollage(String title, FillMode fillMode, List<CollageCell> cells, int mode, int index, int margin) {
        CollageProject result = new CollageProject();
        result.setName(title);
        result.setIconType(IconType.ASSERT);
        result.setGap(margin);
        result.setMargin(margin);
        result.setItems(cells);
        result.setMode(mode);
        result.setSpacing(margin);
        result.setImageType(IconType.ASSERT);
        result.setFillMode(fillMode);
        return result;
    }

    /**
     * Same as createCategoryCollage, with tag also stored as the image path.
     */
    public static CollageProject createCategoryCollageWithTag(String title, FillMode fillMode, List<CollageCell> cells, int mode, int index, int margin, String tag) {
        CollageProject result = new CollageProject();
        result.setName(title);
        result.setIconType(IconType.ASSERT);
        result.setGap(margin);
        result.setMargin(margin);
        result.setItems(cells);
        result.setMode(mode);
        result.setSpacing(margin);
        result.setImageType(IconType.ASSERT);
        result.setFillMode(fillMode);
        result.setImagePath(tag);
        return result;
    }

    /**
     * The icon string is used twice, as the icon file name and as the title. Fill mode and cells
     * are set as in createCategoryCollage.
     */
    public static CollageProject createCategoryCollageWithIcon(String title, FillMode fillMode, String icon, List<CollageCell> cells, int mode, int index, int margin) {
        CollageProject result = new CollageProject();
        result.setName(title);
        result.setIconFileName(icon);
        result.setIconType(IconType.ASSERT);
        result.setGap(margin);
        result.setMargin(margin);
        result.setItems(cells);
        result.setMode(mode);
        result.setSpacing(margin);
        result.setTitle(icon);
        result.setImageType(IconType.ASSERT);
        result.setFillMode(fillMode);
        return result;
    }
}
