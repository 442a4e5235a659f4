/*
 * Builds every four-photo collage template and appends each to the caller's list in a fixed order.
 * Each hand-drawn template fills a new list of CollageCell objects, each cell made from four
 * corners in the 3060-unit space. It then passes that list to a TemplateFactory category call
 * along with padding, an int and vSpacing. Folder-based entries build no cells here and hand
 * TemplateFactory an asset path under collageinfo/4pics/ instead. The only state carried between
 * templates is the two local list variables, which are pointed at new lists before each hand-drawn
 * template.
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
 * Holds the four-photo collage table. Cell corners are written in one fixed coordinate space, and
 * the edge-to-edge layouts run from 0 to 3060 on both axes. The spacings passed in are handed
 * to every cell together with those corners.
 */
class FourPicsCollages {

    // Adds the four-photo collage templates to the given list.
    public static void addTemplates(final int hSpacing,
                                    final int vSpacing,
                                    final int padding,
                                    final List<CollageProject> collageList,
                                    final Context context) {
        // The parameters come hSpacing first, then vSpacing, but CollageCell takes vSpacing first.
        // Templates are appended to collageList in the order written, after whatever it already
        // holds, and every tag added here is distinct. The context is passed only to masked cells
        // and to the folder-based entries.
        List<CollageCell> collageCellList = new ArrayList<>();
        // Only the first cell of g4_n_5 uses this list. Every later cell and template replaces
        // both local variables with new lists instead of reusing these objects.
        List<CollagePoint> points = new ArrayList<>();
        // Cells are not in reading order here. The second cell is the bottom-right one (1904..2834
        // by 1595..2971) and the third is top-right. All four are inset from the 0..3060 span, and
        // the extra bg/3.png path goes through the WithTag variant.
        points.add(TemplateFactory.createPoint(226, 90));
        // Cell one spans 226..1202 in x and 90..1491 in y, so it is 976 wide and 1401 tall. Like
        // most hand-written cells here, its corners go top-left, top-right, bottom-right,
        // bottom-left, with y growing downward.
        points.add(TemplateFactory.createPoint(1202, 90));
        points.add(TemplateFactory.createPoint(1202, 1491));
        points.add(TemplateFactory.createPoint(226, 1491));
        // The int right after the points is 10 for these masked cells. The later masked rect
        // layouts pass 0 in that slot, so the two kinds of masked cell do not share every
        // constructor argument.
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing, "collageinfo/4pics/mask/img14.png", context));

        // Each cell gets a new list instead of the old one being cleared. That way, whatever a
        // CollageCell keeps of the list it was given is not changed when the next cell's corners
        // are added.
        points = new ArrayList<>();
        // This cell is 930 wide (2834 - 1904) and 1376 tall (2971 - 1595). It sits at index 1 of
        // collageCellList even though it lies diagonally opposite the first cell.
        points.add(TemplateFactory.createPoint(1904, 1595));
        points.add(TemplateFactory.createPoint(2834, 1595));
        points.add(TemplateFactory.createPoint(2834, 2971));
        points.add(TemplateFactory.createPoint(1904, 2971));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing, "collageinfo/4pics/mask/img15.png", context));

        points = new ArrayList<>();
        // This cell is 1185 wide and 1395 tall. The gap between it and cell one is 481 (1683 -
        // 1202), while the bottom pair leaves 555 (1904 - 1349), so the two rows are not aligned.
        points.add(TemplateFactory.createPoint(1683, 90));
        points.add(TemplateFactory.createPoint(2868, 90));
        points.add(TemplateFactory.createPoint(2868, 1485));
        points.add(TemplateFactory.createPoint(1683, 1485));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing, "collageinfo/4pics/mask/img16.png", context));

        points = new ArrayList<>();
        // This cell is 1123 wide and 1383 tall. Its top at 1586 sits 95 below cell one's bottom at
        // 1491, while the right column leaves 110 between 1485 and 1595.
        points.add(TemplateFactory.createPoint(226, 1586));
        points.add(TemplateFactory.createPoint(1349, 1586));
        points.add(TemplateFactory.createPoint(1349, 2969));
        points.add(TemplateFactory.createPoint(226, 2969));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing, "collageinfo/4pics/mask/img17.png", context));

        // The WithTag variant takes one more path, under collageinfo/bg/, after vSpacing. The
        // plain createCategoryCollage form used from g4_1 onward has none.
        collageList.add(TemplateFactory.createCategoryCollageWithTag("g4_n_5", BitmapRes.FillMode.TITLE, collageCellList, padding, 0, vSpacing, "collageinfo/bg/3.png"));

        // g4_n_5 was just handed its cell list. Starting a new list here, instead of clearing that
        // one, means the four cells given to g4_n_5 stay in that list whatever the factory does
        // with it.
        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // This is a 2x2 of inset cells. Top-left and bottom-right are 1130 squares (1400 - 270).
        // Top-right and bottom-left are 1160 tall (1430 - 270 and 2810 - 1650), so the grid is not
        // perfectly regular.
        points.add(TemplateFactory.createPoint(270, 270));
        // The left margin is 270 and the gap to the right column is 250 (1650 - 1400). The right
        // margin is 280 (3060 - 2780), so the layout is not centred to the unit.
        points.add(TemplateFactory.createPoint(1400, 270));
        points.add(TemplateFactory.createPoint(1400, 1400));
        points.add(TemplateFactory.createPoint(270, 1400));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // This cell is 1130 wide (2780 - 1650) and 1160 tall. Its bottom edge at 1430 sits 30
        // lower than the top-left cell's bottom at 1400.
        points.add(TemplateFactory.createPoint(1650, 270));
        points.add(TemplateFactory.createPoint(2780, 270));
        points.add(TemplateFactory.createPoint(2780, 1430));
        points.add(TemplateFactory.createPoint(1650, 1430));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The gap above this cell is 250 (1650 - 1400). The gap above the bottom-right cell is
        // only 220 (1650 - 1430), because the top-right cell reaches further down.
        points.add(TemplateFactory.createPoint(270, 1650));
        points.add(TemplateFactory.createPoint(1400, 1650));
        points.add(TemplateFactory.createPoint(1400, 2810));
        points.add(TemplateFactory.createPoint(270, 2810));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // This cell ends at 2780, leaving a 280 margin below. The bottom-left cell ends at 2810,
        // leaving 250.
        points.add(TemplateFactory.createPoint(1650, 1650));
        points.add(TemplateFactory.createPoint(2780, 1650));
        points.add(TemplateFactory.createPoint(2780, 2780));
        points.add(TemplateFactory.createPoint(1650, 2780));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int passed here is 1. g4_n_11 below also passes 1, so this slot does not hold a
        // distinct value for every template. Across the method the value only rises or repeats,
        // from 0 up to 31.
        collageList.add(TemplateFactory.createCategoryCollageWithTag("g4X_2", BitmapRes.FillMode.TITLE, collageCellList, padding, 1, vSpacing, "collageinfo/bg/6.png"));

        collageCellList = new ArrayList<>();
        // The four calls pair the ranges 252..1473 and 1583..2804 (first pair) with 256..1477 and
        // 1583..2804 (second pair) in every combination. Each range is 1221 units long, and all
        // four cells share the one mask img18.
        points = TemplateFactory.createRectPoints(252, 1473, 256, 1477);
        // These masked cells get vSpacing in both spacing slots, so the hSpacing parameter has no
        // effect on them. They also pass 0, not 10, in the slot after the points.
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img18.png", context));

        // This is the top-right cell. The column gap is 110 (1583 - 1473).
        points = TemplateFactory.createRectPoints(1583, 2804, 256, 1477);
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img18.png", context));

        // This is the bottom-left cell. The row gap is 106 (1583 - 1477), four units less than the
        // column gap.
        points = TemplateFactory.createRectPoints(252, 1473, 1583, 2804);
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img18.png", context));

        // This is the bottom-right cell. It leaves a 256 margin on the right and at the bottom
        // (3060 - 2804), while the left margin is 252.
        points = TemplateFactory.createRectPoints(1583, 2804, 1583, 2804);
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img18.png", context));
        // This template passes the same int, 1, as g4X_2 above, and uses background bg/4.png.
        collageList.add(TemplateFactory.createCategoryCollageWithTag("g4_n_11", BitmapRes.FillMode.TITLE, collageCellList, padding, 1, vSpacing, "collageinfo/bg/4.png"));

        collageCellList = new ArrayList<>();
        // One tall cell sits beside three short ones. The tall cell is 330..1314 by 394..2708, and
        // each short cell spans 984 by 600 (2536 - 1552 and 1000 - 400). The middle short cell is
        // shifted by 260, to 1812..2796, while the other two start at 1552.
        points = TemplateFactory.createRectPoints(330, 1314, 394, 2708);
        // The tall cell is 984 wide, the same as each short cell, and 2314 tall (2708 - 394). It
        // starts 6 units above the top short cell and ends 7 below the bottom one.
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        // The gap between the tall cell and this top short cell is 238 (1552 - 1314).
        points = TemplateFactory.createRectPoints(1552, 2536, 400, 1000);
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        // Because of its shift, the gap from the tall cell here is 498 and the right margin
        // shrinks to 264 (3060 - 2796). The gaps above and below it are 256 (1256 - 1000) and 245
        // (2101 - 1856).
        points = TemplateFactory.createRectPoints(1812, 2796, 1256, 1856);
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        // This bottom cell ends at 2701, seven units above the tall cell's bottom at 2708.
        points = TemplateFactory.createRectPoints(1552, 2536, 2101, 2701);
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 2. bg/11.png is also passed to g4_n_15 later, so one background serves two
        // templates.
        collageList.add(TemplateFactory.createCategoryCollageWithTag("g4_n_13", BitmapRes.FillMode.TITLE, collageCellList, padding, 2, vSpacing, "collageinfo/bg/11.png"));

        collageCellList = new ArrayList<>();
        // This follows the same pattern as g4_n_11, with mask img19 on all four cells. The ranges
        // are 1221 units, except 254..1476, which is 1222.
        points = TemplateFactory.createRectPoints(254, 1475, 255, 1476);
        // This is the top-left cell. Its x range is 254..1475, 1221 units, and its y range is
        // 255..1476.
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img19.png", context));

        // This is the top-right cell. The column gap is 109 (1584 - 1475) and the right margin is
        // 255 (3060 - 2805).
        points = TemplateFactory.createRectPoints(1584, 2805, 255, 1476);
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img19.png", context));

        // Its left edge lines up with cell one at 254, but its right edge at 1476 is one unit past
        // cell one's 1475. The bottom row starts at 1583, one unit above the right column's 1584.
        points = TemplateFactory.createRectPoints(254, 1476, 1583, 2804);
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img19.png", context));

        // This is the bottom-right cell, sharing cell two's x range. The bottom margin is 256
        // (3060 - 2804).
        points = TemplateFactory.createRectPoints(1584, 2805, 1583, 2804);
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img19.png", context));
        // The int is 3, with background bg/12.png.
        collageList.add(TemplateFactory.createCategoryCollageWithTag("g4_n_12", BitmapRes.FillMode.TITLE, collageCellList, padding, 3, vSpacing, "collageinfo/bg/12.png"));

        collageCellList = new ArrayList<>();

        // Unlike the other masked rect layouts, each cell here has its own mask, img20 to img23.
        // The ranges also differ in length, for example 1096 (1529 - 433) against 1121 (2626 -
        // 1505).
        points = TemplateFactory.createRectPoints(433, 1529, 305, 1570);
        // This is the top-left cell, 1096 wide and 1265 tall (1570 - 305).
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img20.png", context));

        points = TemplateFactory.createRectPoints(1505, 2626, 306, 1571);
        // This cell is 1121 wide and 1265 tall. Its top and bottom, 306 and 1571, sit one unit
        // below cell one's 305 and 1570.
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img21.png", context));

        points = TemplateFactory.createRectPoints(431, 1490, 1590, 2926);
        // This cell is 1059 wide (1490 - 431) and 1336 tall (2926 - 1590). It is the tallest of
        // the four and starts 20 below cell one.
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img22.png", context));

        points = TemplateFactory.createRectPoints(1609, 2627, 1628, 2858);
        // This cell is 1018 wide and 1230 tall. It starts 38 lower than its left neighbour (1628
        // against 1590) and ends 68 higher (2858 against 2926).
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img23.png", context));
        // The int is 4, with background bg/8.png.
        collageList.add(TemplateFactory.createCategoryCollageWithTag("g4_n_14", BitmapRes.FillMode.TITLE, collageCellList, padding, 4, vSpacing, "collageinfo/bg/8.png"));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // Corners made with createPointWithGroup carry two numbers, and a corner shared by several
        // cells carries the same pair in each. For example, (1530,1530) is (1,1) in all four
        // cells. Points on the x=1530 divider have 1 in the first slot and points on the y=1530
        // divider have 1 in the second. A 0 marks a slot where the point lies on the outer edge,
        // as in (1530,0,1,0). To change a divider, change its coordinate and keep its pair
        // identical in every cell that lists it.
        points.add(TemplateFactory.createPoint(0, 0));
        // Only corners that sit on a divider go through createPointWithGroup. The canvas corner
        // (0,0) above touches no divider, so it is a plain createPoint with nothing to tag.
        points.add(TemplateFactory.createPointWithGroup(1530, 0, 1, 0));
        points.add(TemplateFactory.createPointWithGroup(1530, 1530, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(0, 1530, 0, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The second cell is the bottom-left quadrant, so g4_1 lists its cells column by column:
        // left top, left bottom, right top, right bottom.
        points.add(TemplateFactory.createPointWithGroup(0, 1530, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(1530, 1530, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(1530, 3060, 1, 0));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(1530, 0, 1, 0));
        // (3060,0) is the top-right canvas corner and lies on neither divider, so it carries no
        // pair. The same holds for (0,3060) in the cell above and (3060,3060) below.
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPointWithGroup(3060, 1530, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(1530, 1530, 1, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The bottom-right quadrant starts its corner list at the centre point instead of its
        // top-left corner. The four corners still run clockwise, as in the other quadrants.
        points.add(TemplateFactory.createPointWithGroup(1530, 1530, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(3060, 1530, 0, 1));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPointWithGroup(1530, 3060, 1, 0));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // This form takes no background path. The int is 5.
        collageList.add(TemplateFactory.createCategoryCollage("g4_1", BitmapRes.FillMode.TITLE, collageCellList, padding, 5, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // The left column is split into thirds at 1020 and 2040 (3060 / 3), and the right column
        // stays whole. The two horizontal dividers are told apart by the second slot: 1 for y=1020
        // and 2 for y=2040.
        points.add(TemplateFactory.createPoint(0, 0));
        // The first cell is 1530 wide and 1020 tall, a third of the height.
        points.add(TemplateFactory.createPointWithGroup(1530, 0, 1, 0));
        points.add(TemplateFactory.createPointWithGroup(1530, 1020, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(0, 1020, 0, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The middle third on the left runs from y=1020 to y=2040. Its top corners carry second
        // slot 1 and its bottom corners carry 2.
        points.add(TemplateFactory.createPointWithGroup(0, 1020, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(1530, 1020, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(1530, 2040, 1, 2));
        points.add(TemplateFactory.createPointWithGroup(0, 2040, 0, 2));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The bottom third on the left, from y=2040 to the canvas edge.
        points.add(TemplateFactory.createPointWithGroup(0, 2040, 0, 2));
        points.add(TemplateFactory.createPointWithGroup(1530, 2040, 1, 2));
        points.add(TemplateFactory.createPointWithGroup(1530, 3060, 1, 0));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The right column lists only four corners. Its left side runs straight from (1530,0) to
        // (1530,3060), both tagged (1,0), and passes the tagged points at y=1020 and y=2040
        // without listing them.
        points.add(TemplateFactory.createPointWithGroup(1530, 0, 1, 0));
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPointWithGroup(1530, 3060, 1, 0));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 6.
        collageList.add(TemplateFactory.createCategoryCollage("g4_2", BitmapRes.FillMode.TITLE, collageCellList, padding, 6, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // This mirrors g4_2. The left column is whole and the right one is split at 1020 and 2040,
        // again tagged 1 and 2 in the second slot.
        points.add(TemplateFactory.createPoint(0, 0));
        // The whole left column is 1530 wide and 3060 tall. Its right side runs between the two
        // (1,0) corners of the x=1530 divider.
        points.add(TemplateFactory.createPointWithGroup(1530, 0, 1, 0));
        points.add(TemplateFactory.createPointWithGroup(1530, 3060, 1, 0));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // This is the top right cell, 1530 by 1020. Its lower corners carry second slot 1.
        points.add(TemplateFactory.createPointWithGroup(1530, 0, 1, 0));
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPointWithGroup(3060, 1020, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(1530, 1020, 1, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // This is the middle right cell. Its corners carry second slot 1 on top and 2 below, like
        // the middle left cell of g4_2.
        points.add(TemplateFactory.createPointWithGroup(1530, 1020, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(3060, 1020, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(3060, 2040, 0, 2));
        points.add(TemplateFactory.createPointWithGroup(1530, 2040, 1, 2));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // This is the bottom right cell, from y=2040 down to the canvas edge.
        points.add(TemplateFactory.createPointWithGroup(1530, 2040, 1, 2));
        points.add(TemplateFactory.createPointWithGroup(3060, 2040, 0, 2));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPointWithGroup(1530, 3060, 1, 0));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 7.
        collageList.add(TemplateFactory.createCategoryCollage("g4_3", BitmapRes.FillMode.TITLE, collageCellList, padding, 7, vSpacing));

        // This entry is built from an asset folder and defines no cells here. The folder number
        // matches the number in the tag: g4p_1 uses collageinfo/4pics/1/.
        collageList.add(TemplateFactory.createCollageConfig("g4p_1", "collageinfo/4pics/1/", 4, 1, "2", vSpacing, padding, context));

        // Every folder entry here passes 4 and 1 after the folder path. vSpacing comes before
        // padding, the reverse of createCategoryCollage, which takes padding, then the int, then
        // vSpacing.
        collageList.add(TemplateFactory.createCollageConfig("g4p_2", "collageinfo/4pics/2/", 4, 1, "2", vSpacing, padding, context));

        // Folder 8 is added here, between 2 and the cell-based templates, while folders 3 to 6
        // come much later. The list order follows the call order, not the folder numbers.
        collageList.add(TemplateFactory.createCollageConfig("g4p_8", "collageinfo/4pics/8/", 4, 1, "2", vSpacing, padding, context));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // The rectangles overlap. The first spans 0..1980 (3060 - 1080) on both axes and the third
        // starts at 1080, so they share a 900 by 900 block. The first and second also share x
        // 1530..1980 over y 0..1530. Each cell carries its own mask, img6 to img9.
        points.add(TemplateFactory.createPoint(0, 0));
        // The difference is written as a literal expression in each corner. Changing 1080 in the
        // third cell does not move these corners, so the two must be edited together.
        points.add(TemplateFactory.createPoint(3060 - 1080, 0));
        points.add(TemplateFactory.createPoint(3060 - 1080, 3060 - 1080));
        points.add(TemplateFactory.createPoint(0, 3060 - 1080));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing, "collageinfo/4pics/mask/img6.png", context));

        points = new ArrayList<>();
        // The second cell is the top-right quadrant, a 1530 square.
        points.add(TemplateFactory.createPoint(1530, 0));
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPoint(3060, 1530));
        points.add(TemplateFactory.createPoint(1530, 1530));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing, "collageinfo/4pics/mask/img7.png", context));

        points = new ArrayList<>();
        // The third cell is a 1980 square in the bottom-right. It also overlaps the second cell
        // over x 1530..3060 and y 1080..1530.
        points.add(TemplateFactory.createPoint(1080, 1080));
        points.add(TemplateFactory.createPoint(3060, 1080));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPoint(1080, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing, "collageinfo/4pics/mask/img8.png", context));

        points = new ArrayList<>();
        // The last cell is the bottom-left quadrant. It overlaps the first cell over x 0..1530 and
        // y 1530..1980.
        points.add(TemplateFactory.createPoint(0, 1530));
        points.add(TemplateFactory.createPoint(1530, 1530));
        points.add(TemplateFactory.createPoint(1530, 3060));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing, "collageinfo/4pics/mask/img9.png", context));
        // The int is 11, with no background path.
        collageList.add(TemplateFactory.createCategoryCollage("g4_x", BitmapRes.FillMode.TITLE, collageCellList, padding, 11, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // These cells overlap as well. The first and third cover the left and right halves at full
        // height, while the second and fourth run across nearly the whole width over the top and
        // bottom halves. Each has its own mask, img10 to img13.
        points.add(TemplateFactory.createPoint(0, 0));
        // This is the left half, 1530 wide and the full 3060 tall.
        points.add(TemplateFactory.createPoint(1530, 0));
        points.add(TemplateFactory.createPoint(1530, 3060));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img10.png", context));

        points = new ArrayList<>();
        // The top edge of this cell runs 4..3056. The next corner has x 3052, so the right side
        // leans inward by 4 over 1526 rows while the left side stays vertical at x=4.
        points.add(TemplateFactory.createPoint(4, 0));
        points.add(TemplateFactory.createPoint(3060 - 4, 0));
        points.add(TemplateFactory.createPoint(3052, 1526));
        points.add(TemplateFactory.createPoint(4, 1526));
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img11.png", context));

        points = new ArrayList<>();
        // This is the right half. It covers the same area as the right part of the second and
        // fourth cells, from x=1530 to the edge.
        points.add(TemplateFactory.createPoint(1530, 0));
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPoint(1530, 3060));
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img12.png", context));

        points = new ArrayList<>();
        // This bottom band starts at y=1534, 8 below the top band's 1526. It is a true rectangle,
        // since 3060 - 5 is 3055, matching the top right x.
        points.add(TemplateFactory.createPoint(5, 1534));
        points.add(TemplateFactory.createPoint(3055, 1534));
        points.add(TemplateFactory.createPoint(3060 - 5, 3060));
        points.add(TemplateFactory.createPoint(5, 3060));
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img13.png", context));
        // The int is 12, with no background.
        collageList.add(TemplateFactory.createCategoryCollage("g4_n_3", BitmapRes.FillMode.TITLE, collageCellList, padding, 12, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // The dividers here are slanted, but the tagging works the same way. (2040,0), (1530,1530)
        // and (1020,3060) lie on one line: x = 2040 - y/3, which gives 1530 at y=1530. All three
        // have 1 in the first slot. (0,1020), (1530,1530) and (3060,2040) lie on the other line
        // and have 1 in the second slot. Moving the centre point means editing it in all four
        // cells, which list it at different positions.
        points.add(TemplateFactory.createPoint(0, 0));
        // The first cell is a four-sided shape with corners (0,0), (2040,0), the centre and
        // (0,1020). Its lower right side follows the 1-slot line and its lower left side follows
        // the 2-slot line.
        points.add(TemplateFactory.createPointWithGroup(2040, 0, 1, 0));
        points.add(TemplateFactory.createPointWithGroup(1530, 1530, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(0, 1020, 0, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The top-right cell lists the centre last. Its right side runs from (3060,0) down to
        // (3060,2040), where the second line meets the edge.
        points.add(TemplateFactory.createPointWithGroup(2040, 0, 1, 0));
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPointWithGroup(3060, 2040, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(1530, 1530, 1, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The bottom-left cell: (0,1020) down the left edge to (0,3060), and (1020,3060) along the
        // bottom.
        points.add(TemplateFactory.createPointWithGroup(0, 1020, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(1530, 1530, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(1020, 3060, 1, 0));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // This cell starts at its bottom-left corner (1020,3060), not its top, and reaches the
        // centre second. Its corners still wind the same way as the other cells.
        points.add(TemplateFactory.createPointWithGroup(1020, 3060, 1, 0));
        points.add(TemplateFactory.createPointWithGroup(1530, 1530, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(3060, 2040, 0, 1));
        points.add(TemplateFactory.createPoint(3060, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 13.
        collageList.add(TemplateFactory.createCategoryCollage("g4_n_1", BitmapRes.FillMode.TITLE, collageCellList, padding, 13, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // These corners use createPoint only, so no tags link the cells. The right-hand cells'
        // left edges follow the line from (2040,0) to (1020,3060), where x = 2040 - y/3. At y=1020
        // that gives 1700 and at y=2040 it gives 1360, which the corners below follow as 1699 and
        // 1359. Moving that line means recomputing these points by hand.
        points.add(TemplateFactory.createPoint(0, 0));
        // The left cell is a trapezoid. Its top is 2040 wide and its bottom 1020 wide, and its
        // slanted right side is the line the other three cells follow.
        points.add(TemplateFactory.createPoint(2040, 0));
        points.add(TemplateFactory.createPoint(1020, 3060));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The slanted left side of this top-right cell drops from (2040,0) to (1699,1020), a shift
        // of 341 across 1020 rows.
        points.add(TemplateFactory.createPoint(2040, 0));
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPoint(3060, 1020));
        points.add(TemplateFactory.createPoint(1699, 1020));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The middle cell's left side goes from 1699 to 1359, a shift of 340 across the next 1020
        // rows.
        points.add(TemplateFactory.createPoint(1699, 1020));
        points.add(TemplateFactory.createPoint(3060, 1020));
        points.add(TemplateFactory.createPoint(3060, 2040));
        points.add(TemplateFactory.createPoint(1359, 2040));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The bottom cell's lower corners sit at y=3059, one row above the 3060 that the left
        // cell's bottom corners use.
        points.add(TemplateFactory.createPoint(1359, 2040));
        points.add(TemplateFactory.createPoint(3060, 2040));
        points.add(TemplateFactory.createPoint(3060, 3059));
        points.add(TemplateFactory.createPoint(1020, 3059));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 14.
        collageList.add(TemplateFactory.createCategoryCollage("g4_n_2", BitmapRes.FillMode.TITLE, collageCellList, padding, 14, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // The top half spans the full width. The bottom half is split into thirds at x=1020 and
        // x=2040, tagged 1 and 2 in the first slot.
        points.add(TemplateFactory.createPoint(0, 0));
        // The top cell is the full width and 1530 tall. Only its lower corners touch the y=1530
        // divider, so only those two carry second slot 1.
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPointWithGroup(3060, 1530, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(0, 1530, 0, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(0, 1530, 0, 1));
        // The bottom-left third is 1020 wide and 1530 tall.
        points.add(TemplateFactory.createPointWithGroup(1020, 1530, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(1020, 3060, 1, 0));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(1020, 1530, 1, 1));
        // (2040,1530) is tagged (2,1) because it sits on both the second vertical divider and the
        // y=1530 line. The middle third is 1020 wide.
        points.add(TemplateFactory.createPointWithGroup(2040, 1530, 2, 1));
        points.add(TemplateFactory.createPointWithGroup(2040, 3060, 2, 0));
        points.add(TemplateFactory.createPointWithGroup(1020, 3060, 1, 0));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(2040, 1530, 2, 1));
        // The bottom-right third runs from x=2040 to the canvas edge.
        points.add(TemplateFactory.createPointWithGroup(3060, 1530, 0, 1));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPointWithGroup(2040, 3060, 2, 0));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 15.
        collageList.add(TemplateFactory.createCategoryCollage("g4_4", BitmapRes.FillMode.TITLE, collageCellList, padding, 15, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // The offsets are written as sums. The top cells start at 190, 1150 (960 + 190) and 2100
        // (1920 + 180), and run from y=140 to 1410. The bottom cell spans 190..2870 from y=1530
        // (1300 + 230) to 2930, which leaves 120 units between the rows.
        points.add(TemplateFactory.createPoint(0 + 190, 0 + 140));
        // The top-left cell is 770 wide (960 - 190) and 1270 tall (1410 - 140).
        points.add(TemplateFactory.createPoint(960, 0 + 140));
        points.add(TemplateFactory.createPoint(960, 1410));
        points.add(TemplateFactory.createPoint(190, 1410));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The middle cell is 760 wide (1910 - 1150), ten less than its neighbours. It sits 190 to
        // the right of the first cell.
        points.add(TemplateFactory.createPoint(960 + 190, 0 + 140));
        points.add(TemplateFactory.createPoint(1910, 0 + 140));
        points.add(TemplateFactory.createPoint(1910, 1410));
        points.add(TemplateFactory.createPoint(960 + 190, 1410));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The right cell is 770 wide (2870 - 2100), and the gap before it is 190 (2100 - 1910).
        // The right margin is 190 (3060 - 2870), matching the left.
        points.add(TemplateFactory.createPoint(1920 + 180, 0 + 140));
        points.add(TemplateFactory.createPoint(2870, 0 + 140));
        points.add(TemplateFactory.createPoint(2870, 1410));
        points.add(TemplateFactory.createPoint(1920 + 180, 1410));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The bottom cell is 2680 wide and 1400 tall. Its sides line up with the outer edges of
        // the top row at 190 and 2870.
        points.add(TemplateFactory.createPoint(0 + 190, 1300 + 230));
        points.add(TemplateFactory.createPoint(2870, 1300 + 230));
        points.add(TemplateFactory.createPoint(2870, 2930));
        points.add(TemplateFactory.createPoint(190, 2930));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 16. bg/1.png is also the background of g4_n_10.
        collageList.add(TemplateFactory.createCategoryCollageWithTag("g4X_5", BitmapRes.FillMode.TITLE, collageCellList, padding, 16, vSpacing, "collageinfo/bg/1.png"));

        collageCellList = new ArrayList<>();
        // Each cell has its own mask, img1 to img4. The sizes vary by a few units, for example
        // 1027 (1437 - 410) and 1034 (1509 - 475), so this is not one square repeated.
        points = TemplateFactory.createRectPoints(410, 1437, 475, 1509);
        // The top-left cell is 1027 wide and 1034 tall (1509 - 475).
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img1.png", context));

        points = TemplateFactory.createRectPoints(1605, 2639, 481, 1508);
        // The top-right cell swaps those sizes: 1034 wide (2639 - 1605) and 1027 tall (1508 -
        // 481).
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img2.png", context));

        points = TemplateFactory.createRectPoints(420, 1454, 1659, 2686);
        // The bottom-left cell is again 1034 wide (1454 - 420) and 1027 tall (2686 - 1659).
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img3.png", context));

        points = TemplateFactory.createRectPoints(1602, 2629, 1675, 2709);
        // The bottom-right cell is 1027 wide (2629 - 1602) and 1034 tall (2709 - 1675), the same
        // shape as the first.
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img4.png", context));
        // The int is 17, sharing bg/11.png with g4_n_13.
        collageList.add(TemplateFactory.createCategoryCollageWithTag("g4_n_15", BitmapRes.FillMode.TITLE, collageCellList, padding, 17, vSpacing, "collageinfo/bg/11.png"));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // A tall left cell (180..1360 by 160..2900) sits beside three right cells, each 800 tall:
        // 160..960, 1130..1930 and 2100..2900. The middle one is shifted left to start at 1530,
        // while the other two start at 1750.
        points.add(TemplateFactory.createPoint(180, 160));
        // The left cell is 1180 wide (1360 - 180) and 2740 tall (2900 - 160).
        points.add(TemplateFactory.createPoint(1360, 160));
        points.add(TemplateFactory.createPoint(1360, 2900));
        points.add(TemplateFactory.createPoint(180, 2900));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The top-right cell is 1140 wide and 800 tall. It starts 390 to the right of the tall
        // cell (1750 - 1360).
        points.add(TemplateFactory.createPoint(1750, 160));
        points.add(TemplateFactory.createPoint(2890, 160));
        points.add(TemplateFactory.createPoint(2890, 960));
        points.add(TemplateFactory.createPoint(1750, 960));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPoint(1530, 1130));
        // The middle cell is 1150 wide. Its gaps are 170 on three sides: from the tall cell (1530
        // - 1360), from the cell above (1130 - 960) and from the cell below (2100 - 1930).
        points.add(TemplateFactory.createPoint(2680, 1130));
        points.add(TemplateFactory.createPoint(2680, 1930));
        points.add(TemplateFactory.createPoint(1530, 1930));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPoint(1750, 2100));
        // The bottom-right cell is 1130 wide. Its right edge is at 2880, ten short of the top
        // cell's 2890.
        points.add(TemplateFactory.createPoint(2880, 2100));
        points.add(TemplateFactory.createPoint(2880, 2900));
        points.add(TemplateFactory.createPoint(1750, 2900));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 18, with background bg/2.png.
        collageList.add(TemplateFactory.createCategoryCollageWithTag("g4X_1", BitmapRes.FillMode.TITLE, collageCellList, padding, 18, vSpacing, "collageinfo/bg/2.png"));

        collageCellList = new ArrayList<>();
        // All four cells share mask img5 but not size. The first covers 180..1738 by 194..1752,
        // which is 1558 each way. The other three are 1036 each way (2874 - 1838).
        points = TemplateFactory.createRectPoints(180, 1738, 194, 1752);
        // The first cell is far larger than the rest. Its right and bottom edges at 1738 and 1752
        // reach past where the third cell starts.
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img5.png", context));

        points = TemplateFactory.createRectPoints(1838, 2874, 208, 1244);
        // The second cell spans y 208..1244, and the third starts at y=1231. The two share a
        // 13-row band over x 1838..2563.
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img5.png", context));

        points = TemplateFactory.createRectPoints(1527, 2563, 1231, 2267);
        // The third cell overlaps the first over x 1527..1738 and y 1231..1752. Because every cell
        // uses the same mask, the overlap is not avoided by cell shape.
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img5.png", context));

        points = TemplateFactory.createRectPoints(489, 1525, 1826, 2862);
        // The last cell ends at x=1525, two units left of the third cell's 1527. It starts 74
        // below the first cell's bottom (1826 - 1752), so it touches neither.
        collageCellList.add(new CollageCell(points, 0, vSpacing, vSpacing, "collageinfo/4pics/mask/img5.png", context));
        // The int is 19, with background bg/9.png.
        collageList.add(TemplateFactory.createCategoryCollageWithTag("g4_n_16", BitmapRes.FillMode.TITLE, collageCellList, padding, 19, vSpacing, "collageinfo/bg/9.png"));

        // This is the folder-based form with an extra background path. In this method, only g4p_7
        // and g4p_13 are given one.
        collageList.add(TemplateFactory.createCollageConfigWithTag("g4p_7", "collageinfo/4pics/7/", 4, 1, "2", vSpacing, padding, context, "collageinfo/bg/5.png"));

        collageCellList = new ArrayList<>();
        // The four calls pair the ranges 371..1355 and 1704..2688 in every combination. This gives
        // four 984-unit squares with a 349-unit gap between them (1704 - 1355). The outer margins
        // are 371 and 372 (3060 - 2688).
        points = TemplateFactory.createRectPoints(371, 1355, 371, 1355);
        // The first square is 984 units on each side (1355 - 371), in the top-left.
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = TemplateFactory.createRectPoints(1704, 2688, 371, 1355);
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = TemplateFactory.createRectPoints(371, 1355, 1704, 2688);
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = TemplateFactory.createRectPoints(1704, 2688, 1704, 2688);
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int jumps from 19 to 21 here. This template also uses background bg/1.png.
        collageList.add(TemplateFactory.createCategoryCollageWithTag("g4_n_10", BitmapRes.FillMode.TITLE, collageCellList, padding, 21, vSpacing, "collageinfo/bg/1.png"));

        // Of the folder entries built so far, g4p_13 is the first to pass "3" instead of "2", and
        // it also has a background path.
        collageList.add(TemplateFactory.createCollageConfigWithTag("g4p_13", "collageinfo/4pics/13/", 4, 1, "3", vSpacing, padding, context, "collageinfo/bg/10.png"));

        // These are four equal columns, each 765 wide (3060 / 4). The three vertical dividers are
        // numbered 1, 2 and 3 in the first slot, from left to right.
        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        points.add(TemplateFactory.createPoint(0, 0));
        // The first column is 765 wide. Its right side runs between the two (1,0) points on the
        // x=765 divider.
        points.add(TemplateFactory.createPointWithGroup(765, 0, 1, 0));
        points.add(TemplateFactory.createPointWithGroup(765, 3060, 1, 0));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(765, 0, 1, 0));
        // The second column spans 765..1530. Its left corners carry 1 and its right corners carry
        // 2.
        points.add(TemplateFactory.createPointWithGroup(1530, 0, 2, 0));
        points.add(TemplateFactory.createPointWithGroup(1530, 3060, 2, 0));
        points.add(TemplateFactory.createPointWithGroup(765, 3060, 1, 0));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(1530, 0, 2, 0));
        // The third column spans 1530..2295, between dividers 2 and 3.
        points.add(TemplateFactory.createPointWithGroup(2295, 0, 3, 0));
        points.add(TemplateFactory.createPointWithGroup(2295, 3060, 3, 0));
        points.add(TemplateFactory.createPointWithGroup(1530, 3060, 2, 0));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(2295, 0, 3, 0));
        // The last column runs from x=2295 to the canvas edge. Only its left corners carry a tag.
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPointWithGroup(2295, 3060, 3, 0));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 23, with no background.
        collageList.add(TemplateFactory.createCategoryCollage("g4_5", BitmapRes.FillMode.TITLE, collageCellList, padding, 23, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // These are four equal rows, each 765 tall. The dividers at y=765, 1530 and 2295 are
        // numbered 1, 2 and 3 in the second slot.
        points.add(TemplateFactory.createPoint(0, 0));
        // The top row is 765 tall. Its lower corners carry second slot 1.
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPointWithGroup(3060, 765, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(0, 765, 0, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(0, 765, 0, 1));
        // The second row spans y 765..1530, between dividers 1 and 2.
        points.add(TemplateFactory.createPointWithGroup(3060, 765, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(3060, 1530, 0, 2));
        points.add(TemplateFactory.createPointWithGroup(0, 1530, 0, 2));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(0, 1530, 0, 2));
        // The third row spans 1530..2295, between dividers 2 and 3.
        points.add(TemplateFactory.createPointWithGroup(3060, 1530, 0, 2));
        points.add(TemplateFactory.createPointWithGroup(3060, 2295, 0, 3));
        points.add(TemplateFactory.createPointWithGroup(0, 2295, 0, 3));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(0, 2295, 0, 3));
        // The bottom row runs from y=2295 to the canvas edge.
        points.add(TemplateFactory.createPointWithGroup(3060, 2295, 0, 3));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 24.
        collageList.add(TemplateFactory.createCategoryCollage("g4_6", BitmapRes.FillMode.TITLE, collageCellList, padding, 24, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // A 2040 square (two thirds of 3060) sits at the top left, with two 1020-tall cells to its
        // right and a full-width strip below. The y=2040 line is tagged 1 and the y=1020 line is
        // tagged 2, the reverse of their vertical order, so the numbers name dividers and do not
        // rank them.
        points.add(TemplateFactory.createPoint(0, 0));
        // The large top-left cell is 2040 by 2040. Its bottom corner at (2040,2040) is tagged
        // (1,1), linking it to the x=2040 and y=2040 dividers.
        points.add(TemplateFactory.createPointWithGroup(2040, 0, 1, 0));
        points.add(TemplateFactory.createPointWithGroup(2040, 2040, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(0, 2040, 0, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(2040, 0, 1, 0));
        // This small top-right cell is 1020 square.
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPointWithGroup(3060, 1020, 0, 2));
        points.add(TemplateFactory.createPointWithGroup(2040, 1020, 1, 2));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(2040, 1020, 1, 2));
        // The cell below it is also 1020 square. Its lower corners are tagged 1 in the second
        // slot, since they lie on y=2040.
        points.add(TemplateFactory.createPointWithGroup(3060, 1020, 0, 2));
        points.add(TemplateFactory.createPointWithGroup(3060, 2040, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(2040, 2040, 1, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(0, 2040, 0, 1));
        // The bottom strip is 3060 by 1020. Its top side runs between (0,2040) and (3060,2040) and
        // passes (2040,2040) without listing it.
        points.add(TemplateFactory.createPointWithGroup(3060, 2040, 0, 1));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 25.
        collageList.add(TemplateFactory.createCategoryCollage("g4_9", BitmapRes.FillMode.TITLE, collageCellList, padding, 25, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // A full-width top strip runs to y=1020. Below it, a 1020-wide left column is cut at
        // y=2040, and one large cell fills the right. The x=1020 divider is tagged 1 in the first
        // slot.
        points.add(TemplateFactory.createPoint(0, 0));
        // The top strip is 3060 by 1020. Its lower corners carry second slot 1, tying the y=1020
        // line to the cells below.
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPointWithGroup(3060, 1020, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(0, 1020, 0, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(0, 1020, 0, 1));
        // The upper left cell is a 1020 square. The y=2040 divider under it is tagged 2 in the
        // second slot and only spans the left column.
        points.add(TemplateFactory.createPointWithGroup(1020, 1020, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(1020, 2040, 1, 2));
        points.add(TemplateFactory.createPointWithGroup(0, 2040, 0, 2));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(0, 2040, 0, 2));
        // The lower left cell runs from y=2040 to the canvas edge.
        points.add(TemplateFactory.createPointWithGroup(1020, 2040, 1, 2));
        points.add(TemplateFactory.createPointWithGroup(1020, 3060, 1, 0));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        // The right cell is 2040 square. Its left side goes from (1020,1020) straight to
        // (1020,3060) and passes (1020,2040) without listing it.
        points.add(TemplateFactory.createPointWithGroup(1020, 1020, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(3060, 1020, 0, 1));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPointWithGroup(1020, 3060, 1, 0));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 26.
        collageList.add(TemplateFactory.createCategoryCollage("g4_10", BitmapRes.FillMode.TITLE, collageCellList, padding, 26, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // Three 1020 squares run across the top, with the dividers x=1020 and x=2040 tagged 1 and
        // 2. One full-width cell fills the area from y=1020 down.
        points.add(TemplateFactory.createPoint(0, 0));
        // The first top square is 1020 on each side. Its bottom-right corner (1020,1020) is tagged
        // (1,1).
        points.add(TemplateFactory.createPointWithGroup(1020, 0, 1, 0));
        points.add(TemplateFactory.createPointWithGroup(1020, 1020, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(0, 1020, 0, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(1020, 0, 1, 0));
        // The middle top square lies between dividers 1 and 2.
        points.add(TemplateFactory.createPointWithGroup(2040, 0, 2, 0));
        points.add(TemplateFactory.createPointWithGroup(2040, 1020, 2, 1));
        points.add(TemplateFactory.createPointWithGroup(1020, 1020, 1, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(2040, 0, 2, 0));
        // The right top square runs from x=2040 to the canvas edge.
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPointWithGroup(3060, 1020, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(2040, 1020, 2, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(0, 1020, 0, 1));
        // The bottom cell is 3060 wide and 2040 tall. Its top side spans the whole y=1020 line,
        // listing only the two end points.
        points.add(TemplateFactory.createPointWithGroup(3060, 1020, 0, 1));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 27.
        collageList.add(TemplateFactory.createCategoryCollage("g4_11", BitmapRes.FillMode.TITLE, collageCellList, padding, 27, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // This is a zigzag of four 765-wide columns (3060 / 4). Tops alternate between y=0 and
        // y=578, and bottoms between 2482 and 3060. Since 3060 - 578 = 2482, every cell is a
        // parallelogram with 2482-unit vertical sides. Neighbouring cells share both corners of
        // the column line between them, so those pairs must change together.
        points.add(TemplateFactory.createPoint(0, 0));
        // The first column's top runs down from (0,0) to (765,578), and its bottom from (0,2482)
        // to (765,3060). The cell leans down to the right.
        points.add(TemplateFactory.createPoint(765, 578));
        points.add(TemplateFactory.createPoint(765, 3060));
        points.add(TemplateFactory.createPoint(0, 2482));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPoint(765, 578));
        // The second column leans the other way. Its top rises from (765,578) to (1530,0).
        points.add(TemplateFactory.createPoint(1530, 0));
        points.add(TemplateFactory.createPoint(1530, 2482));
        points.add(TemplateFactory.createPoint(765, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPoint(1530, 0));
        // The third column repeats the first column's shape, 1530 units further right.
        points.add(TemplateFactory.createPoint(2295, 578));
        points.add(TemplateFactory.createPoint(2295, 3060));
        points.add(TemplateFactory.createPoint(1530, 2482));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPoint(2295, 578));
        // The last column repeats the second column's shape and ends on the canvas edge at x=3060.
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPoint(3060, 2482));
        points.add(TemplateFactory.createPoint(2295, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 28.
        collageList.add(TemplateFactory.createCategoryCollage("g4_n_4", BitmapRes.FillMode.TITLE, collageCellList, padding, 28, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // The top and bottom strips are each 765 tall, a quarter of 3060. The middle band, from
        // 765 to 2295, is split in half at x=1530.
        points.add(TemplateFactory.createPoint(0, 0));
        // The top strip is 3060 by 765. Its lower corners carry second slot 1.
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPointWithGroup(3060, 765, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(0, 765, 0, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(0, 765, 0, 1));
        // The middle left cell is 1530 square. Its right corners carry first slot 1 for the x=1530
        // divider.
        points.add(TemplateFactory.createPointWithGroup(1530, 765, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(1530, 2295, 1, 2));
        points.add(TemplateFactory.createPointWithGroup(0, 2295, 0, 2));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(1530, 765, 1, 1));
        // The middle right cell is the same 1530 square, mirrored across x=1530.
        points.add(TemplateFactory.createPointWithGroup(3060, 765, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(3060, 2295, 0, 2));
        points.add(TemplateFactory.createPointWithGroup(1530, 2295, 1, 2));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(0, 2295, 0, 2));
        // The bottom strip is 3060 by 765, starting at the y=2295 divider.
        points.add(TemplateFactory.createPointWithGroup(3060, 2295, 0, 2));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 29.
        collageList.add(TemplateFactory.createCategoryCollage("g4_12", BitmapRes.FillMode.TITLE, collageCellList, padding, 29, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // The column split is at x=1224 (0.4 of 3060). The left column breaks at y=1836 and the
        // right at y=1224, so the two horizontal dividers carry separate tags, 1 and 2.
        points.add(TemplateFactory.createPoint(0, 0));
        // The upper left cell is 1224 wide and 1836 tall (0.6 of 3060).
        points.add(TemplateFactory.createPointWithGroup(1224, 0, 1, 0));
        points.add(TemplateFactory.createPointWithGroup(1224, 1836, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(0, 1836, 0, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(0, 1836, 0, 1));
        // The lower left cell is 1224 square.
        points.add(TemplateFactory.createPointWithGroup(1224, 1836, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(1224, 3060, 1, 0));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(1224, 0, 1, 0));
        // The upper right cell is 1836 wide and 1224 tall, so it mirrors the lower left cell's
        // shape on its side.
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPointWithGroup(3060, 1224, 0, 2));
        points.add(TemplateFactory.createPointWithGroup(1224, 1224, 1, 2));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(1224, 1224, 1, 2));
        // The lower right cell is 1836 square. Its corner (1224,1224) is tagged (1,2) because it
        // lies on the column divider and the right-hand row divider.
        points.add(TemplateFactory.createPointWithGroup(3060, 1224, 0, 2));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPointWithGroup(1224, 3060, 1, 0));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 30.
        collageList.add(TemplateFactory.createCategoryCollage("g4_13", BitmapRes.FillMode.TITLE, collageCellList, padding, 30, vSpacing));

        collageCellList = new ArrayList<>();
        points = new ArrayList<>();
        // The row divider is at y=1530. The top row splits at x=1836 (tag 1) and the bottom row at
        // x=1224 (tag 2), so the two column dividers carry separate tags.
        points.add(TemplateFactory.createPoint(0, 0));
        // The upper left cell is 1836 wide and 1530 tall.
        points.add(TemplateFactory.createPointWithGroup(1836, 0, 1, 0));
        points.add(TemplateFactory.createPointWithGroup(1836, 1530, 1, 1));
        points.add(TemplateFactory.createPointWithGroup(0, 1530, 0, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(1836, 0, 1, 0));
        // The upper right cell is 1224 wide (3060 - 1836).
        points.add(TemplateFactory.createPoint(3060, 0));
        points.add(TemplateFactory.createPointWithGroup(3060, 1530, 0, 1));
        points.add(TemplateFactory.createPointWithGroup(1836, 1530, 1, 1));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(0, 1530, 0, 1));
        // The lower left cell is 1224 wide. Its divider x=1224 carries 2 in the first slot, not 1,
        // because it is a different line from x=1836.
        points.add(TemplateFactory.createPointWithGroup(1224, 1530, 2, 1));
        points.add(TemplateFactory.createPointWithGroup(1224, 3060, 2, 0));
        points.add(TemplateFactory.createPoint(0, 3060));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));

        points = new ArrayList<>();
        points.add(TemplateFactory.createPointWithGroup(1224, 1530, 2, 1));
        // The lower right cell is 1836 wide, the mirror of the upper left.
        points.add(TemplateFactory.createPointWithGroup(3060, 1530, 0, 1));
        points.add(TemplateFactory.createPoint(3060, 3060));
        points.add(TemplateFactory.createPointWithGroup(1224, 3060, 2, 0));
        collageCellList.add(new CollageCell(points, 10, vSpacing, hSpacing));
        // The int is 31, the last and highest value this method passes to createCategoryCollage.
        collageList.add(TemplateFactory.createCategoryCollage("g4_14", BitmapRes.FillMode.TITLE, collageCellList, padding, 31, vSpacing));

        // The folder entries resume here with the same arguments as g4p_1, each folder number
        // matching the tag.
        collageList.add(TemplateFactory.createCollageConfig("g4p_3", "collageinfo/4pics/3/", 4, 1, "2", vSpacing, padding, context));

        collageList.add(TemplateFactory.createCollageConfig("g4p_4", "collageinfo/4pics/4/", 4, 1, "2", vSpacing, padding, context));

        collageList.add(TemplateFactory.createCollageConfig("g4p_5", "collageinfo/4pics/5/", 4, 1, "2", vSpacing, padding, context));

        collageList.add(TemplateFactory.createCollageConfig("g4p_6", "collageinfo/4pics/6/", 4, 1, "2", vSpacing, padding, context));

        // From here on the string argument is "3" rather than "2", as it also is for g4p_13.
        collageList.add(TemplateFactory.createCollageConfig("g4p_10", "collageinfo/4pics/10/", 4, 1, "3", vSpacing, padding, context));
        collageList.add(TemplateFactory.createCollageConfig("g4p_11", "collageinfo/4pics/11/", 4, 1, "3", vSpacing, padding, context));
        collageList.add(TemplateFactory.createCollageConfig("g4p_12", "collageinfo/4pics/12/", 4, 1, "3", vSpacing, padding, context));
        // g4p_13 was added earlier with a background path, so this run goes from 12 straight to
        // 14.
        collageList.add(TemplateFactory.createCollageConfig("g4p_14", "collageinfo/4pics/14/", 4, 1, "3", vSpacing, padding, context));
        collageList.add(TemplateFactory.createCollageConfig("g4p_15", "collageinfo/4pics/15/", 4, 1, "3", vSpacing, padding, context));
        collageList.add(TemplateFactory.createCollageConfig("g4p_16", "collageinfo/4pics/16/", 4, 1, "3", vSpacing, padding, context));
        collageList.add(TemplateFactory.createCollageConfig("g4p_17", "collageinfo/4pics/17/", 4, 1, "3", vSpacing, padding, context));
        collageList.add(TemplateFactory.createCollageConfig("g4p_18", "collageinfo/4pics/18/", 4, 1, "3", vSpacing, padding, context));
        collageList.add(TemplateFactory.createCollageConfig("g4p_19", "collageinfo/4pics/19/", 4, 1, "3", vSpacing, padding, context));
        collageList.add(TemplateFactory.createCollageConfig("g4p_20", "collageinfo/4pics/20/", 4, 1, "3", vSpacing, padding, context));
        collageList.add(TemplateFactory.createCollageConfig("g4p_21", "collageinfo/4pics/21/", 4, 1, "3", vSpacing, padding, context));
        // This is the last entry. Nothing is added after it, so it ends the four-photo part of
        // collageList.
        collageList.add(TemplateFactory.createCollageConfig("g4p_22", "collageinfo/4pics/22/", 4, 1, "3", vSpacing, padding, context));
    }
}
