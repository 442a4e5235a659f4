/*
 * Appends thirteen six-photo templates to the caller's list in a fixed order: g6_1, then two
 * layouts built in code, then g6_4 to g6_13 from asset folders. The two in-code layouts share four
 * corner pentagons on a 1024-unit grid that createScaledPoint enlarges. They differ only in how
 * the central diamond between the pentagons is cut into two triangles. items collects the cells of
 * one layout and points holds the corners of one cell; both are replaced before each new layout or
 * cell.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.collage.info.CollageCell;
import editor.photo.grid.layout.maker.collage.collagestar.collage.info.point.CollagePoint;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes.FillMode;

import java.util.ArrayList;
import java.util.List;

class SixPicsCollages {
    public static void addSixPicsTemplates(int hSpacing, int vSpacing, int padding, List<CollageProject> result, Context context) {
        List<CollageCell> items;
        List<CollagePoint> points;
        // Asset-based like the other helpers: vSpacing fills the margin slot and padding fills the
        // mode slot.
        result.add(CollageFactory.createCollageConfig("g6_1", "collageinfo/6pics/1/", 6, 1, "2", vSpacing, padding, context));
        items = new ArrayList();
        points = new ArrayList();
        // Grid values scale as 150 to 448, 512 to 1530, 874 to 2612 and 1024 to 3060. This cell
        // covers the top-left quarter, with its inner corner cut off along the line from (512,150)
        // to (150,512).
        points.add(CollageFactory.createScaledPoint(0, 0));
        points.add(CollageFactory.createScaledPoint(512, 0));
        points.add(CollageFactory.createScaledPoint(512, 150));
        points.add(CollageFactory.createScaledPoint(150, 512));
        points.add(CollageFactory.createScaledPoint(0, 512));
        // Every cell gets the same 10 and the two spacing values. points is then reassigned, so
        // the next cell's corners go into a new list.
        items.add(new CollageCell(points, 10, vSpacing, hSpacing));
        points = new ArrayList();
        // Top-right quarter, cut along (512,150) to (874,512).
        points.add(CollageFactory.createScaledPoint(512, 0));
        points.add(CollageFactory.createScaledPoint(1024, 0));
        points.add(CollageFactory.createScaledPoint(1024, 512));
        points.add(CollageFactory.createScaledPoint(874, 512));
        points.add(CollageFactory.createScaledPoint(512, 150));
        items.add(new CollageCell(points, 10, vSpacing, hSpacing));
        points = new ArrayList();
        // Bottom-left quarter, cut along (150,512) to (512,874).
        points.add(CollageFactory.createScaledPoint(0, 512));
        points.add(CollageFactory.createScaledPoint(150, 512));
        points.add(CollageFactory.createScaledPoint(512, 874));
        points.add(CollageFactory.createScaledPoint(512, 1024));
        points.add(CollageFactory.createScaledPoint(0, 1024));
        items.add(new CollageCell(points, 10, vSpacing, hSpacing));
        points = new ArrayList();
        // Bottom-right quarter, cut along (874,512) to (512,874).
        points.add(CollageFactory.createScaledPoint(874, 512));
        points.add(CollageFactory.createScaledPoint(1024, 512));
        points.add(CollageFactory.createScaledPoint(1024, 1024));
        points.add(CollageFactory.createScaledPoint(512, 1024));
        points.add(CollageFactory.createScaledPoint(512, 874));
        items.add(new CollageCell(points, 10, vSpacing, hSpacing));
        points = new ArrayList();
        // The four cuts leave a diamond with corners (512,150), (874,512), (512,874) and
        // (150,512). g6_n_1 splits it along x = 512, and this triangle is the left half.
        points.add(CollageFactory.createScaledPoint(512, 150));
        points.add(CollageFactory.createScaledPoint(512, 874));
        points.add(CollageFactory.createScaledPoint(150, 512));
        items.add(new CollageCell(points, 10, vSpacing, hSpacing));
        points = new ArrayList();
        // Right half of the diamond, sharing the edge from (512,150) to (512,874) with the cell
        // above.
        points.add(CollageFactory.createScaledPoint(512, 150));
        points.add(CollageFactory.createScaledPoint(874, 512));
        points.add(CollageFactory.createScaledPoint(512, 874));
        items.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // By position, padding becomes the mode, 2 the index and vSpacing the margin, gap and
        // spacing. The fill mode is TITLE, and g6_n_1_icon is both icon file and title.
        result.add(CollageFactory.createCategoryCollageWithIcon("g6_n_1", FillMode.TITLE, "g6_n_1_icon", items, padding, 2, vSpacing));
        // A new list, so the cells below are not appended to the one just passed for g6_n_1.
        items = new ArrayList();
        points = new ArrayList();
        // The four corner cells repeat those of g6_n_1 point for point.
        points.add(CollageFactory.createScaledPoint(0, 0));
        points.add(CollageFactory.createScaledPoint(512, 0));
        points.add(CollageFactory.createScaledPoint(512, 150));
        points.add(CollageFactory.createScaledPoint(150, 512));
        points.add(CollageFactory.createScaledPoint(0, 512));
        items.add(new CollageCell(points, 10, vSpacing, hSpacing));
        points = new ArrayList();
        points.add(CollageFactory.createScaledPoint(512, 0));
        points.add(CollageFactory.createScaledPoint(1024, 0));
        points.add(CollageFactory.createScaledPoint(1024, 512));
        points.add(CollageFactory.createScaledPoint(874, 512));
        points.add(CollageFactory.createScaledPoint(512, 150));
        items.add(new CollageCell(points, 10, vSpacing, hSpacing));
        points = new ArrayList();
        points.add(CollageFactory.createScaledPoint(0, 512));
        points.add(CollageFactory.createScaledPoint(150, 512));
        points.add(CollageFactory.createScaledPoint(512, 874));
        points.add(CollageFactory.createScaledPoint(512, 1024));
        points.add(CollageFactory.createScaledPoint(0, 1024));
        items.add(new CollageCell(points, 10, vSpacing, hSpacing));
        points = new ArrayList();
        points.add(CollageFactory.createScaledPoint(874, 512));
        points.add(CollageFactory.createScaledPoint(1024, 512));
        points.add(CollageFactory.createScaledPoint(1024, 1024));
        points.add(CollageFactory.createScaledPoint(512, 1024));
        points.add(CollageFactory.createScaledPoint(512, 874));
        items.add(new CollageCell(points, 10, vSpacing, hSpacing));
        points = new ArrayList();
        // g6_n_2 splits the diamond along y = 512 instead, and this is the upper triangle.
        points.add(CollageFactory.createScaledPoint(512, 150));
        points.add(CollageFactory.createScaledPoint(874, 512));
        points.add(CollageFactory.createScaledPoint(150, 512));
        items.add(new CollageCell(points, 10, vSpacing, hSpacing));
        points = new ArrayList();
        // Lower triangle, sharing the edge from (150,512) to (874,512).
        points.add(CollageFactory.createScaledPoint(150, 512));
        points.add(CollageFactory.createScaledPoint(874, 512));
        points.add(CollageFactory.createScaledPoint(512, 874));
        items.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // Same argument mapping as g6_n_1, with index 3.
        result.add(CollageFactory.createCategoryCollageWithIcon("g6_n_2", FillMode.TITLE, "g6_n_2_icon", items, padding, 3, vSpacing));
        // Asset numbering resumes at 4, so the two in-code layouts sit at positions 2 and 3,
        // between g6_1 and g6_4.
        result.add(CollageFactory.createCollageConfig("g6_4", "collageinfo/6pics/4/", 6, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g6_5", "collageinfo/6pics/5/", 6, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g6_6", "collageinfo/6pics/6/", 6, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g6_7", "collageinfo/6pics/7/", 6, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g6_8", "collageinfo/6pics/8/", 6, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g6_9", "collageinfo/6pics/9/", 6, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g6_10", "collageinfo/6pics/10/", 6, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g6_11", "collageinfo/6pics/11/", 6, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g6_12", "collageinfo/6pics/12/", 6, 1, "2", vSpacing, padding, context));
        result.add(CollageFactory.createCollageConfig("g6_13", "collageinfo/6pics/13/", 6, 1, "2", vSpacing, padding, context));
    }
}
