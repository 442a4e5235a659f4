/*
 * Builds the fixed set of two-photo collage templates and appends 44 of them to a list the caller
 * supplies. Thirty-four are assembled here: two CollageCell polygons per template, with vertices
 * from the CollageFactory point helpers, wrapped by createCategoryCollage or
 * createCategoryCollageWithTag. Ten more come from asset folders through createCollageConfig. The
 * caller's hSpacing reaches only the plain cell constructor, while padding and vSpacing also go to
 * the template factories. Nothing is kept between calls, so the list is the only shared data, and
 * the order of the add calls decides where each template lands.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.collage.info.CollageCell;
import editor.photo.grid.layout.maker.collage.collagestar.collage.info.point.CollagePoint;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes.FillMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the two-photo templates. The only member is a static method that appends to a list owned
 * by the caller.
 */
class TwoPicsCollages {

    /**
     * Appends every template in a fixed order and never clears the list, so calling it twice adds
     * duplicates. Every template here has exactly two cells. Drawn coordinates use a 0–3060 range
     * on each axis, except one template that uses 0–1024. Context is used only by mask cells and
     * by createCollageConfig.
     */
    public static void addTemplates(int hSpacing, int vSpacing, int padding, List<CollageProject> list, Context context) {
        // Every template below gets its own newly created cell and point lists instead of clearing
        // and reusing one, so no list is handed to more than one template.
        List<CollageCell> cellList = new ArrayList<>();
        List<CollagePoint> pointList = new ArrayList<>();
        // Templates built with createCategoryCollageWithTag also name a background asset. Their
        // cells are inset from the canvas edge. Here the two cells are staggered, with a 200-unit
        // gap between y = 1430 and y = 1630 and a 200-unit top margin.
        pointList.add(CollageFactory.createPoint(830, 200));
        pointList.add(CollageFactory.createPoint(2800, 200));
        pointList.add(CollageFactory.createPoint(2800, 1430));
        pointList.add(CollageFactory.createPoint(830, 1430));
        // The four vertices run top left, top right, bottom right, bottom left, which is the order
        // every hand-built rectangle in this method follows. This cell is 2800 − 830 = 1970 wide
        // and 1430 − 200 = 1230 tall.
        cellList.add(new CollageCell(pointList, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList2 = new ArrayList<>();
        pointList2.add(CollageFactory.createPoint(240, 1630));
        pointList2.add(CollageFactory.createPoint(2210, 1630));
        pointList2.add(CollageFactory.createPoint(2210, 2860));
        pointList2.add(CollageFactory.createPoint(240, 2860));
        // The lower cell is the same 1970 × 1230 size (2210 − 240, 2860 − 1630), shifted 590 to
        // the left. The two cells therefore share only the x range 830 to 2210.
        cellList.add(new CollageCell(pointList2, padding, vSpacing, hSpacing));
        // The arguments are the name, FillMode.TITLE, the cells, padding, the integer 0 and
        // vSpacing, with the background asset path last. hSpacing is not passed to the template
        // itself, only to its cells.
        list.add(CollageFactory.createCategoryCollageWithTag("g2_x_2", FillMode.TITLE, cellList, padding, 0, vSpacing, "collageinfo/bg/3.png"));

        List<CollageCell> cellList2 = new ArrayList<>();
        List<CollagePoint> pointList3 = new ArrayList<>();
        pointList3.add(CollageFactory.createPoint(180, 210));
        pointList3.add(CollageFactory.createPoint(1430, 210));
        pointList3.add(CollageFactory.createPoint(1430, 2190));
        pointList3.add(CollageFactory.createPoint(180, 2190));
        // The left column is 1430 − 180 = 1250 wide and 2190 − 210 = 1980 tall. The right column
        // below has exactly the same size, so only its position differs.
        cellList2.add(new CollageCell(pointList3, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList4 = new ArrayList<>();
        // The two columns are offset vertically by 730 (210 against 940). They are separated by
        // the 210-unit gap between x = 1430 and x = 1640.
        pointList4.add(CollageFactory.createPoint(1640, 940));
        pointList4.add(CollageFactory.createPoint(2890, 940));
        pointList4.add(CollageFactory.createPoint(2890, 2920));
        pointList4.add(CollageFactory.createPoint(1640, 2920));
        cellList2.add(new CollageCell(pointList4, padding, vSpacing, hSpacing));
        // The margins are uneven: 180 on the left against 3060 − 2890 = 170 on the right, and 210
        // at the top against 3060 − 2920 = 140 at the bottom.
        list.add(CollageFactory.createCategoryCollageWithTag("g2_x_4", FillMode.TITLE, cellList2, padding, 1, vSpacing, "collageinfo/bg/8.png"));


        // This is the first template mirrored left to right. The upper cell now starts at x = 240
        // and the lower one at x = 830, with the same 1970 × 1230 rectangles and the same 200-unit
        // gap between y = 1430 and 1630.
        List<CollageCell> cellList3 = new ArrayList<>();
        List<CollagePoint> pointList5 = new ArrayList<>();
        pointList5.add(CollageFactory.createPoint(240, 200));
        pointList5.add(CollageFactory.createPoint(2210, 200));
        pointList5.add(CollageFactory.createPoint(2210, 1430));
        pointList5.add(CollageFactory.createPoint(240, 1430));
        cellList3.add(new CollageCell(pointList5, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList6 = new ArrayList<>();
        pointList6.add(CollageFactory.createPoint(830, 1630));
        pointList6.add(CollageFactory.createPoint(2800, 1630));
        pointList6.add(CollageFactory.createPoint(2800, 2860));
        pointList6.add(CollageFactory.createPoint(830, 2860));
        cellList3.add(new CollageCell(pointList6, padding, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollageWithTag("g2_n_x", FillMode.TITLE, cellList3, padding, 2, vSpacing, "collageinfo/bg/11.png"));

        List<CollageCell> cellList4 = new ArrayList<>();
        List<CollagePoint> pointList7 = new ArrayList<>();
        pointList7.add(CollageFactory.createPoint(108, 208));
        pointList7.add(CollageFactory.createPoint(2316, 208));
        pointList7.add(CollageFactory.createPoint(2316, 2127));
        pointList7.add(CollageFactory.createPoint(108, 2127));
        // Mask cells as above. Each cell names its own mask image under collageinfo/2pics/mask/.
        cellList4.add(new CollageCell(pointList7, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img9.png", context));

        // The first mask cell spans 2208 × 1919 (2316 − 108, 2127 − 208) and this one spans 1268 ×
        // 1146 (2950 − 1682, 2869 − 1723). Their rectangles overlap in the box x 1682–2316, y
        // 1723–2127, so the outlines alone do not split the canvas.
        List<CollagePoint> pointList8 = new ArrayList<>();
        pointList8.add(CollageFactory.createPoint(1682, 1723));
        pointList8.add(CollageFactory.createPoint(2950, 1723));
        pointList8.add(CollageFactory.createPoint(2950, 2869));
        pointList8.add(CollageFactory.createPoint(1682, 2869));
        cellList4.add(new CollageCell(pointList8, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img10.png", context));
        // The integer 3 follows the 0, 1 and 2 of the three templates above. Changing it breaks
        // the match between integer and list position that holds across this method.
        list.add(CollageFactory.createCategoryCollageWithTag("g2_n_7", FillMode.TITLE, cellList4, padding, 3, vSpacing, "collageinfo/bg/2.png"));

        List<CollageCell> cellList5 = new ArrayList<>();
        List<CollagePoint> pointList9 = new ArrayList<>();
        // This is a 1243 × 1430 rectangle (1486 − 243, 2223 − 793) written vertex by vertex, while
        // its partner below comes from createRectPoints. Both give the mask constructor a
        // List<CollagePoint>.
        pointList9.add(CollageFactory.createPoint(243, 793));
        pointList9.add(CollageFactory.createPoint(1486, 793));
        pointList9.add(CollageFactory.createPoint(1486, 2223));
        pointList9.add(CollageFactory.createPoint(243, 2223));
        cellList5.add(new CollageCell(pointList9, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img1.png", context));

        // createRectPoints builds the four corners from four bounds in one call. The bounds must
        // stay in the order the factory takes them, because swapping two of them describes a
        // different rectangle.
        List<CollagePoint> pointList10 = CollageFactory.createRectPoints(1386, 2820, 794, 2228);
        cellList5.add(new CollageCell(pointList10, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img2.png", context));
        list.add(CollageFactory.createCategoryCollageWithTag("g2_7", FillMode.TITLE, cellList5, padding, 4, vSpacing, "collageinfo/bg/12.png"));

        List<CollageCell> cellList6 = new ArrayList<>();
        // Both masked cells of this template come from bounds in one call and each names its own
        // image, img3 and img4. The integer 5 keeps it sixth when the list starts empty.
        List<CollagePoint> pointList11 = CollageFactory.createRectPoints(178, 1589, 985, 2221);
        cellList6.add(new CollageCell(pointList11, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img3.png", context));
        List<CollagePoint> pointList12 = CollageFactory.createRectPoints(1380, 2876, 817, 2253);
        cellList6.add(new CollageCell(pointList12, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img4.png", context));
        list.add(CollageFactory.createCategoryCollageWithTag("g2_8", FillMode.TITLE, cellList6, padding, 5, vSpacing, "collageinfo/bg/4.png"));


        List<CollageCell> cellList7 = new ArrayList<>();
        List<CollagePoint> pointList13 = new ArrayList<>();
        // The two cells split the canvas at x = 1530. The vertices on the split come from
        // createPointWithGroup(…, 1, 0) in both cells, at the same coordinates. Each cell owns
        // separate point objects, so when the split moves, both copies must change together with
        // their group arguments.
        pointList13.add(CollageFactory.createPoint(0, 0));
        pointList13.add(CollageFactory.createPointWithGroup(1530, 0, 1, 0));
        pointList13.add(CollageFactory.createPointWithGroup(1530, 3060, 1, 0));
        pointList13.add(CollageFactory.createPoint(0, 3060));
        // The left cell runs from the top-left corner to the split, down it and back along the
        // bottom, so the shared edge is its second and third vertex. The right cell below lists
        // the same edge as its first and fourth vertex.
        cellList7.add(new CollageCell(pointList13, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList14 = new ArrayList<>();
        pointList14.add(CollageFactory.createPointWithGroup(1530, 0, 1, 0));
        pointList14.add(CollageFactory.createPoint(3060, 0));
        pointList14.add(CollageFactory.createPoint(3060, 3060));
        pointList14.add(CollageFactory.createPointWithGroup(1530, 3060, 1, 0));
        // Each half is 1530 × 3060. Nothing here sets floating or resizable on these cells, so
        // they keep what the three-spacing constructor gives them.
        cellList7.add(new CollageCell(pointList14, padding, vSpacing, hSpacing));
        // The integer after padding is distinct for each built template. It runs 0–9 here, then 15–38
        // later, and no built template uses 10–14.
        list.add(CollageFactory.createCategoryCollage("g2_2", FillMode.TITLE, cellList7, padding, 6, vSpacing));

        List<CollageCell> cellList8 = new ArrayList<>();
        List<CollagePoint> pointList15 = new ArrayList<>();
        // Same idea turned on its side. The shared edge lies at y = 1530, and its vertices carry
        // group arguments (0, 1) instead of (1, 0).
        pointList15.add(CollageFactory.createPoint(0, 0));
        pointList15.add(CollageFactory.createPoint(3060, 0));
        pointList15.add(CollageFactory.createPointWithGroup(3060, 1530, 0, 1));
        pointList15.add(CollageFactory.createPointWithGroup(0, 1530, 0, 1));
        // The upper half is 3060 × 1530. It lists the shared edge as (3060, 1530) then (0, 1530),
        // while the lower cell repeats it as (0, 1530) then (3060, 1530), as its first two
        // vertices.
        cellList8.add(new CollageCell(pointList15, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList16 = new ArrayList<>();
        pointList16.add(CollageFactory.createPointWithGroup(0, 1530, 0, 1));
        pointList16.add(CollageFactory.createPointWithGroup(3060, 1530, 0, 1));
        pointList16.add(CollageFactory.createPoint(3060, 3060));
        pointList16.add(CollageFactory.createPoint(0, 3060));
        cellList8.add(new CollageCell(pointList16, padding, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollage("g2_1", FillMode.TITLE, cellList8, padding, 7, vSpacing));


        List<CollageCell> cellList9 = new ArrayList<>();
        List<CollagePoint> pointList17 = new ArrayList<>();
        // Slanted vertical split from (2040, 0) to (1020, 3060), that is, from two thirds to one
        // third of the width. The shared vertices keep group arguments (1, 0), as on the straight
        // split.
        pointList17.add(CollageFactory.createPoint(0, 0));
        pointList17.add(CollageFactory.createPointWithGroup(2040, 0, 1, 0));
        pointList17.add(CollageFactory.createPointWithGroup(1020, 3060, 1, 0));
        pointList17.add(CollageFactory.createPoint(0, 3060));
        // The slant still splits the canvas in half by area: the left trapezoid averages (2040 +
        // 1020) / 2 = 1530 in width over the full 3060 height, the same as the straight split.
        cellList9.add(new CollageCell(pointList17, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList18 = new ArrayList<>();
        pointList18.add(CollageFactory.createPointWithGroup(2040, 0, 1, 0));
        pointList18.add(CollageFactory.createPoint(3060, 0));
        pointList18.add(CollageFactory.createPoint(3060, 3060));
        pointList18.add(CollageFactory.createPointWithGroup(1020, 3060, 1, 0));
        cellList9.add(new CollageCell(pointList18, padding, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollage("g2_n_15", FillMode.TITLE, cellList9, padding, 8, vSpacing));


        List<CollageCell> cellList10 = new ArrayList<>();
        List<CollagePoint> pointList19 = new ArrayList<>();
        // Mirror of the previous template: the split runs from (1020, 0) to (2040, 3060).
        pointList19.add(CollageFactory.createPoint(0, 0));
        pointList19.add(CollageFactory.createPointWithGroup(1020, 0, 1, 0));
        pointList19.add(CollageFactory.createPointWithGroup(2040, 3060, 1, 0));
        pointList19.add(CollageFactory.createPoint(0, 3060));
        // As above, each side averages 1530 wide, here (1020 + 2040) / 2 for the left cell, so the
        // mirror keeps the two areas equal.
        cellList10.add(new CollageCell(pointList19, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList20 = new ArrayList<>();
        pointList20.add(CollageFactory.createPointWithGroup(1020, 0, 1, 0));
        pointList20.add(CollageFactory.createPoint(3060, 0));
        pointList20.add(CollageFactory.createPoint(3060, 3060));
        pointList20.add(CollageFactory.createPointWithGroup(2040, 3060, 1, 0));
        cellList10.add(new CollageCell(pointList20, padding, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollage("g2_n_16", FillMode.TITLE, cellList10, padding, 9, vSpacing));

        // These templates are loaded from asset folders through createCollageConfig and take no
        // index number. They are inserted between built templates, so their list positions depend
        // on this order.
        list.add(CollageFactory.createCollageConfig("g2_24", "collageinfo/2pics/3/", 2, 1, "2", vSpacing, padding, context));
        // Each folder-loaded name is g2_ plus 21 plus the folder number, so folder 7 gives g2_28
        // and folder 3 gives g2_24. All ten calls pass the same 2, 1 and "2", and they pass
        // vSpacing before padding, the reverse of the order used in the category factories.
        list.add(CollageFactory.createCollageConfig("g2_28", "collageinfo/2pics/7/", 2, 1, "2", vSpacing, padding, context));
        list.add(CollageFactory.createCollageConfig("g2_29", "collageinfo/2pics/8/", 2, 1, "2", vSpacing, padding, context));
        list.add(CollageFactory.createCollageConfig("g2_30", "collageinfo/2pics/9/", 2, 1, "2", vSpacing, padding, context));
        // When the list starts empty, these five land at positions 10 to 14, which are exactly the
        // integers the built templates skip. Every built template's integer therefore equals its
        // position in the list, and moving a call breaks that match.
        list.add(CollageFactory.createCollageConfig("g2_31", "collageinfo/2pics/10/", 2, 1, "2", vSpacing, padding, context));

        List<CollageCell> cellList11 = new ArrayList<>();
        List<CollagePoint> pointList21 = new ArrayList<>();
        // Slanted horizontal split from (0, 1020) to (3060, 2040). Both shared vertices carry
        // group arguments (0, 1).
        pointList21.add(CollageFactory.createPoint(0, 0));
        pointList21.add(CollageFactory.createPoint(3060, 0));
        pointList21.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 1));
        pointList21.add(CollageFactory.createPointWithGroup(0, 1020, 0, 1));
        // The upper cell is 1020 tall at the left and 2040 at the right, averaging 1530, so the
        // slanted horizontal split also gives each cell half of the canvas.
        cellList11.add(new CollageCell(pointList21, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList22 = new ArrayList<>();
        pointList22.add(CollageFactory.createPointWithGroup(0, 1020, 0, 1));
        pointList22.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 1));
        pointList22.add(CollageFactory.createPoint(3060, 3060));
        pointList22.add(CollageFactory.createPoint(0, 3060));
        cellList11.add(new CollageCell(pointList22, padding, vSpacing, hSpacing));
        // The integer 15 is this template's position in a list that started empty, just after the
        // five folder templates at 10–14.
        list.add(CollageFactory.createCategoryCollage("g2_n_13", FillMode.TITLE, cellList11, padding, 15, vSpacing));

        List<CollageCell> cellList12 = new ArrayList<>();
        List<CollagePoint> pointList23 = new ArrayList<>();
        // Mirror of the previous template: the split runs from (0, 2040) to (3060, 1020).
        pointList23.add(CollageFactory.createPoint(0, 0));
        pointList23.add(CollageFactory.createPoint(3060, 0));
        pointList23.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 1));
        pointList23.add(CollageFactory.createPointWithGroup(0, 2040, 0, 1));
        // The same average of (2040 + 1020) / 2 = 1530 holds for the upper cell, now taller on the
        // left.
        cellList12.add(new CollageCell(pointList23, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList24 = new ArrayList<>();
        pointList24.add(CollageFactory.createPointWithGroup(0, 2040, 0, 1));
        pointList24.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 1));
        pointList24.add(CollageFactory.createPoint(3060, 3060));
        pointList24.add(CollageFactory.createPoint(0, 3060));
        cellList12.add(new CollageCell(pointList24, padding, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollage("g2_n_14", FillMode.TITLE, cellList12, padding, 16, vSpacing));


        List<CollageCell> cellList13 = new ArrayList<>();
        List<CollagePoint> pointList25 = new ArrayList<>();
        pointList25.add(CollageFactory.createPoint(0, 0));
        pointList25.add(CollageFactory.createPoint(3060, 0));
        pointList25.add(CollageFactory.createPoint(3060, 3060));
        pointList25.add(CollageFactory.createPoint(0, 3060));
        // The base cell covers the whole 0–3060 square and uses the plain constructor. g2_n_9,
        // g2_n_10, g2_n_11, g2_n_12, g2_18 and g2_19 start with the same full-canvas cell, each
        // built from its own new point list.
        cellList13.add(new CollageCell(pointList25, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList26 = new ArrayList<>();
        // The first cell covers the whole canvas, and this 847-wide square (1744–2591) sits over
        // its lower right. It is marked floating and not resizable. It is added after the full
        // cell, so it comes second in the list.
        pointList26.add(CollageFactory.createPoint(1744, 1744));
        pointList26.add(CollageFactory.createPoint(2591, 1744));
        pointList26.add(CollageFactory.createPoint(2591, 2591));
        pointList26.add(CollageFactory.createPoint(1744, 2591));
        CollageCell collageCell = new CollageCell(pointList26, padding, vSpacing, hSpacing);
        collageCell.setFloating(true);
        // setFloating and setResizable are called before the cell goes into the list, and only on
        // the second cell. The full-canvas cell keeps whatever its constructor sets.
        collageCell.setResizable(false);
        cellList13.add(collageCell);
        list.add(CollageFactory.createCategoryCollage("g2_n_8", FillMode.TITLE, cellList13, padding, 17, vSpacing));

        List<CollageCell> cellList14 = new ArrayList<>();
        List<CollagePoint> pointList27 = new ArrayList<>();
        pointList27.add(CollageFactory.createPoint(0, 0));
        pointList27.add(CollageFactory.createPoint(3060, 0));
        pointList27.add(CollageFactory.createPoint(3060, 3060));
        pointList27.add(CollageFactory.createPoint(0, 3060));
        cellList14.add(new CollageCell(pointList27, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList28 = new ArrayList<>();
        // Floating diamond centred on (1530, 1530) with a half-diagonal of 1190 (1530 − 340). Like
        // the square, it is added after the full-canvas cell and is not resizable.
        pointList28.add(CollageFactory.createPoint(1530, 340));
        pointList28.add(CollageFactory.createPoint(2720, 1530));
        pointList28.add(CollageFactory.createPoint(1530, 2720));
        pointList28.add(CollageFactory.createPoint(340, 1530));
        CollageCell collageCell2 = new CollageCell(pointList28, padding, vSpacing, hSpacing);
        collageCell2.setFloating(true);
        collageCell2.setResizable(false);
        cellList14.add(collageCell2);
        list.add(CollageFactory.createCategoryCollage("g2_n_9", FillMode.TITLE, cellList14, padding, 18, vSpacing));

        List<CollageCell> cellList15 = new ArrayList<>();
        List<CollagePoint> pointList29 = new ArrayList<>();
        pointList29.add(CollageFactory.createPoint(0, 0));
        pointList29.add(CollageFactory.createPoint(3060, 0));
        pointList29.add(CollageFactory.createPoint(3060, 3060));
        pointList29.add(CollageFactory.createPoint(0, 3060));
        cellList15.add(new CollageCell(pointList29, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList30 = new ArrayList<>();
        // Downward triangle, symmetric about x = 1530: 1530 − 398 = 2662 − 1530 = 1132. The apex
        // is at y = 2720. It sits inside the full-canvas cell but is not marked floating.
        pointList30.add(CollageFactory.createPoint(398, 760));
        pointList30.add(CollageFactory.createPoint(2662, 760));
        pointList30.add(CollageFactory.createPoint(1530, 2720));
        // A three-vertex list goes to the same constructor as the four-vertex ones, so cells are
        // not limited to quadrilaterals. This triangle's base is 2662 − 398 = 2264 and its height
        // is 2720 − 760 = 1960.
        cellList15.add(new CollageCell(pointList30, padding, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollage("g2_n_10", FillMode.TITLE, cellList15, padding, 19, vSpacing));

        List<CollageCell> cellList16 = new ArrayList<>();
        List<CollagePoint> pointList31 = new ArrayList<>();
        pointList31.add(CollageFactory.createPoint(0, 0));
        pointList31.add(CollageFactory.createPoint(3060, 0));
        pointList31.add(CollageFactory.createPoint(3060, 3060));
        pointList31.add(CollageFactory.createPoint(0, 3060));
        cellList16.add(new CollageCell(pointList31, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList32 = new ArrayList<>();
        // Hexagon centred on (1530, 1530) with a circumradius of about 1246 (1530 − 284). The side
        // vertices sit 1080 from the centre horizontally and 624 vertically, roughly 1246 × cos
        // 30° and 1246 / 2. Keep these ratios when resizing, or the shape will stop being regular.
        pointList32.add(CollageFactory.createPoint(450, 906));
        pointList32.add(CollageFactory.createPoint(1530, 284));
        pointList32.add(CollageFactory.createPoint(2610, 906));
        pointList32.add(CollageFactory.createPoint(2610, 2154));
        pointList32.add(CollageFactory.createPoint(1530, 2777));
        pointList32.add(CollageFactory.createPoint(450, 2154));
        // The six vertices run clockwise on screen, with y pointing down, starting at the
        // upper-left (450, 906). The bottom vertex sits 2777 − 1530 = 1247 below the centre
        // against 1246 above it at the top.
        CollageCell collageCell3 = new CollageCell(pointList32, padding, vSpacing, hSpacing);
        collageCell3.setFloating(true);
        collageCell3.setResizable(false);
        cellList16.add(collageCell3);
        list.add(CollageFactory.createCategoryCollage("g2_n_11", FillMode.TITLE, cellList16, padding, 20, vSpacing));

        List<CollageCell> cellList17 = new ArrayList<>();
        List<CollagePoint> pointList33 = new ArrayList<>();
        pointList33.add(CollageFactory.createPoint(0, 0));
        pointList33.add(CollageFactory.createPoint(3060, 0));
        pointList33.add(CollageFactory.createPoint(3060, 3060));
        pointList33.add(CollageFactory.createPoint(0, 3060));
        cellList17.add(new CollageCell(pointList33, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList34 = new ArrayList<>();
        // Eight-point outline with mirror pairs about x = 1530: 386 ↔ 2674 and 926 ↔ 2133 (the
        // second pair differs by one unit). The lowest point is at (1530, 2756).
        pointList34.add(CollageFactory.createPoint(386, 932));
        pointList34.add(CollageFactory.createPoint(926, 475));
        pointList34.add(CollageFactory.createPoint(1530, 776));
        pointList34.add(CollageFactory.createPoint(2133, 475));
        pointList34.add(CollageFactory.createPoint(2674, 932));
        pointList34.add(CollageFactory.createPoint(2674, 1740));
        pointList34.add(CollageFactory.createPoint(1530, 2756));
        pointList34.add(CollageFactory.createPoint(386, 1740));
        // The outline runs from the left shoulder at (386, 932) over two highs at y = 475 and a
        // dip at (1530, 776), then down both sides to y = 1740 and to the lowest point. Unlike the
        // square, diamond and hexagon, this cell is not set floating or non-resizable.
        cellList17.add(new CollageCell(pointList34, padding, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollage("g2_n_12", FillMode.TITLE, cellList17, padding, 21, vSpacing));

        List<CollageCell> cellList18 = new ArrayList<>();
        List<CollagePoint> pointList35 = new ArrayList<>();
        // Two trapezoids that meet along x = 1530 from y = 0 to y = 2478. Each outer edge runs
        // from y = 682 to the bottom corner. The shared vertices appear in both lists and are not
        // grouped.
        pointList35.add(CollageFactory.createPoint(0, 682));
        pointList35.add(CollageFactory.createPoint(1530, 0));
        pointList35.add(CollageFactory.createPoint(1530, 2478));
        pointList35.add(CollageFactory.createPoint(0, 3060));
        // The left trapezoid's inner edge is 2478 tall and its outer edge 3060 − 682 = 2378. Its
        // top rises 682 across the 1530 width and its bottom drops 3060 − 2478 = 582.
        cellList18.add(new CollageCell(pointList35, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList36 = new ArrayList<>();
        pointList36.add(CollageFactory.createPoint(1530, 0));
        pointList36.add(CollageFactory.createPoint(3060, 682));
        pointList36.add(CollageFactory.createPoint(3060, 3060));
        pointList36.add(CollageFactory.createPoint(1530, 2478));
        // The two trapezoids leave uncovered triangles on each side: above the edge from (0, 682)
        // to (1530, 0), and below the edge from (1530, 2478) to (0, 3060), plus their mirrors on
        // the right.
        cellList18.add(new CollageCell(pointList36, padding, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollage("g2_n_6", FillMode.TITLE, cellList18, padding, 22, vSpacing));

        List<CollageCell> cellList19 = new ArrayList<>();
        List<CollagePoint> pointList37 = new ArrayList<>();
        // Mask cells use the constructor that takes a mask asset and a Context. They pass 0 for
        // the padding and vSpacing in both other slots, so hSpacing never reaches them. These two
        // rectangles overlap between y = 1188 and 1872, a band of 684.
        pointList37.add(CollageFactory.createPoint(0, 0));
        pointList37.add(CollageFactory.createPoint(3060, 0));
        pointList37.add(CollageFactory.createPoint(3060, 1872));
        // The upper cell is 1872 tall, and so is the lower one (3060 − 1188 = 1872). The 684 band
        // of overlap is therefore centred: 1188 + 684 / 2 = 1530.
        pointList37.add(CollageFactory.createPoint(0, 1872));
        cellList19.add(new CollageCell(pointList37, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img11.png", context));

        List<CollagePoint> pointList38 = new ArrayList<>();
        pointList38.add(CollageFactory.createPoint(0, 1188));
        pointList38.add(CollageFactory.createPoint(3060, 1188));
        pointList38.add(CollageFactory.createPoint(3060, 3060));
        pointList38.add(CollageFactory.createPoint(0, 3060));
        cellList19.add(new CollageCell(pointList38, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img12.png", context));
        // createCategoryCollage takes the same arguments as the WithTag form except the trailing
        // background path, so this masked pair gets no background asset.
        list.add(CollageFactory.createCategoryCollage("g2_n_4", FillMode.TITLE, cellList19, padding, 23, vSpacing));

        List<CollageCell> cellList20 = new ArrayList<>();
        List<CollagePoint> pointList39 = new ArrayList<>();
        // Same overlap as the previous template, turned: the columns share x = 1188 to 1872.
        pointList39.add(CollageFactory.createPoint(0, 0));
        pointList39.add(CollageFactory.createPoint(1872, 0));
        pointList39.add(CollageFactory.createPoint(1872, 3060));
        pointList39.add(CollageFactory.createPoint(0, 3060));
        // Each column is 1872 wide, as each row was in the previous template. The left column uses
        // img13 and the right one img14.
        cellList20.add(new CollageCell(pointList39, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img13.png", context));

        List<CollagePoint> pointList40 = new ArrayList<>();
        pointList40.add(CollageFactory.createPoint(1188, 0));
        pointList40.add(CollageFactory.createPoint(3060, 0));
        pointList40.add(CollageFactory.createPoint(3060, 3060));
        pointList40.add(CollageFactory.createPoint(1188, 3060));
        cellList20.add(new CollageCell(pointList40, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img14.png", context));
        list.add(CollageFactory.createCategoryCollage("g2_n_5", FillMode.TITLE, cellList20, padding, 24, vSpacing));

        List<CollageCell> cellList21 = new ArrayList<>();
        List<CollagePoint> pointList41 = new ArrayList<>();
        // These are the same 1250 × 1980 columns as in g2_x_4, but the offset is reversed: the
        // left column starts lower, at y = 880, and the right one at y = 210. The gap between them
        // is 1610 − 1420 = 190.
        pointList41.add(CollageFactory.createPoint(170, 880));
        pointList41.add(CollageFactory.createPoint(1420, 880));
        pointList41.add(CollageFactory.createPoint(1420, 2860));
        pointList41.add(CollageFactory.createPoint(170, 2860));
        cellList21.add(new CollageCell(pointList41, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList42 = new ArrayList<>();
        pointList42.add(CollageFactory.createPoint(1610, 210));
        pointList42.add(CollageFactory.createPoint(2860, 210));
        pointList42.add(CollageFactory.createPoint(2860, 2190));
        pointList42.add(CollageFactory.createPoint(1610, 2190));
        cellList21.add(new CollageCell(pointList42, padding, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollageWithTag("g2_x_3", FillMode.TITLE, cellList21, padding, 25, vSpacing, "collageinfo/bg/6.png"));

        List<CollageCell> cellList22 = new ArrayList<>();
        List<CollagePoint> pointList43 = new ArrayList<>();
        // The two columns share a top of 290 and a bottom of 2810, so both are 2520 tall. The left
        // one is 1440 − 220 = 1220 wide and the right one 2840 − 1640 = 1200, with a 200 gap
        // between them.
        pointList43.add(CollageFactory.createPoint(220, 290));
        pointList43.add(CollageFactory.createPoint(1440, 290));
        pointList43.add(CollageFactory.createPoint(1440, 2810));
        pointList43.add(CollageFactory.createPoint(220, 2810));
        cellList22.add(new CollageCell(pointList43, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList44 = new ArrayList<>();
        pointList44.add(CollageFactory.createPoint(1640, 290));
        pointList44.add(CollageFactory.createPoint(2840, 290));
        pointList44.add(CollageFactory.createPoint(2840, 2810));
        pointList44.add(CollageFactory.createPoint(1640, 2810));
        cellList22.add(new CollageCell(pointList44, padding, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollageWithTag("g2_x_6", FillMode.TITLE, cellList22, padding, 26, vSpacing, "collageinfo/bg/9.png"));


        List<CollageCell> cellList23 = new ArrayList<>();
        List<CollagePoint> pointList45 = new ArrayList<>();
        // These are two full-width rows, each 2800 − 260 = 2540 wide and 1250 tall (1430 − 180,
        // 2870 − 1620), with a 190 gap from y = 1430 to 1620.
        pointList45.add(CollageFactory.createPoint(260, 180));
        pointList45.add(CollageFactory.createPoint(2800, 180));
        pointList45.add(CollageFactory.createPoint(2800, 1430));
        pointList45.add(CollageFactory.createPoint(260, 1430));
        cellList23.add(new CollageCell(pointList45, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList46 = new ArrayList<>();
        pointList46.add(CollageFactory.createPoint(260, 1620));
        pointList46.add(CollageFactory.createPoint(2800, 1620));
        pointList46.add(CollageFactory.createPoint(2800, 2870));
        pointList46.add(CollageFactory.createPoint(260, 2870));
        cellList23.add(new CollageCell(pointList46, padding, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollageWithTag("g2_x_10", FillMode.TITLE, cellList23, padding, 27, vSpacing, "collageinfo/bg/10.png"));


        List<CollageCell> cellList24 = new ArrayList<>();
        // This is another masked pair with bounds given in one call. The integer 28 continues the
        // sequence after 27, and the WithTag form adds collageinfo/bg/5.png behind it.
        List<CollagePoint> pointList47 = CollageFactory.createRectPoints(479, 1472, 896, 2791);
        cellList24.add(new CollageCell(pointList47, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img5.png", context));

        List<CollagePoint> pointList48 = CollageFactory.createRectPoints(1593, 2584, 271, 2165);
        cellList24.add(new CollageCell(pointList48, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img6.png", context));
        list.add(CollageFactory.createCategoryCollageWithTag("g2_13", FillMode.TITLE, cellList24, padding, 28, vSpacing, "collageinfo/bg/5.png"));

        List<CollageCell> cellList25 = new ArrayList<>();
        List<CollagePoint> pointList49 = CollageFactory.createRectPoints(934, 2828, 474, 1567);
        cellList25.add(new CollageCell(pointList49, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img7.png", context));

        List<CollagePoint> pointList50 = CollageFactory.createRectPoints(232, 2126, 1594, 2587);
        cellList25.add(new CollageCell(pointList50, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img8.png", context));
        list.add(CollageFactory.createCategoryCollageWithTag("g2_14", FillMode.TITLE, cellList25, padding, 29, vSpacing, "collageinfo/bg/7.png"));


        List<CollageCell> cellList26 = new ArrayList<>();
        // Zigzag split between two cells. The x steps are 437, 874, 1310, 1747, 2184, 2620, 3060,
        // each about 3060 / 7, with 437 × 7 = 3059. The y values alternate between 1310 and 1747,
        // which also differ by 437. The lower cell repeats the same zigzag vertices, so any change
        // must be made in both lists.
        List<CollagePoint> pointList51 = new ArrayList<>();
        pointList51.add(CollageFactory.createPoint(0, 0));
        pointList51.add(CollageFactory.createPoint(0, 1310));
        // The upper cell flags the vertices at x = 437, 874, 2620 and 3060. The lower cell flags
        // those at x = 0, 437, 2184 and 2620, so the flagged set differs between the two sides of
        // the shared line.
        pointList51.add(CollageFactory.createFlaggedPoint(437, 1747, true));
        pointList51.add(CollageFactory.createFlaggedPoint(874, 1310, true));
        pointList51.add(CollageFactory.createPoint(1310, 1747));
        pointList51.add(CollageFactory.createPoint(1747, 1310));
        pointList51.add(CollageFactory.createPoint(2184, 1747));
        pointList51.add(CollageFactory.createFlaggedPoint(2620, 1310, true));
        pointList51.add(CollageFactory.createFlaggedPoint(3060, 1747, true));
        // The upper cell runs down the left edge, follows the zigzag from left to right and goes
        // back up the right edge to (3060, 0), ten vertices in all.
        pointList51.add(CollageFactory.createPoint(3060, 0));
        // These cells pass 10 where the other built-in cells pass padding, so the caller's padding
        // does not reach this template's cells.
        cellList26.add(new CollageCell(pointList51, 10, vSpacing, hSpacing));

        List<CollagePoint> pointList52 = new ArrayList<>();
        // The lower cell starts at the bottom-left corner, climbs to (0, 1310), follows the same
        // zigzag from left to right and returns down the right edge. Both cells list the shared
        // vertices in the same left-to-right order.
        pointList52.add(CollageFactory.createPoint(0, 3060));
        pointList52.add(CollageFactory.createFlaggedPoint(0, 1310, true));
        pointList52.add(CollageFactory.createFlaggedPoint(437, 1747, true));
        pointList52.add(CollageFactory.createPoint(874, 1310));
        pointList52.add(CollageFactory.createPoint(1310, 1747));
        pointList52.add(CollageFactory.createPoint(1747, 1310));
        pointList52.add(CollageFactory.createFlaggedPoint(2184, 1747, true));
        pointList52.add(CollageFactory.createFlaggedPoint(2620, 1310, true));
        pointList52.add(CollageFactory.createPoint(3060, 1747));
        pointList52.add(CollageFactory.createPoint(3060, 3060));
        // As in the upper cell, 10 takes the padding slot, so only spacing values from the caller
        // reach these two cells.
        cellList26.add(new CollageCell(pointList52, 10, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollage("g2_n_1", FillMode.TITLE, cellList26, padding, 30, vSpacing));

        List<CollageCell> cellList27 = new ArrayList<>();
        List<CollagePoint> pointList53 = new ArrayList<>();
        // Staircase split with steps of 765, since 3060 / 4 = 765. The treads sit at 765, 1530 and
        // 2295 on both axes. The second cell walks back along the same vertices and must match
        // them.
        pointList53.add(CollageFactory.createPoint(0, 0));
        // The upper-left cell traces the stairs from the bottom-left corner, 765 right and 765 up
        // three times, and reaches (3060, 765) before closing along the top edge.
        pointList53.add(CollageFactory.createPoint(0, 3060));
        pointList53.add(CollageFactory.createFlaggedPoint(765, 3060, true));
        pointList53.add(CollageFactory.createFlaggedPoint(765, 2295, true));
        pointList53.add(CollageFactory.createPoint(1530, 2295));
        pointList53.add(CollageFactory.createPoint(1530, 1530));
        pointList53.add(CollageFactory.createPoint(2295, 1530));
        pointList53.add(CollageFactory.createFlaggedPoint(2295, 765, true));
        pointList53.add(CollageFactory.createFlaggedPoint(3060, 765, true));
        pointList53.add(CollageFactory.createPoint(3060, 0));
        cellList27.add(new CollageCell(pointList53, 10, vSpacing, hSpacing));

        List<CollagePoint> pointList54 = new ArrayList<>();
        // The lower-right cell starts at (765, 3060) and walks the same treads. Its area is 765 ×
        // (765 + 1530 + 2295) = 3,511,350 of the 9,363,600 canvas, which leaves 5,852,250 to the
        // upper-left cell. Here the flags fall on (765, 2295), (1530, 2295), (2295, 1530) and
        // (2295, 765), not on the flagged vertices of the upper cell.
        pointList54.add(CollageFactory.createPoint(765, 3060));
        pointList54.add(CollageFactory.createFlaggedPoint(765, 2295, true));
        pointList54.add(CollageFactory.createFlaggedPoint(1530, 2295, true));
        pointList54.add(CollageFactory.createPoint(1530, 1530));
        pointList54.add(CollageFactory.createFlaggedPoint(2295, 1530, true));
        pointList54.add(CollageFactory.createFlaggedPoint(2295, 765, true));
        pointList54.add(CollageFactory.createPoint(3060, 765));
        pointList54.add(CollageFactory.createPoint(3060, 3060));
        cellList27.add(new CollageCell(pointList54, 10, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollage("g2_n_2", FillMode.TITLE, cellList27, padding, 31, vSpacing));


        List<CollageCell> cellList28 = new ArrayList<>();
        List<CollagePoint> pointList55 = new ArrayList<>();
        // This template's coordinates span 0–1024 rather than 0–3060, and every vertex goes
        // through the scaled factory methods. The steps are 256, which is 1024 / 4. New vertices
        // here must use the same range and the same methods, or they will not line up with the
        // rest.
        pointList55.add(CollageFactory.createScaledPoint(0, 0));
        // The first cell runs clockwise from the top-left corner past the right-hand corners, then
        // up the stairs from (768, 1024) to (0, 256), so it takes the upper-right side of the
        // steps.
        pointList55.add(CollageFactory.createScaledPoint(1024, 0));
        pointList55.add(CollageFactory.createScaledPoint(1024, 1024));
        pointList55.add(CollageFactory.createFlaggedScaledPoint(768, 1024, true));
        pointList55.add(CollageFactory.createFlaggedScaledPoint(768, 768, true));
        pointList55.add(CollageFactory.createScaledPoint(512, 768));
        pointList55.add(CollageFactory.createScaledPoint(512, 512));
        pointList55.add(CollageFactory.createScaledPoint(256, 512));
        pointList55.add(CollageFactory.createFlaggedScaledPoint(256, 256, true));
        pointList55.add(CollageFactory.createFlaggedScaledPoint(0, 256, true));
        cellList28.add(new CollageCell(pointList55, 10, vSpacing, hSpacing));

        List<CollagePoint> pointList56 = new ArrayList<>();
        // The second cell takes the lower-left side. From (0, 256) it follows the stairs down to
        // (768, 1024) and closes along the bottom and left edges. Its steps of 256 are the same
        // quarter of the side as the 765 steps of g2_n_2.
        pointList56.add(CollageFactory.createScaledPoint(0, 256));
        pointList56.add(CollageFactory.createFlaggedScaledPoint(256, 256, true));
        pointList56.add(CollageFactory.createFlaggedScaledPoint(256, 512, true));
        pointList56.add(CollageFactory.createScaledPoint(512, 512));
        pointList56.add(CollageFactory.createFlaggedScaledPoint(512, 768, true));
        pointList56.add(CollageFactory.createFlaggedScaledPoint(768, 768, true));
        pointList56.add(CollageFactory.createScaledPoint(768, 1024));
        pointList56.add(CollageFactory.createScaledPoint(0, 1024));
        cellList28.add(new CollageCell(pointList56, 10, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollage("g2_n_3", FillMode.TITLE, cellList28, padding, 32, vSpacing));

        List<CollageCell> cellList29 = new ArrayList<>();
        // Both bounds sets keep about 60 units clear of the canvas edges (60, and 3060 − 3001 =
        // 59). Each cell is given its own mask image, img15 and img16.
        List<CollagePoint> pointList57 = CollageFactory.createRectPoints(60, 3001, 61, 1725);
        cellList29.add(new CollageCell(pointList57, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img15.png", context));

        List<CollagePoint> pointList58 = CollageFactory.createRectPoints(60, 2998, 1365, 3007);
        cellList29.add(new CollageCell(pointList58, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img16.png", context));
        list.add(CollageFactory.createCategoryCollage("g2_9", FillMode.TITLE, cellList29, padding, 33, vSpacing));

        List<CollageCell> cellList30 = new ArrayList<>();
        // This is the same pattern as g2_9, with img17 and img18 and bounds that again stop about
        // 60 short of the canvas edges.
        List<CollagePoint> pointList59 = CollageFactory.createRectPoints(59, 1691, 59, 2998);
        cellList30.add(new CollageCell(pointList59, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img17.png", context));

        List<CollagePoint> pointList60 = CollageFactory.createRectPoints(1346, 3007, 60, 2999);
        cellList30.add(new CollageCell(pointList60, 0, vSpacing, vSpacing, "collageinfo/2pics/mask/img18.png", context));
        list.add(CollageFactory.createCategoryCollage("g2_10", FillMode.TITLE, cellList30, padding, 34, vSpacing));


        List<CollageCell> cellList31 = new ArrayList<>();
        List<CollagePoint> pointList61 = new ArrayList<>();
        pointList61.add(CollageFactory.createPoint(0, 0));
        pointList61.add(CollageFactory.createPoint(3060, 0));
        pointList61.add(CollageFactory.createPoint(3060, 3060));
        pointList61.add(CollageFactory.createPoint(0, 3060));
        cellList31.add(new CollageCell(pointList61, padding, vSpacing, hSpacing));

        // Floating square with a side of 917 (1499 − 582), sitting over the full-canvas cell.
        List<CollagePoint> pointList62 = CollageFactory.createRectPoints(582, 1499, 582, 1499);
        // Unlike the square in g2_19 below, this one is not centred. It covers 582–1499 on both
        // axes, all inside the upper-left quarter that ends at 1530.
        CollageCell collageCell4 = new CollageCell(pointList62, padding, vSpacing, hSpacing);
        collageCell4.setFloating(true);
        collageCell4.setResizable(false);
        cellList31.add(collageCell4);
        list.add(CollageFactory.createCategoryCollage("g2_18", FillMode.TITLE, cellList31, padding, 35, vSpacing));


        List<CollageCell> cellList32 = new ArrayList<>();
        List<CollagePoint> pointList63 = new ArrayList<>();
        pointList63.add(CollageFactory.createPoint(0, 0));
        pointList63.add(CollageFactory.createPoint(3060, 0));
        pointList63.add(CollageFactory.createPoint(3060, 3060));
        pointList63.add(CollageFactory.createPoint(0, 3060));
        // The full-canvas base is the same as in g2_18, so only the floating square differs
        // between the two templates.
        cellList32.add(new CollageCell(pointList63, padding, vSpacing, hSpacing));

        // Floating square with a side of 1145, centred at 1529.5 on both axes, that is, (957 +
        // 2102) / 2.
        List<CollagePoint> pointList64 = CollageFactory.createRectPoints(957, 2102, 957, 2102);
        CollageCell collageCell5 = new CollageCell(pointList64, padding, vSpacing, hSpacing);
        collageCell5.setFloating(true);
        collageCell5.setResizable(false);
        cellList32.add(collageCell5);
        list.add(CollageFactory.createCategoryCollage("g2_19", FillMode.TITLE, cellList32, padding, 36, vSpacing));


        List<CollageCell> cellList33 = new ArrayList<>();
        // A 1530 square in the top left, plus a six-vertex L-shaped cell that wraps it. Together
        // they tile the 3060 canvas with no overlap.
        List<CollagePoint> pointList65 = CollageFactory.createRectPoints(0, 1530, 0, 1530);
        cellList33.add(new CollageCell(pointList65, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList66 = new ArrayList<>();
        // The L-shaped cell starts at the top of the square's right edge, goes clockwise round the
        // outer corners and ends at the square's inner corner (1530, 1530). The square itself is
        // listed first.
        pointList66.add(CollageFactory.createPoint(1530, 0));
        pointList66.add(CollageFactory.createPoint(3060, 0));
        pointList66.add(CollageFactory.createPoint(3060, 3060));
        pointList66.add(CollageFactory.createPoint(0, 3060));
        pointList66.add(CollageFactory.createPoint(0, 1530));
        pointList66.add(CollageFactory.createPoint(1530, 1530));
        cellList33.add(new CollageCell(pointList66, padding, vSpacing, hSpacing));
        list.add(CollageFactory.createCategoryCollage("g2_20", FillMode.TITLE, cellList33, padding, 37, vSpacing));

        List<CollageCell> cellList34 = new ArrayList<>();
        List<CollagePoint> pointList67 = new ArrayList<>();
        // The inverse of the previous template: an L-shaped cell covers the top row and left
        // column, and the square takes the lower right, from 1530 to 3060.
        pointList67.add(CollageFactory.createPoint(0, 0));
        pointList67.add(CollageFactory.createPoint(3060, 0));
        pointList67.add(CollageFactory.createPoint(3060, 1530));
        pointList67.add(CollageFactory.createPoint(1530, 1530));
        pointList67.add(CollageFactory.createPoint(1530, 3060));
        pointList67.add(CollageFactory.createPoint(0, 3060));
        // The L runs clockwise from the top-left corner and cuts in at (3060, 1530), (1530, 1530)
        // and (1530, 3060). It covers 3060² − 1530² = 7,022,700, three quarters of the canvas.
        cellList34.add(new CollageCell(pointList67, padding, vSpacing, hSpacing));

        List<CollagePoint> pointList68 = CollageFactory.createRectPoints(1530, 3060, 1530, 3060);
        cellList34.add(new CollageCell(pointList68, padding, vSpacing, hSpacing));
        // The integer 38 is the last one used, and from an empty list this template sits at
        // position 38.
        list.add(CollageFactory.createCategoryCollage("g2_21", FillMode.TITLE, cellList34, padding, 38, vSpacing));

        // More folder-loaded templates. Folders 1, 2, 4, 5 and 6 are appended at the end, while
        // folders 3 and 7–10 were added earlier.
        list.add(CollageFactory.createCollageConfig("g2_22", "collageinfo/2pics/1/", 2, 1, "2", vSpacing, padding, context));
        // These five follow position 38, so from an empty list they fill positions 39 to 43 and
        // the method appends 44 entries in all. Their names g2_22 to g2_27 skip g2_24, which was
        // added earlier with folder 3.
        list.add(CollageFactory.createCollageConfig("g2_23", "collageinfo/2pics/2/", 2, 1, "2", vSpacing, padding, context));
        list.add(CollageFactory.createCollageConfig("g2_25", "collageinfo/2pics/4/", 2, 1, "2", vSpacing, padding, context));
        list.add(CollageFactory.createCollageConfig("g2_26", "collageinfo/2pics/5/", 2, 1, "2", vSpacing, padding, context));
        list.add(CollageFactory.createCollageConfig("g2_27", "collageinfo/2pics/6/", 2, 1, "2", vSpacing, padding, context));
    }

}
