/*
 * Appends three-picture collage templates to a list the caller owns, in one fixed order, with no
 * fields or other shared state. Two kinds are mixed: configs built by CollageFactory from an asset
 * folder path, the context and an optional background path, and hand-built templates whose cells
 * are polygons in the 3060 design space. Each hand-built block fills a fresh cell list, gives each
 * cell its own point list, wraps it in a CollageCell, then hands the cells to
 * createCategoryCollage or its tagged form with padding and vSpacing. The caller's spacing and
 * padding values pass through unchanged; hSpacing reaches only the hand-listed polygon cells.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.collage.info.CollageCell;
import editor.photo.grid.layout.maker.collage.collagestar.collage.info.point.CollagePoint;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helper that appends the three-picture templates to a caller's list. Hand-built cells use
 * coordinates in a square design space from 0 to 3060 on each axis. In it, 1530 is the midpoint
 * and 1020 and 2040 are the thirds.
 */
class ThreePicsCollages {


    /**
     * Adds the three-picture collage templates to the result list.
     */
    public static void addTemplates(int hSpacing, int vSpacing, int padding, List<CollageProject> resultList, Context context) {
        // Appends 48 templates in a fixed order and never clears resultList, so entries already in
        // it stay ahead of these. A null resultList throws NullPointerException on this first add.
        // Every tag is distinct within this method, and for folder-based entries the number in the
        // tag matches the folder number, as g3p_4 goes with collageinfo/3pics/4/.
        resultList.add(CollageFactory.createCollageConfigWithTag("g3p_4", "collageinfo/3pics/4/", 3, 1, "2", vSpacing, padding, context, "collageinfo/bg/3.png"));
        // Every folder-based config, here and below, passes 3 and 1 in the same two slots and
        // vSpacing, padding and context in the same order. Only the tag, the folder, the string
        // argument and the optional background path change from call to call.
        resultList.add(CollageFactory.createCollageConfigWithTag("g3p_5", "collageinfo/3pics/5/", 3, 1, "2", vSpacing, padding, context, "collageinfo/bg/9.png"));
        {
            // Each brace-scoped block builds one template; the braces let every block redeclare
            // cells, points and cell without a clash.
            List<CollageCell> cells = new ArrayList<>();
            // The first cell spans 1458 by 2498 (251..1709, 281..2779). The other two span 834 in
            // both bound pairs (1980..2814 and 479..1313, then 1902..2736 and 1789..2623).
            List<CollagePoint> points = CollageFactory.createRectPoints(251, 1709, 281, 2779);
            // Cells built from createRectPoints pass 0 as the second CollageCell argument and
            // vSpacing in both spacing slots. Hand-listed cells pass 10 or padding there, followed
            // by vSpacing and hSpacing, so hSpacing has no effect on this template.
            cells.add(new CollageCell(points, 0, vSpacing, vSpacing));
            // Worked gaps: in the first pair the first cell ends at 1709 and the second begins at
            // 1980, leaving 271. In the second pair the second cell ends at 1313 and the third
            // begins at 1789, leaving 476. The third sits 78 left of the second (1980 minus 1902).
            points = CollageFactory.createRectPoints(1980, 2814, 479, 1313);
            cells.add(new CollageCell(points, 0, vSpacing, vSpacing));
            points = CollageFactory.createRectPoints(1902, 2736, 1789, 2623);
            cells.add(new CollageCell(points, 0, vSpacing, vSpacing));
            // The integer between padding and vSpacing rises with each hand-built template
            // in the order added, from 2 here to 22 on the last one.
            resultList.add(CollageFactory.createCategoryCollageWithTag("g3_n_7", BitmapRes.FillMode.TITLE, cells, padding, 2, vSpacing, "collageinfo/bg/5.png"));
        }
        {
            // Worked gaps: in the first pair, 1773 to 1954 leaves 181 between the large cell and
            // the two small ones. In the second pair, 1656 to 1934 leaves 278 between the small
            // ones. The lower small cell reaches 2765, well past the large cell's 1793.
            List<CollageCell> cells = new ArrayList<>();
            // The first cell is 1499 by 1499 (274..1773, 294..1793). The other two are 831 by 831
            // and share the first pair 1954..2785.
            List<CollagePoint> points = CollageFactory.createRectPoints(274, 1773, 294, 1793);
            cells.add(new CollageCell(points, 0, vSpacing, vSpacing));
            points = CollageFactory.createRectPoints(1954, 2785, 825, 1656);
            cells.add(new CollageCell(points, 0, vSpacing, vSpacing));
            points = CollageFactory.createRectPoints(1954, 2785, 1934, 2765);
            cells.add(new CollageCell(points, 0, vSpacing, vSpacing));
            // Same background asset as g3X_10 further down, so background paths are not unique per
            // template.
            resultList.add(CollageFactory.createCategoryCollageWithTag("g3_n_8", BitmapRes.FillMode.TITLE, cells, padding, 3, vSpacing, "collageinfo/bg/10.png"));
        }
        {
            List<CollageCell> cells = new ArrayList<>();
            // Three 770-wide columns with 190-unit gaps between them (960 to 1150, 1920 to 2110).
            // Each starts lower than the last, with tops at 260, 610 and 970.
            List<CollagePoint> points = new ArrayList<>();
            // Vertices are listed clockwise when y grows downward; every hand-listed cell in this
            // method keeps that winding.
            points.add(CollageFactory.createPoint(190, 260));
            points.add(CollageFactory.createPoint(960, 260));
            points.add(CollageFactory.createPoint(960, 2100));
            points.add(CollageFactory.createPoint(190, 2100));
            // Hand-listed cells here pass 10 as the second CollageCell argument, unlike the 0 of
            // the rectangle-built cells above and the padding passed in g3_n_4 through g3_n_6.
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            // A fresh list per cell rather than a cleared one, so no two cells share a list
            // instance.
            points = new ArrayList<>();
            // The second column is 1840 tall (610 to 2450), the same as the first (260 to 2100),
            // and is shifted down 350.
            points.add(CollageFactory.createPoint(1150, 610));
            points.add(CollageFactory.createPoint(1920, 610));
            points.add(CollageFactory.createPoint(1920, 2450));
            points.add(CollageFactory.createPoint(1150, 2450));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            // The third column is shifted down a further 360 and ends at 2710, so it is 1740 tall,
            // 100 shorter than the other two. Its right side at 2880 leaves 180 to the canvas
            // edge, against 190 on the left.
            points.add(CollageFactory.createPoint(2110, 970));
            points.add(CollageFactory.createPoint(2880, 970));
            points.add(CollageFactory.createPoint(2880, 2710));
            points.add(CollageFactory.createPoint(2110, 2710));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            resultList.add(CollageFactory.createCategoryCollageWithTag("g3X_12", BitmapRes.FillMode.TITLE, cells, padding, 4, vSpacing, "collageinfo/bg/7.png"));
        }
        {
            List<CollageCell> cells = new ArrayList<>();
            // Two 1120-unit squares are stacked on the left (270..1390 and 1660..2780 vertically)
            // beside one tall column spanning 1660..2780 across. The columns are 270 apart (1390
            // to 1660).
            List<CollagePoint> points = new ArrayList<>();
            points.add(CollageFactory.createPoint(270, 270));
            points.add(CollageFactory.createPoint(1390, 270));
            points.add(CollageFactory.createPoint(1390, 1390));
            points.add(CollageFactory.createPoint(270, 1390));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            // The lower square starts at 1660, so the vertical gap between the squares (1390 to
            // 1660) equals the 270 gap between the columns.
            points.add(CollageFactory.createPoint(270, 1660));
            points.add(CollageFactory.createPoint(1390, 1660));
            points.add(CollageFactory.createPoint(1390, 2780));
            points.add(CollageFactory.createPoint(270, 2780));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPoint(1660, 270));
            points.add(CollageFactory.createPoint(2780, 270));
            // The column's bottom is at 2810, 30 below the 2780 bottom of the lower square, so the
            // two sides do not end level. The column is 1120 wide and 2540 tall.
            points.add(CollageFactory.createPoint(2780, 2810));
            points.add(CollageFactory.createPoint(1660, 2810));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            resultList.add(CollageFactory.createCategoryCollageWithTag("g3X_10", BitmapRes.FillMode.TITLE, cells, padding, 5, vSpacing, "collageinfo/bg/10.png"));
        }
        {
            // The left half runs full height; the right half is split at y=1530.
            List<CollageCell> cells = new ArrayList<>();
            List<CollagePoint> points = new ArrayList<>();
            points.add(CollageFactory.createPoint(0, 0));
            // Vertices on shared lines come from createPointWithGroup, and within a template the
            // same coordinates always carry the same two group values. Points on x=1530 have first
            // value 1, points on y=1530 have second value 1, and their crossing (1530,1530) has
            // both. Changing a shared vertex means changing it, with its group values, in every
            // cell that lists it.
            points.add(CollageFactory.createPointWithGroup(1530, 0, 1, 0));
            // A side that runs the whole length of a split line is listed by its two ends only.
            // This left cell goes straight from (1530,0) to (1530,3060) and never lists the
            // crossing (1530,1530) that both right-hand cells use; g3_6, g3_8 and g3_7 follow the
            // same pattern.
            points.add(CollageFactory.createPointWithGroup(1530, 3060, 1, 0));
            // Here the canvas corners lie on no shared line and come from plain createPoint.
            points.add(CollageFactory.createPoint(0, 3060));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPointWithGroup(1530, 0, 1, 0));
            points.add(CollageFactory.createPoint(3060, 0));
            // (3060,1530) lies on the canvas edge and on y=1530 only, so it carries 0 and 1.
            points.add(CollageFactory.createPointWithGroup(3060, 1530, 0, 1));
            points.add(CollageFactory.createPointWithGroup(1530, 1530, 1, 1));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPointWithGroup(1530, 1530, 1, 1));
            points.add(CollageFactory.createPointWithGroup(3060, 1530, 0, 1));
            points.add(CollageFactory.createPoint(3060, 3060));
            points.add(CollageFactory.createPointWithGroup(1530, 3060, 1, 0));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            // createCategoryCollage takes no background path argument, so g3_5 through g3_7 and
            // the other untagged hand-built templates pass none, unlike the WithTag calls.
            resultList.add(CollageFactory.createCategoryCollage("g3_5", BitmapRes.FillMode.TITLE, cells, padding, 6, vSpacing));
        }
        {
            // Mirror of the previous layout: the left half is split at y=1530 and the right half
            // runs full height.
            List<CollageCell> cells = new ArrayList<>();
            List<CollagePoint> points = new ArrayList<>();
            points.add(CollageFactory.createPoint(0, 0));
            points.add(CollageFactory.createPointWithGroup(1530, 0, 1, 0));
            points.add(CollageFactory.createPointWithGroup(1530, 1530, 1, 1));
            // (0,1530) sits on y=1530 at the left canvas edge, so it carries 0 and 1; it is the
            // left-side counterpart of (3060,1530) in g3_5.
            points.add(CollageFactory.createPointWithGroup(0, 1530, 0, 1));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPointWithGroup(0, 1530, 0, 1));
            points.add(CollageFactory.createPointWithGroup(1530, 1530, 1, 1));
            points.add(CollageFactory.createPointWithGroup(1530, 3060, 1, 0));
            points.add(CollageFactory.createPoint(0, 3060));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            // The right cell reuses the two ends of x=1530 with the same 1,0 values as the left
            // cells, so the shared line keeps matching values across all three cells.
            points.add(CollageFactory.createPointWithGroup(1530, 0, 1, 0));
            points.add(CollageFactory.createPoint(3060, 0));
            points.add(CollageFactory.createPoint(3060, 3060));
            points.add(CollageFactory.createPointWithGroup(1530, 3060, 1, 0));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            resultList.add(CollageFactory.createCategoryCollage("g3_6", BitmapRes.FillMode.TITLE, cells, padding, 7, vSpacing));
        }
        {
            // The top is split at x=1530 and the bottom runs full width. The canvas corners at
            // (3060,0) and (0,3060) are made with group values 0,0, where other templates use
            // createPoint.
            List<CollageCell> cells = new ArrayList<>();
            List<CollagePoint> points = new ArrayList<>();
            points.add(CollageFactory.createPoint(0, 0));
            points.add(CollageFactory.createPointWithGroup(1530, 0, 1, 0));
            points.add(CollageFactory.createPointWithGroup(1530, 1530, 1, 1));
            points.add(CollageFactory.createPointWithGroup(0, 1530, 0, 1));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPointWithGroup(1530, 0, 1, 0));
            points.add(CollageFactory.createPointWithGroup(3060, 0, 0, 0));
            points.add(CollageFactory.createPointWithGroup(3060, 1530, 0, 1));
            points.add(CollageFactory.createPointWithGroup(1530, 1530, 1, 1));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPointWithGroup(0, 1530, 0, 1));
            // The bottom cell's top edge runs the full width from (0,1530) to (3060,1530) and
            // skips the crossing (1530,1530), which only the two top cells list.
            points.add(CollageFactory.createPointWithGroup(3060, 1530, 0, 1));
            points.add(CollageFactory.createPoint(3060, 3060));
            points.add(CollageFactory.createPointWithGroup(0, 3060, 0, 0));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            // g3_8 is added before g3_7, so tag numbers do not follow the integer argument: 8
            // here, 9 for g3_7.
            resultList.add(CollageFactory.createCategoryCollage("g3_8", BitmapRes.FillMode.TITLE, cells, padding, 8, vSpacing));
        }
        {
            // The top runs full width and the bottom is split at x=1530.
            List<CollageCell> cells = new ArrayList<>();
            List<CollagePoint> points = new ArrayList<>();
            points.add(CollageFactory.createPoint(0, 0));
            // The top cell builds (3060,0) with createPoint, unlike the 0,0 group g3_8 gives the
            // same corner, and its lower edge skips (1530,1530).
            points.add(CollageFactory.createPoint(3060, 0));
            points.add(CollageFactory.createPointWithGroup(3060, 1530, 0, 1));
            points.add(CollageFactory.createPointWithGroup(0, 1530, 0, 1));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPointWithGroup(0, 1530, 0, 1));
            points.add(CollageFactory.createPointWithGroup(1530, 1530, 1, 1));
            points.add(CollageFactory.createPointWithGroup(1530, 3060, 1, 0));
            points.add(CollageFactory.createPoint(0, 3060));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPointWithGroup(1530, 1530, 1, 1));
            points.add(CollageFactory.createPointWithGroup(3060, 1530, 0, 1));
            points.add(CollageFactory.createPoint(3060, 3060));
            points.add(CollageFactory.createPointWithGroup(1530, 3060, 1, 0));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            resultList.add(CollageFactory.createCategoryCollage("g3_7", BitmapRes.FillMode.TITLE, cells, padding, 9, vSpacing));
        }
        {
            List<CollageCell> cells = new ArrayList<>();
            // The first two cells overlap in the second bound pair from 1428 to 1613, a 185-unit
            // strip, and each gets its own mask image. The third sits over the middle, its first
            // pair 855..2205 centered on 1530.
            List<CollagePoint> points = CollageFactory.createRectPoints(68, 2992, 68, 1613);
            // Each masked cell passes its own asset path and the context as two extra arguments,
            // so renaming or moving a file under collageinfo/3pics/mask/ means changing the
            // matching path here.
            cells.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/3pics/mask/img1.png", context));

            points = CollageFactory.createRectPoints(68, 2992, 1428, 2991);
            cells.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/3pics/mask/img2.png", context));

            // The third cell's second pair, 925..2046, is 1121 long and centered on 1485.5, which
            // is 44.5 above the canvas middle, while its first pair is centered exactly.
            points = CollageFactory.createRectPoints(855, 2205, 925, 2046);
            cells.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/3pics/mask/img3.png", context));

            resultList.add(CollageFactory.createCategoryCollage("g3_n_9", BitmapRes.FillMode.TITLE, cells, padding, 10, vSpacing));
        }
        {
            List<CollageCell> cells = new ArrayList<>();
            // As in g3_n_9, but the first two cells overlap from 1428 to 1644 (216 units). The
            // third cell uses 1016..2044 in both pairs, a 1028-unit square centered on
            // (1530,1530).
            List<CollagePoint> points = CollageFactory.createRectPoints(69, 2992, 68, 1644);
            cells.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/3pics/mask/img4.png", context));

            points = CollageFactory.createRectPoints(69, 2992, 1428, 2991);
            cells.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/3pics/mask/img5.png", context));

            points = CollageFactory.createRectPoints(1016, 2044, 1016, 2044);
            cells.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/3pics/mask/img6.png", context));

            resultList.add(CollageFactory.createCategoryCollage("g3_n_10", BitmapRes.FillMode.TITLE, cells, padding, 11, vSpacing));
        }

        // These use createCollageConfig without a background path, unlike the tagged configs
        // above.
        resultList.add(CollageFactory.createCollageConfig("g3p_2", "collageinfo/3pics/2/", 3, 1, "2", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_3", "collageinfo/3pics/3/", 3, 1, "2", vSpacing, padding, context));


        {
            List<CollageCell> cells = new ArrayList<>();

            // Two diagonal cuts run from (0,1530) to (3060,0) and from (0,3060) to (3060,1530).
            // The middle cell reuses exactly these endpoints, so the top triangle, middle
            // quadrilateral and bottom triangle meet edge to edge. The first cell has only three
            // vertices.
            List<CollagePoint> points = new ArrayList<>();
            points.add(CollageFactory.createPoint(0, 0));
            points.add(CollageFactory.createPoint(3060, 0));
            points.add(CollageFactory.createPoint(0, 1530));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            // Worked areas: each triangle covers 3060 × 1530 / 2 = 2,340,900. The middle
            // quadrilateral covers 3060 × 1530 = 4,681,800, half of the 9,363,600 canvas.
            points = new ArrayList<>();
            points.add(CollageFactory.createPoint(0, 1530));
            points.add(CollageFactory.createPoint(3060, 0));
            points.add(CollageFactory.createPoint(3060, 1530));
            points.add(CollageFactory.createPoint(0, 3060));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            // The bottom triangle also has three vertices. Both triangles have their right angle
            // at a canvas corner: (0,0) for the top one and (3060,3060) for this one.
            points.add(CollageFactory.createPoint(0, 3060));
            points.add(CollageFactory.createPoint(3060, 1530));
            points.add(CollageFactory.createPoint(3060, 3060));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));
            // No template in this method passes 12; the integer goes from 11 on g3_n_10 straight
            // to 13 here.
            resultList.add(CollageFactory.createCategoryCollage("g3_n_1", BitmapRes.FillMode.TITLE, cells, padding, 13, vSpacing));
        }
        {
            List<CollageCell> cells = new ArrayList<>();

            // The junction (1444,1502) lies on the lower cell's top edge from (0,1020) to
            // (3060,2040). That edge rises 1020 over 3060, so at x=1444 it sits at 1020 + 1444/3,
            // about 1501. Moving either end of that edge means recomputing the junction.
            List<CollagePoint> points = new ArrayList<>();
            points.add(CollageFactory.createPoint(0, 0));
            // The first two cells share the edge from (2040,0) down to the junction, which the
            // second cell lists in reverse order. Moving (2040,0) or the junction means editing
            // both cells.
            points.add(CollageFactory.createPoint(2040, 0));
            points.add(CollageFactory.createPoint(1444, 1502));
            points.add(CollageFactory.createPoint(0, 1020));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPoint(2040, 0));
            points.add(CollageFactory.createPoint(3060, 0));
            points.add(CollageFactory.createPoint(3060, 2040));
            points.add(CollageFactory.createPoint(1444, 1502));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            // The lower cell lists only the two ends of its slanted top edge, not the junction the
            // upper cells place on it. The junction's 1502 sits about two thirds of a unit below
            // the exact 1501.33.
            points.add(CollageFactory.createPoint(0, 1020));
            points.add(CollageFactory.createPoint(3060, 2040));
            points.add(CollageFactory.createPoint(3060, 3060));
            points.add(CollageFactory.createPoint(0, 3060));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            resultList.add(CollageFactory.createCategoryCollage("g3_n_2", BitmapRes.FillMode.TITLE, cells, padding, 14, vSpacing));
        }
        {
            List<CollageCell> cells = new ArrayList<>();

            // Three 1020-wide slanted columns, each with vertical sides 2440 long, alternately
            // offset by 620 (0..2440 against 620..3060). Neighbors share whole edges: x=1020 from
            // 0 to 2440 and x=2040 from 620 to 3060.
            List<CollagePoint> points = new ArrayList<>();
            // Worked coverage: each column covers 1020 × 2440 = 2,488,800, together 7,466,400 of
            // the 9,363,600 canvas. The rest is six triangles of 1020 × 620 / 2 = 316,200 each,
            // above and below the slanted edges, and they belong to no cell.
            points.add(CollageFactory.createPoint(0, 620));
            points.add(CollageFactory.createPoint(1020, 0));
            points.add(CollageFactory.createPoint(1020, 2440));
            points.add(CollageFactory.createPoint(0, 3060));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPoint(1020, 0));
            points.add(CollageFactory.createPoint(2040, 620));
            points.add(CollageFactory.createPoint(2040, 3060));
            points.add(CollageFactory.createPoint(1020, 2440));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            // The third column is the first one shifted right by 2040, so the outer columns slant
            // the same way and the middle one the opposite way.
            points.add(CollageFactory.createPoint(2040, 620));
            points.add(CollageFactory.createPoint(3060, 0));
            points.add(CollageFactory.createPoint(3060, 2440));
            points.add(CollageFactory.createPoint(2040, 3060));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            resultList.add(CollageFactory.createCategoryCollage("g3_n_3", BitmapRes.FillMode.TITLE, cells, padding, 15, vSpacing));
        }
        {
            List<CollageCell> cells = new ArrayList<>();

            // Three horizontal bands split at 1020 and 2040. The second group value 1 marks y=1020
            // and 2 marks y=2040.
            List<CollagePoint> points = new ArrayList<>();
            // Each band is 1020 tall. The corners on the canvas edges use createPoint because they
            // lie on neither split line.
            points.add(CollageFactory.createPoint(0, 0));
            points.add(CollageFactory.createPoint(3060, 0));
            points.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 1));
            points.add(CollageFactory.createPointWithGroup(0, 1020, 0, 1));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPointWithGroup(0, 1020, 0, 1));
            points.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 1));
            // The middle band lists all four split-line ends, carrying 1 on its top edge and 2 on
            // its bottom, so the two lines have distinct values.
            points.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 2));
            points.add(CollageFactory.createPointWithGroup(0, 2040, 0, 2));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPointWithGroup(0, 2040, 0, 2));
            points.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 2));
            points.add(CollageFactory.createPoint(3060, 3060));
            points.add(CollageFactory.createPoint(0, 3060));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            resultList.add(CollageFactory.createCategoryCollage("g3_1", BitmapRes.FillMode.TITLE, cells, padding, 16, vSpacing));
        }
        {
            List<CollageCell> cells = new ArrayList<>();

            // Three vertical bands split at 1020 and 2040. The first group value 1 marks x=1020
            // and 2 marks x=2040.
            List<CollagePoint> points = new ArrayList<>();
            points.add(CollageFactory.createPoint(0, 0));
            points.add(CollageFactory.createPointWithGroup(1020, 0, 1, 0));
            points.add(CollageFactory.createPointWithGroup(1020, 3060, 1, 0));
            points.add(CollageFactory.createPoint(0, 3060));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPointWithGroup(1020, 0, 1, 0));
            // This mirrors g3_1 with the roles of the group values swapped: here the first value
            // numbers the vertical lines and the second stays 0.
            points.add(CollageFactory.createPointWithGroup(2040, 0, 2, 0));
            points.add(CollageFactory.createPointWithGroup(2040, 3060, 2, 0));
            points.add(CollageFactory.createPointWithGroup(1020, 3060, 1, 0));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPointWithGroup(2040, 0, 2, 0));
            points.add(CollageFactory.createPoint(3060, 0));
            points.add(CollageFactory.createPoint(3060, 3060));
            points.add(CollageFactory.createPointWithGroup(2040, 3060, 2, 0));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            resultList.add(CollageFactory.createCategoryCollage("g3_2", BitmapRes.FillMode.TITLE, cells, padding, 17, vSpacing));
        }
        {
            List<CollageCell> cells = new ArrayList<>();

            // The first cell covers the whole canvas and is added before the two diamonds that sit
            // inside it.
            List<CollagePoint> points = new ArrayList<>();
            points.add(CollageFactory.createPoint(0, 0));
            points.add(CollageFactory.createPoint(3060, 0));
            points.add(CollageFactory.createPoint(3060, 3060));
            points.add(CollageFactory.createPoint(0, 3060));
            // This background cell and both diamonds pass padding as the second argument, not the
            // 10 of the edge-to-edge layouts; g3_n_5 and g3_n_6 do the same.
            cells.add(new CollageCell(points, padding, vSpacing, hSpacing));

            points = new ArrayList<>();
            // The outer diamond is centered on (1530,1530) with a half-diagonal of 1190 (340 to
            // 2720).
            points.add(CollageFactory.createPoint(1530, 340));
            points.add(CollageFactory.createPoint(2720, 1530));
            points.add(CollageFactory.createPoint(1530, 2720));
            points.add(CollageFactory.createPoint(340, 1530));
            CollageCell cell = new CollageCell(points, padding, vSpacing, hSpacing);
            // Both diamonds are flagged overlay and not adjustable before being added.
            cell.setOverlay(true);
            cell.setAdjustable(false);
            cells.add(cell);

            points = new ArrayList<>();
            // The inner diamond has a half-diagonal of about 1075 (455 to 2606), so it lies inside
            // the outer one.
            points.add(CollageFactory.createPoint(455, 1530));
            points.add(CollageFactory.createPoint(1530, 455));
            points.add(CollageFactory.createPoint(2606, 1530));
            points.add(CollageFactory.createPoint(1530, 2606));
            cell = new CollageCell(points, padding, vSpacing, hSpacing);
            cell.setOverlay(true);
            cell.setAdjustable(false);
            cells.add(cell);

            resultList.add(CollageFactory.createCategoryCollage("g3_n_4", BitmapRes.FillMode.TITLE, cells, padding, 18, vSpacing));
        }
        {
            List<CollageCell> cells = new ArrayList<>();

            List<CollagePoint> points = new ArrayList<>();
            points.add(CollageFactory.createPoint(0, 0));
            points.add(CollageFactory.createPoint(3060, 0));
            points.add(CollageFactory.createPoint(3060, 3060));
            points.add(CollageFactory.createPoint(0, 3060));
            // This is the same full-canvas first cell as in g3_n_4. Everything outside the
            // hexagons, including the whole strip from 0 to 1880 across, is covered only by this
            // cell.
            cells.add(new CollageCell(points, padding, vSpacing, hSpacing));

            points = new ArrayList<>();
            // Two hexagons of the same shape, 948 wide (1880..2828) and 1094 tall (286..1380). The
            // second is shifted down 1394, leaving a 300-unit gap between them (1380 to 1680).
            points.add(CollageFactory.createPoint(1880, 559));
            // Worked shape: the slanted edges rise 273 (559 to 286) over a half-width of 474, and
            // the vertical sides run 548 (559 to 1107). This is close to a regular hexagon, whose
            // half-width would be 548 × √3 / 2 ≈ 474.6.
            points.add(CollageFactory.createPoint(2354, 286));
            points.add(CollageFactory.createPoint(2828, 559));
            points.add(CollageFactory.createPoint(2828, 1107));
            points.add(CollageFactory.createPoint(2354, 1380));
            points.add(CollageFactory.createPoint(1880, 1107));
            CollageCell cell = new CollageCell(points, padding, vSpacing, hSpacing);
            cell.setOverlay(true);
            cell.setAdjustable(false);
            cells.add(cell);

            points = new ArrayList<>();
            // Every y here is the first hexagon's plus 1394 (559 becomes 1953, 1107 becomes 2501,
            // 1380 becomes 2774). The first hexagon's 286 top margin equals the second's bottom
            // margin (3060 − 2774).
            points.add(CollageFactory.createPoint(1880, 1953));
            points.add(CollageFactory.createPoint(2354, 1680));
            points.add(CollageFactory.createPoint(2828, 1953));
            points.add(CollageFactory.createPoint(2828, 2501));
            points.add(CollageFactory.createPoint(2354, 2774));
            points.add(CollageFactory.createPoint(1880, 2501));
            cell = new CollageCell(points, padding, vSpacing, hSpacing);
            cell.setOverlay(true);
            cell.setAdjustable(false);
            cells.add(cell);

            resultList.add(CollageFactory.createCategoryCollage("g3_n_5", BitmapRes.FillMode.TITLE, cells, padding, 19, vSpacing));
        }
        {
            List<CollageCell> cells = new ArrayList<>();

            List<CollagePoint> points = new ArrayList<>();
            points.add(CollageFactory.createPoint(0, 0));
            points.add(CollageFactory.createPoint(3060, 0));
            points.add(CollageFactory.createPoint(3060, 3060));
            points.add(CollageFactory.createPoint(0, 3060));
            cells.add(new CollageCell(points, padding, vSpacing, hSpacing));

            points = new ArrayList<>();
            // The two inner shapes share no vertices and stay apart near the middle; at y=1500 the
            // left one ends at x=1566 and the right one begins at 1600. Unlike g3_n_4 and g3_n_5,
            // they are not flagged overlay or non-adjustable here.
            points.add(CollageFactory.createPoint(386, 932));
            points.add(CollageFactory.createPoint(926, 475));
            points.add(CollageFactory.createPoint(1490, 757));
            points.add(CollageFactory.createPoint(1566, 1500));
            points.add(CollageFactory.createPoint(1452, 2244));
            points.add(CollageFactory.createPoint(1494, 2722));
            points.add(CollageFactory.createPoint(386, 1740));
            cells.add(new CollageCell(points, padding, vSpacing, hSpacing));

            points = new ArrayList<>();
            // Worked gap lower down: at y=2244 the left shape is at 1452 and this one at 1487,
            // leaving 35, close to the 34 left at y=1500.
            points.add(CollageFactory.createPoint(1527, 776));
            points.add(CollageFactory.createPoint(2133, 475));
            points.add(CollageFactory.createPoint(2674, 932));
            points.add(CollageFactory.createPoint(2674, 1740));
            points.add(CollageFactory.createPoint(1532, 2756));
            points.add(CollageFactory.createPoint(1487, 2244));
            points.add(CollageFactory.createPoint(1600, 1500));
            cells.add(new CollageCell(points, padding, vSpacing, hSpacing));

            resultList.add(CollageFactory.createCategoryCollage("g3_n_6", BitmapRes.FillMode.TITLE, cells, padding, 20, vSpacing));
        }
        {
            List<CollageCell> cells = new ArrayList<>();
            List<CollagePoint> points = new ArrayList<>();
            // A tall left column (270..1390 across, 270..2810 down) stands beside two right-hand
            // cells spanning 270..1380 and 1660..2780 vertically.
            points.add(CollageFactory.createPoint(270, 270));
            points.add(CollageFactory.createPoint(1390, 270));
            points.add(CollageFactory.createPoint(1390, 2810));
            points.add(CollageFactory.createPoint(270, 2810));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPoint(1660, 270));
            points.add(CollageFactory.createPoint(2780, 270));
            points.add(CollageFactory.createPoint(2780, 1380));
            points.add(CollageFactory.createPoint(1660, 1380));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            points.add(CollageFactory.createPoint(1660, 1660));
            points.add(CollageFactory.createPoint(2780, 1660));
            points.add(CollageFactory.createPoint(2780, 2780));
            points.add(CollageFactory.createPoint(1660, 2780));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            resultList.add(CollageFactory.createCategoryCollageWithTag("g3_13", BitmapRes.FillMode.TITLE, cells, padding, 21, vSpacing, "collageinfo/bg/2.png"));
        }
        {
            List<CollageCell> cells = new ArrayList<>();
            List<CollagePoint> points = new ArrayList<>();
            // Three 860-wide cells stepped from top-left to bottom-right.
            points.add(CollageFactory.createPoint(240, 120));
            points.add(CollageFactory.createPoint(1100, 120));
            points.add(CollageFactory.createPoint(1100, 960));
            points.add(CollageFactory.createPoint(240, 960));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            // The second cell's left side at 1100 lines up with the first cell's right side, 140
            // lower (960 to 1100).
            points.add(CollageFactory.createPoint(1100, 1100));
            points.add(CollageFactory.createPoint(1960, 1100));
            points.add(CollageFactory.createPoint(1960, 1960));
            points.add(CollageFactory.createPoint(1100, 1960));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            points = new ArrayList<>();
            // The third cell starts at 1950, 10 left of the second cell's right side at 1960, so
            // in x they overlap by 10. Vertically they are 120 apart (1960 to 2080).
            points.add(CollageFactory.createPoint(1950, 2080));
            points.add(CollageFactory.createPoint(2810, 2080));
            points.add(CollageFactory.createPoint(2810, 2940));
            points.add(CollageFactory.createPoint(1950, 2940));
            cells.add(new CollageCell(points, 10, vSpacing, hSpacing));

            resultList.add(CollageFactory.createCategoryCollageWithTag("g3X_4", BitmapRes.FillMode.TITLE, cells, padding, 22, vSpacing, "collageinfo/bg/4.png"));
        }

        // Both of these tagged configs add a background image. g3p_29 passes "3" like the later
        // group, while the configs up to g3p_9 pass "2".
        resultList.add(CollageFactory.createCollageConfigWithTag("g3p_1", "collageinfo/3pics/1/", 3, 1, "2", vSpacing, padding, context, "collageinfo/bg/11.png"));
        resultList.add(CollageFactory.createCollageConfigWithTag("g3p_29", "collageinfo/3pics/29/", 3, 1, "3", vSpacing, padding, context, "collageinfo/bg/6.png"));

        // g3p_6 through g3p_9 pass "2" like the first configs, but with no background path.
        resultList.add(CollageFactory.createCollageConfig("g3p_6", "collageinfo/3pics/6/", 3, 1, "2", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_7", "collageinfo/3pics/7/", 3, 1, "2", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_8", "collageinfo/3pics/8/", 3, 1, "2", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_9", "collageinfo/3pics/9/", 3, 1, "2", vSpacing, padding, context));


        // From here on every config passes "3" in place of "2"; apart from that and the tag and
        // folder, the arguments match the entries above.
        resultList.add(CollageFactory.createCollageConfig("g3p_10", "collageinfo/3pics/10/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_11", "collageinfo/3pics/11/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_12", "collageinfo/3pics/12/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_13", "collageinfo/3pics/13/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_14", "collageinfo/3pics/14/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_15", "collageinfo/3pics/15/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_16", "collageinfo/3pics/16/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_17", "collageinfo/3pics/17/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_18", "collageinfo/3pics/18/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_19", "collageinfo/3pics/19/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_20", "collageinfo/3pics/20/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_21", "collageinfo/3pics/21/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_22", "collageinfo/3pics/22/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_23", "collageinfo/3pics/23/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_24", "collageinfo/3pics/24/", 3, 1, "3", vSpacing, padding, context));
        resultList.add(CollageFactory.createCollageConfig("g3p_25", "collageinfo/3pics/25/", 3, 1, "3", vSpacing, padding, context));
        // Tags jump from g3p_25 to g3p_28. This method adds no g3p_26 or g3p_27, and g3p_29 was
        // added earlier with a background.
        resultList.add(CollageFactory.createCollageConfig("g3p_28", "collageinfo/3pics/28/", 3, 1, "3", vSpacing, padding, context));
        // With an empty list beforehand, this entry ends up at index 47, the last one appended.
        resultList.add(CollageFactory.createCollageConfig("g3p_30", "collageinfo/3pics/30/", 3, 1, "3", vSpacing, padding, context));


    }

}
