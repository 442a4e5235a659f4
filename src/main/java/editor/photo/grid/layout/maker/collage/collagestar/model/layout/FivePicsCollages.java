/*
 * Appends five-photo collage templates to the caller's list. Each braced block builds three- or
 * four-point polygons from CollageFactory point helpers and wraps each polygon in a CollageCell.
 * It collects the cells in infos in the order they are added and passes that list to
 * createCategoryCollageWithIcon with a name, an icon name, FillMode.TITLE, padding, a running
 * index and vSpacing. Every coordinate is a literal, so all arithmetic happens inside the factory
 * and cell code. Most blocks tile the frame edge to edge, while the mask blocks lay a hidden
 * centre cell over four quadrants or trapezoids.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;
import editor.photo.grid.layout.maker.collage.collagestar.collage.info.CollageCell;
import editor.photo.grid.layout.maker.collage.collagestar.collage.info.point.CollagePoint;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fixed five-cell collage templates. Almost all geometry sits on a 3060 by 3060 grid.
 * 3060 divides evenly by 2, 3 and 4, so halves (1530), thirds (1020, 2040) and quarters (765,
 * 2295) all land on whole numbers. The one exception is the block that uses createScaledPoint.
 */
class FivePicsCollages {

    /**
     * Adds the five-picture collage templates to the given container.
     */
    public static void addTemplateGroups(final int hSpacing, final int vSpacing, final int padding, final List<CollageProject> container, Context context) {
        
        {
            // Appends 22 templates to container in the order the blocks run and never clears what
            // is already there. The sixth factory argument currently runs 0 to 21 in block order,
            // so adding, removing or reordering a block means renumbering the blocks after it.
            // Each block is its own scope so infos and l1..l5 can be reused. Only the mask-based
            // cells use context.
            List<CollageCell> infos = new ArrayList<>();
            // l1 is the top band, the full 3060 width and 1020 tall; it is the only cell in this
            // template with two plain corners.
            List<CollagePoint> l1 = new ArrayList<>();
            // Frame corners use createPoint. A corner lying on an inner divider uses
            // createPointWithGroup and reappears, with identical coordinates and group values, in
            // every cell that touches it. Moving a divider therefore means editing every copy: the
            // x=1530 line here is repeated in l2, l3, l4 and l5.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPoint(3060, 0));
            // In this block the first group value follows the vertical divider a point lies on and
            // the second the horizontal one, with 0 on the outer frame. Points at y=1020 carry 1
            // and points at y=2040 carry 2.
            l1.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 1020, 0, 1));
            // Vertices run top-left, top-right, bottom-right, bottom-left around the cell. Grid
            // cells pass 10 together with the caller's vSpacing and hSpacing.
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            // l2 and l3 halve the middle band 1020..2040 at x=1530, and l4 and l5 halve the bottom
            // band. The areas add up exactly: 3060 x 1020 + 4 x 1530 x 1020 = 9,363,600 = 3060 x
            // 3060, with no gap or overlap.
            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(0, 1020, 0, 1));
            l2.add(CollageFactory.createPointWithGroup(1530, 1020, 1, 1));
            l2.add(CollageFactory.createPointWithGroup(1530, 2040, 1, 2));
            l2.add(CollageFactory.createPointWithGroup(0, 2040, 0, 2));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            // l3 starts at (1530, 1020), which is also l2's second point. The shared edge x=1530
            // is walked downward in l2 and upward in l3, as happens with any edge two clockwise
            // cells share.
            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(1530, 1020, 1, 1));
            l3.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 1));
            l3.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 2));
            l3.add(CollageFactory.createPointWithGroup(1530, 2040, 1, 2));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(0, 2040, 0, 2));
            // (1530, 2040) exists twice. It is group (1, 2) as the bottom of the middle band's
            // divider in l2 and l3, and group (2, 2) as the top of the bottom band's divider in l4
            // and l5. The two x=1530 segments line up but carry different first values.
            l4.add(CollageFactory.createPointWithGroup(1530, 2040, 2, 2));
            l4.add(CollageFactory.createPointWithGroup(1530, 3060, 2, 0));
            l4.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(1530, 2040, 2, 2));
            l5.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 2));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(1530, 3060, 2, 0));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            // Template and icon names skip numbers and do not follow the index argument, so g5_1
            // is index 0 and g5_2 is index 1, but g5_n_0 is index 2.
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_1", BitmapRes.FillMode.TITLE, "g5_1_icon", infos, padding, 0, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            // Cells are listed down the left column (l1, l2) and then down the right column (l3 to
            // l5).
            List<CollagePoint> l1 = new ArrayList<>();
            // The column at 1224, which is 40% of 3060, splits the frame into two parts. The left
            // column is halved at 1530 and the right column is cut into thirds at 1020 and 2040.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPointWithGroup(1224, 0, 1, 0));
            // (1224, 1530) is a vertex of l1 and l2 only. On the right of the divider it falls
            // partway along l4's left edge, which runs from y=1020 to y=2040, so the left cut and
            // the right cuts share no point.
            l1.add(CollageFactory.createPointWithGroup(1224, 1530, 1, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 1530, 0, 1));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(0, 1530, 0, 1));
            l2.add(CollageFactory.createPointWithGroup(1224, 1530, 1, 1));
            l2.add(CollageFactory.createPointWithGroup(1224, 3060, 1, 0));
            l2.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(1224, 0, 1, 0));
            l3.add(CollageFactory.createPoint(3060, 0));
            // The right column's two horizontals carry second values 2 and 3, while 1 belongs to
            // the left column's y=1530 cut.
            l3.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 2));
            l3.add(CollageFactory.createPointWithGroup(1224, 1020, 1, 2));
            // l1 and l2 are 1224 by 1530, and l3 to l5 are 1836 by 1020 each, because 3060 - 1224
            // = 1836.
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(1224, 1020, 1, 2));
            l4.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 2));
            l4.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 3));
            l4.add(CollageFactory.createPointWithGroup(1224, 2040, 1, 3));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(1224, 2040, 1, 3));
            l5.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 3));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(1224, 3060, 1, 0));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            // Each column spans the full height: 1224 x 3060 plus 1836 x 3060 equals 3060 x 3060.
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_2", BitmapRes.FillMode.TITLE, "g5_2_icon", infos, padding, 1, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            // Four 1530 squares cover the frame. Each uses plain points and its own mask image, so
            // these cells share no grouped points.
            List<CollagePoint> l1 = new ArrayList<>();
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPoint(1530, 0));
            // (1530, 1530) closes all four quadrants and is written as a plain point in l1, l2, l3
            // and l4.
            l1.add(CollageFactory.createPoint(1530, 1530));
            l1.add(CollageFactory.createPoint(0, 1530));
            // The cells are listed top-left, bottom-left, top-right, bottom-right, but their masks
            // are img1, img4, img2, img3. When reordering, keep each mask path with its own
            // quadrant.
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing, "collageinfo/5pics/mask/img1.png", context));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPoint(0, 1530));
            l2.add(CollageFactory.createPoint(1530, 1530));
            l2.add(CollageFactory.createPoint(1530, 3060));
            l2.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing, "collageinfo/5pics/mask/img4.png", context));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPoint(1530, 0));
            l3.add(CollageFactory.createPoint(3060, 0));
            l3.add(CollageFactory.createPoint(3060, 1530));
            l3.add(CollageFactory.createPoint(1530, 1530));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing, "collageinfo/5pics/mask/img2.png", context));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPoint(1530, 1530));
            l4.add(CollageFactory.createPoint(3060, 1530));
            l4.add(CollageFactory.createPoint(3060, 3060));
            l4.add(CollageFactory.createPoint(1530, 3060));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing, "collageinfo/5pics/mask/img3.png", context));
            // Only the centre cell gets setVisible(false); the four quadrants keep whatever
            // visibility a new CollageCell starts with.
            List<CollagePoint> l5 = new ArrayList<>();
            // The centre cell spans 622..2437 by 764..2295, which is 1815 by 1531, centred on
            // about 1530 so it overlaps all four quadrants. It is added last and starts with
            // setVisible(false).
            l5.add(CollageFactory.createPoint(622, 764));
            l5.add(CollageFactory.createPoint(2437, 764));
            l5.add(CollageFactory.createPoint(2437, 2295));
            l5.add(CollageFactory.createPoint(622, 2295));
            // Its width 2437 - 622 = 1815 exceeds its height 2295 - 764 = 1531, so unlike the
            // later centre cells it is not square.
            CollageCell center = new CollageCell(l5, 10, vSpacing, hSpacing, "collageinfo/5pics/mask/img5.png", context);
            center.setVisible(false);
            infos.add(center);
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_n_0", BitmapRes.FillMode.TITLE, "g5_n_0_icon", infos, padding, 2, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            // The lists are named l1, l3, l5, l7 and l9 and added in that order, so infos holds
            // top, right, bottom, left and then the centre at positions 0 to 4.
            List<CollagePoint> l1 = new ArrayList<>();
            // Four trapezoids ring the centre. Each shares a frame corner with its neighbours and
            // meets the inner square near 935 and 2123. No grouped points are used here.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPoint(3060, 0));
            l1.add(CollageFactory.createPoint(2123, 935));
            l1.add(CollageFactory.createPoint(934, 935));
            // These cells pass 0 where most blocks pass 10. Their masks run img6, img7, img9 and
            // img10 around the ring, with img8 on the centre.
            infos.add(new CollageCell(l1, 0, vSpacing, vSpacing, "collageinfo/5pics/mask/img6.png", context));

            List<CollagePoint> l3 = new ArrayList<>();
            // l3 runs down the frame's right edge first and then back up its inner edge, the same
            // clockwise turn l1 makes along the top edge first.
            l3.add(CollageFactory.createPoint(3060, 0));
            l3.add(CollageFactory.createPoint(3060, 3060));
            l3.add(CollageFactory.createPoint(2123, 2124));
            l3.add(CollageFactory.createPoint(2122, 934));
            infos.add(new CollageCell(l3, 0, vSpacing, vSpacing, "collageinfo/5pics/mask/img7.png", context));

            List<CollagePoint> l5 = new ArrayList<>();
            // l5 starts on its inner edge at y=2123 and ends on the frame's bottom edge, so start
            // points differ from cell to cell in this block.
            l5.add(CollageFactory.createPoint(934, 2123));
            l5.add(CollageFactory.createPoint(2125, 2123));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l5, 0, vSpacing, vSpacing, "collageinfo/5pics/mask/img9.png", context));

            List<CollagePoint> l7 = new ArrayList<>();
            l7.add(CollageFactory.createPoint(0, 0));
            l7.add(CollageFactory.createPoint(937, 935));
            l7.add(CollageFactory.createPoint(937, 2123));
            l7.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l7, 0, vSpacing, vSpacing, "collageinfo/5pics/mask/img10.png", context));

            List<CollagePoint> l9 = new ArrayList<>();
            // The centre square spans 689..2372, centred on 1530.5, so it overlaps the inner edges
            // of all four trapezoids. It is added after them and hidden.
            l9.add(CollageFactory.createPoint(689, 689));
            l9.add(CollageFactory.createPoint(2372, 689));
            l9.add(CollageFactory.createPoint(2372, 2372));
            l9.add(CollageFactory.createPoint(689, 2372));
            CollageCell center = new CollageCell(l9, 0, vSpacing, vSpacing, "collageinfo/5pics/mask/img8.png", context);
            center.setVisible(false);
            infos.add(center);
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_n_3", BitmapRes.FillMode.TITLE, "g5_n_3_icon", infos, padding, 3, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // These quadrants repeat g5_n_0's points in the same order, so the two templates
            // differ only in masks and in the centre cell.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPoint(1530, 0));
            l1.add(CollageFactory.createPoint(1530, 1530));
            l1.add(CollageFactory.createPoint(0, 1530));
            // Same quadrant split as the earlier mask template, but here the masks img11 to img14
            // follow the list order.
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing, "collageinfo/5pics/mask/img11.png", context));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPoint(0, 1530));
            l2.add(CollageFactory.createPoint(1530, 1530));
            l2.add(CollageFactory.createPoint(1530, 3060));
            l2.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing, "collageinfo/5pics/mask/img12.png", context));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPoint(1530, 0));
            l3.add(CollageFactory.createPoint(3060, 0));
            l3.add(CollageFactory.createPoint(3060, 1530));
            l3.add(CollageFactory.createPoint(1530, 1530));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing, "collageinfo/5pics/mask/img13.png", context));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPoint(1530, 1530));
            l4.add(CollageFactory.createPoint(3060, 1530));
            l4.add(CollageFactory.createPoint(3060, 3060));
            l4.add(CollageFactory.createPoint(1530, 3060));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing, "collageinfo/5pics/mask/img14.png", context));

            List<CollagePoint> l5 = new ArrayList<>();
            // The centre square spans 838..2222 with side 1384, centred exactly on 1530 since (838
            // + 2222) / 2 = 1530. It takes circle.png as its mask and, like the other centre
            // cells, is added last and hidden.
            l5.add(CollageFactory.createPoint(838, 838));
            l5.add(CollageFactory.createPoint(2222, 838));
            l5.add(CollageFactory.createPoint(2222, 2222));
            l5.add(CollageFactory.createPoint(838, 2222));
            // Each quadrant shares a 692 by 692 corner with this centre, since 1530 - 838 = 692.
            // That is less overlap than g5_n_0's wider centre.
            CollageCell center = new CollageCell(l5, 10, vSpacing, hSpacing, "collageinfo/5pics/mask/circle.png", context);
            center.setVisible(false);
            infos.add(center);
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_n_1", BitmapRes.FillMode.TITLE, "g5_n_1_icon", infos, padding, 4, vSpacing));
        }

        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // Only this template uses createScaledPoint, on a 0..1024 grid instead of 0..3060.
            // Every point in this block should stay on that grid and use that factory. 256 and 768
            // are one and three quarters of 1024, so l5 is the middle half and l1..l4 are the
            // trapezoids around it, each running to a frame corner.
            l1.add(CollageFactory.createScaledPoint(0, 0));
            l1.add(CollageFactory.createScaledPoint(1024, 0));
            l1.add(CollageFactory.createScaledPoint(768, 256));
            // l1 is the top trapezoid, 1024 wide at the frame and 512 wide at y=256.
            l1.add(CollageFactory.createScaledPoint(256, 256));
            // No point here is grouped, so each inner corner is written out in every cell that
            // uses it; (256, 256), for example, appears in l1, l2 and l5.
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createScaledPoint(0, 0));
            l2.add(CollageFactory.createScaledPoint(256, 256));
            l2.add(CollageFactory.createScaledPoint(256, 768));
            l2.add(CollageFactory.createScaledPoint(0, 1024));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createScaledPoint(1024, 0));
            l3.add(CollageFactory.createScaledPoint(1024, 1024));
            l3.add(CollageFactory.createScaledPoint(768, 768));
            l3.add(CollageFactory.createScaledPoint(768, 256));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createScaledPoint(256, 768));
            l4.add(CollageFactory.createScaledPoint(768, 768));
            l4.add(CollageFactory.createScaledPoint(1024, 1024));
            l4.add(CollageFactory.createScaledPoint(0, 1024));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            // The centre l5 has area 512 x 512 = 262,144 and each trapezoid has (1024 + 512) / 2 x
            // 256 = 196,608. 262,144 + 4 x 196,608 = 1,048,576 = 1024 x 1024, so the five cells
            // tile the frame.
            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createScaledPoint(256, 256));
            l5.add(CollageFactory.createScaledPoint(768, 256));
            l5.add(CollageFactory.createScaledPoint(768, 768));
            l5.add(CollageFactory.createScaledPoint(256, 768));
            // Unlike the masked centres, this l5 has no mask, is not hidden and passes 10 like the
            // outer cells.
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_n_2", BitmapRes.FillMode.TITLE, "g5_n_2_icon", infos, padding, 5, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // Three equal columns at 1020 and 2040. The left column is full height and the other
            // two are each split at 1530.
            l1.add(CollageFactory.createPoint(0, 0));
            // x=1020 carries first value 1 and x=2040 first value 2. (1020, 0) and (1020, 3060)
            // reappear in l2 and l3 because l1's whole right edge is the divider.
            l1.add(CollageFactory.createPointWithGroup(1020, 0, 1, 0));
            l1.add(CollageFactory.createPointWithGroup(1020, 3060, 1, 0));
            l1.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(1020, 0, 1, 0));
            l2.add(CollageFactory.createPointWithGroup(2040, 0, 2, 0));
            // The middle column's cut at y=1530 carries second value 1 and the right column's cut
            // at the same height carries 2. So (2040, 1530) is (2, 1) in l2 and l3 but (2, 2) in
            // l4 and l5.
            l2.add(CollageFactory.createPointWithGroup(2040, 1530, 2, 1));
            l2.add(CollageFactory.createPointWithGroup(1020, 1530, 1, 1));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(1020, 1530, 1, 1));
            l3.add(CollageFactory.createPointWithGroup(2040, 1530, 2, 1));
            l3.add(CollageFactory.createPointWithGroup(2040, 3060, 2, 0));
            l3.add(CollageFactory.createPointWithGroup(1020, 3060, 1, 0));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(2040, 0, 2, 0));
            l4.add(CollageFactory.createPoint(3060, 0));
            // (3060, 1530) uses 0 for the frame and 2 for the right column's cut, matching the
            // form of (2040, 1530) in l4 and l5.
            l4.add(CollageFactory.createPointWithGroup(3060, 1530, 0, 2));
            l4.add(CollageFactory.createPointWithGroup(2040, 1530, 2, 2));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(2040, 1530, 2, 2));
            l5.add(CollageFactory.createPointWithGroup(3060, 1530, 0, 2));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(2040, 3060, 2, 0));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            // Area check: 1020 x 3060 for l1 plus four 1020 by 1530 cells gives 3060 x 3060.
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_10", BitmapRes.FillMode.TITLE, "g5_10_icon", infos, padding, 6, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // The top and middle bands are both split at x=1530, numbered 1 in the top band and 2
            // in the middle band. The bottom strip l5 spans the full width and only touches the
            // y=2040 divider at the frame.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPointWithGroup(1530, 0, 1, 0));
            // (1530, 1020) is (1, 1) here and in l2, and (2, 1) in l3 and l4: the same coordinates
            // under two first values.
            l1.add(CollageFactory.createPointWithGroup(1530, 1020, 1, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 1020, 0, 1));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(1530, 0, 1, 0));
            l2.add(CollageFactory.createPoint(3060, 0));
            l2.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 1));
            l2.add(CollageFactory.createPointWithGroup(1530, 1020, 1, 1));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(0, 1020, 0, 1));
            l3.add(CollageFactory.createPointWithGroup(1530, 1020, 2, 1));
            l3.add(CollageFactory.createPointWithGroup(1530, 2040, 2, 2));
            // (0, 2040) and (3060, 2040) are shared with l5, whose top edge has no vertex at
            // x=1530; the middle band's (1530, 2040) lies partway along it.
            l3.add(CollageFactory.createPointWithGroup(0, 2040, 0, 2));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(1530, 1020, 2, 1));
            l4.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 1));
            l4.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 2));
            l4.add(CollageFactory.createPointWithGroup(1530, 2040, 2, 2));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(0, 2040, 0, 2));
            l5.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 2));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            // Four 1530 by 1020 cells and one 3060 by 1020 strip: 4 x 1,560,600 + 3,121,200 =
            // 9,363,600.
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_16", BitmapRes.FillMode.TITLE, "g5_16_icon", infos, padding, 7, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // A 2040 square sits at the top-left with a 1020-wide strip beside it. The bottom band
            // is cut into thirds with dividers numbered 2 (x=1020) and 3 (x=2040), because the
            // x=2040 divider above is already numbered 1. As a result, (2040, 2040) is group (1,
            // 1) in l1 and l2 but group (3, 1) in l4 and l5.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPointWithGroup(2040, 0, 1, 0));
            l1.add(CollageFactory.createPointWithGroup(2040, 2040, 1, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 2040, 0, 1));
            // l1 is a 2040 square, and l2 beside it is 1020 wide and 2040 tall. Their shared edge
            // x=2040 keeps first value 1 at both ends.
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(2040, 0, 1, 0));
            l2.add(CollageFactory.createPoint(3060, 0));
            l2.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 1));
            l2.add(CollageFactory.createPointWithGroup(2040, 2040, 1, 1));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(0, 2040, 0, 1));
            l3.add(CollageFactory.createPointWithGroup(1020, 2040, 2, 1));
            l3.add(CollageFactory.createPointWithGroup(1020, 3060, 2, 0));
            l3.add(CollageFactory.createPoint(0, 3060));
            // l3, l4 and l5 are 1020 squares. 2040 x 2040 + 1020 x 2040 + 3 x 1020 x 1020 =
            // 9,363,600, so the cells fill the frame.
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(1020, 2040, 2, 1));
            // (2040, 2040) closes four cells, l1, l2, l4 and l5, under two groups; l3 does not
            // touch it.
            l4.add(CollageFactory.createPointWithGroup(2040, 2040, 3, 1));
            l4.add(CollageFactory.createPointWithGroup(2040, 3060, 3, 0));
            l4.add(CollageFactory.createPointWithGroup(1020, 3060, 2, 0));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(2040, 2040, 3, 1));
            l5.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 1));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(2040, 3060, 3, 0));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_5", BitmapRes.FillMode.TITLE, "g5_5_icon", infos, padding, 8, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // The left column runs 0..2040 at full height. The right column is stacked in quarters
            // at 765, 1530 and 2295, with its horizontal dividers numbered 1 to 3 from the top.
            l1.add(CollageFactory.createPoint(0, 0));
            // l1's right edge is one segment from (2040, 0) to (2040, 3060). The right column's
            // corners at 765, 1530 and 2295 lie along it without being vertices of l1.
            l1.add(CollageFactory.createPointWithGroup(2040, 0, 1, 0));
            l1.add(CollageFactory.createPointWithGroup(2040, 3060, 1, 0));
            l1.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(2040, 0, 1, 0));
            l2.add(CollageFactory.createPoint(3060, 0));
            l2.add(CollageFactory.createPointWithGroup(3060, 765, 0, 1));
            l2.add(CollageFactory.createPointWithGroup(2040, 765, 1, 1));
            // Each right-column cell is 1020 wide and 765 tall, so 2040 x 3060 + 4 x 1020 x 765
            // fills the 3060 square exactly.
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(2040, 765, 1, 1));
            l3.add(CollageFactory.createPointWithGroup(3060, 765, 0, 1));
            l3.add(CollageFactory.createPointWithGroup(3060, 1530, 0, 2));
            l3.add(CollageFactory.createPointWithGroup(2040, 1530, 1, 2));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(2040, 1530, 1, 2));
            l4.add(CollageFactory.createPointWithGroup(3060, 1530, 0, 2));
            l4.add(CollageFactory.createPointWithGroup(3060, 2295, 0, 3));
            l4.add(CollageFactory.createPointWithGroup(2040, 2295, 1, 3));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(2040, 2295, 1, 3));
            l5.add(CollageFactory.createPointWithGroup(3060, 2295, 0, 3));
            l5.add(CollageFactory.createPoint(3060, 3060));
            // (2040, 3060) carries (1, 0) here and in l1, closing the x=2040 divider at the bottom
            // of the frame.
            l5.add(CollageFactory.createPointWithGroup(2040, 3060, 1, 0));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_6", BitmapRes.FillMode.TITLE, "g5_6_icon", infos, padding, 9, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // The top band is split at x=1020, the middle band is full width, and the bottom band
            // is split at x=2040. The two vertical dividers are numbered 1 and 2.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPointWithGroup(1020, 0, 1, 0));
            // l1 is a 1020 square and l2 a 2040 by 1020 strip. Their shared corner (1020, 1020) is
            // grouped (1, 1), but l3's top edge passes under it with no vertex there.
            l1.add(CollageFactory.createPointWithGroup(1020, 1020, 1, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 1020, 0, 1));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(1020, 0, 1, 0));
            l2.add(CollageFactory.createPoint(3060, 0));
            l2.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 1));
            l2.add(CollageFactory.createPointWithGroup(1020, 1020, 1, 1));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(0, 1020, 0, 1));
            // l3 spans the full width with only frame corners, so every one of its points carries
            // 0 as first value.
            l3.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 1));
            l3.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 2));
            l3.add(CollageFactory.createPointWithGroup(0, 2040, 0, 2));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(0, 2040, 0, 2));
            // The bottom band mirrors the top: l4 is 2040 by 1020 and l5 a 1020 square. Turning
            // the layout 180 degrees about (1530, 1530) maps l1 onto l5 and l2 onto l4.
            l4.add(CollageFactory.createPointWithGroup(2040, 2040, 2, 2));
            l4.add(CollageFactory.createPointWithGroup(2040, 3060, 2, 0));
            l4.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(2040, 2040, 2, 2));
            l5.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 2));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(2040, 3060, 2, 0));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_3", BitmapRes.FillMode.TITLE, "g5_3_icon", infos, padding, 10, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // Group numbers follow no spatial order here: the y=2040 divider is 1 and the shorter
            // y=1020 divider on the right is 2. The bottom band's top edge runs from (1020, 2040)
            // to (3060, 2040) straight under (2040, 2040), which belongs only to l1 and l3.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPointWithGroup(2040, 0, 1, 0));
            l1.add(CollageFactory.createPointWithGroup(2040, 2040, 1, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 2040, 0, 1));
            // l1 is a 2040 square, and (2040, 1020) sits midway along its right edge, belonging
            // only to l2 and l3.
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(2040, 0, 1, 0));
            l2.add(CollageFactory.createPoint(3060, 0));
            l2.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 2));
            l2.add(CollageFactory.createPointWithGroup(2040, 1020, 1, 2));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(2040, 1020, 1, 2));
            l3.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 2));
            l3.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 1));
            l3.add(CollageFactory.createPointWithGroup(2040, 2040, 1, 1));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(0, 2040, 0, 1));
            // x=1020 takes first value 2 because 1 is already the x=2040 divider; both bottom-band
            // cells repeat it at (1020, 2040) and (1020, 3060).
            l4.add(CollageFactory.createPointWithGroup(1020, 2040, 2, 1));
            l4.add(CollageFactory.createPointWithGroup(1020, 3060, 2, 0));
            l4.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(1020, 2040, 2, 1));
            l5.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 1));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(1020, 3060, 2, 0));
            // l2, l3 and l4 are 1020 squares and l5 is 2040 by 1020, so 2040 x 2040 + 3 x 1020 x
            // 1020 + 2040 x 1020 = 9,363,600.
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_7", BitmapRes.FillMode.TITLE, "g5_7_icon", infos, padding, 11, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // The left column at 1020 is split at 2040. Two cells sit on the upper right at height
            // 1020, and l5 is the large 2040 by 2040 block below them.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPointWithGroup(1020, 0, 1, 0));
            // l1 runs 0..2040 down the left column and l2 closes it below. Their shared y=2040 cut
            // is grouped (0, 1) at the frame and (1, 1) at x=1020.
            l1.add(CollageFactory.createPointWithGroup(1020, 2040, 1, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 2040, 0, 1));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(0, 2040, 0, 1));
            l2.add(CollageFactory.createPointWithGroup(1020, 2040, 1, 1));
            l2.add(CollageFactory.createPointWithGroup(1020, 3060, 1, 0));
            l2.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(1020, 0, 1, 0));
            l3.add(CollageFactory.createPointWithGroup(2040, 0, 2, 0));
            // The upper-right cut at y=1020 uses second value 2 and x=2040 uses first value 2, so
            // (2040, 1020) is (2, 2) in l3 and l4.
            l3.add(CollageFactory.createPointWithGroup(2040, 1020, 2, 2));
            l3.add(CollageFactory.createPointWithGroup(1020, 1020, 1, 2));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(2040, 0, 2, 0));
            l4.add(CollageFactory.createPoint(3060, 0));
            l4.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 2));
            l4.add(CollageFactory.createPointWithGroup(2040, 1020, 2, 2));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            // l5 starts at (1020, 1020), shared with l3. Its left edge runs down past l1's (1020,
            // 2040) and its top edge past l4's (2040, 1020), and neither of those is a vertex of
            // l5.
            l5.add(CollageFactory.createPointWithGroup(1020, 1020, 1, 2));
            l5.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 2));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(1020, 3060, 1, 0));
            // Area check: 1020 x 2040 + 1020 x 1020 + 2 x 1020 x 1020 + 2040 x 2040 = 9,363,600.
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_15", BitmapRes.FillMode.TITLE, "g5_15_icon", infos, padding, 12, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            l1.add(CollageFactory.createPoint(0, 0));
            // Uneven split: the horizontal at 1167 runs across the frame. Above it the column
            // divider is at 1105; below it the divider is at 1891, with a further horizontal at
            // 2113 on the right. Frame corners here appear both as plain createPoint and as group
            // (0, 0).
            l1.add(CollageFactory.createPointWithGroup(1105, 0, 1, 0));
            // (1105, 1167) belongs to l1 and l2. l3's top edge runs from (0, 1167) to (1891, 1167)
            // straight under it, with no vertex there.
            l1.add(CollageFactory.createPointWithGroup(1105, 1167, 1, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 1167, 0, 1));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(1105, 0, 1, 0));
            l2.add(CollageFactory.createPointWithGroup(3060, 0, 0, 0));
            l2.add(CollageFactory.createPointWithGroup(3060, 1167, 0, 1));
            l2.add(CollageFactory.createPointWithGroup(1105, 1167, 1, 1));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(0, 1167, 0, 1));
            // x=1891 carries first value 2 and y=2113 second value 2. The right column's corners
            // (1891, 1167), (1891, 2113) and (3060, 2113) each appear in two cells.
            l3.add(CollageFactory.createPointWithGroup(1891, 1167, 2, 1));
            l3.add(CollageFactory.createPointWithGroup(1891, 3060, 2, 0));
            l3.add(CollageFactory.createPointWithGroup(0, 3060, 0, 0));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(1891, 1167, 2, 1));
            l4.add(CollageFactory.createPointWithGroup(3060, 1167, 0, 1));
            l4.add(CollageFactory.createPointWithGroup(3060, 2113, 0, 2));
            // Cell sizes are l1 1105 by 1167, l2 1955 by 1167, l3 1891 by 1893, l4 1169 by 946 and
            // l5 1169 by 947. The 3060 x 1167 top band plus the 3060 x 1893 below fills the frame.
            l4.add(CollageFactory.createPointWithGroup(1891, 2113, 2, 2));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(1891, 2113, 2, 2));
            l5.add(CollageFactory.createPointWithGroup(3060, 2113, 0, 2));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(1891, 3060, 2, 0));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_25", BitmapRes.FillMode.TITLE, "g5_25_icon", infos, padding, 13, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            l1.add(CollageFactory.createPoint(0, 0));
            // The top strip ends at 936 and the bottom strip starts at 2081. The middle band is
            // cut into three columns at 1022 and 2055, numbered 1 and 2.
            l1.add(CollageFactory.createPointWithGroup(3060, 0, 0, 0));
            // l1 is the full-width top strip, 936 tall. The middle columns' corners (1022, 936)
            // and (2055, 936) lie along its bottom edge without being its vertices.
            l1.add(CollageFactory.createPointWithGroup(3060, 936, 0, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 936, 0, 1));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(0, 936, 0, 1));
            l2.add(CollageFactory.createPointWithGroup(1022, 936, 1, 1));
            l2.add(CollageFactory.createPointWithGroup(1022, 2081, 1, 2));
            l2.add(CollageFactory.createPointWithGroup(0, 2081, 0, 2));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(1022, 936, 1, 1));
            l3.add(CollageFactory.createPointWithGroup(2055, 936, 2, 1));
            // The middle columns are 1022, 1033 and 1005 wide and 1145 tall (2081 - 936), so the
            // cuts sit near thirds but not on them.
            l3.add(CollageFactory.createPointWithGroup(2055, 2081, 2, 2));
            l3.add(CollageFactory.createPointWithGroup(1022, 2081, 1, 2));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(2055, 936, 2, 1));
            l4.add(CollageFactory.createPointWithGroup(3060, 936, 0, 1));
            l4.add(CollageFactory.createPointWithGroup(3060, 2081, 0, 2));
            l4.add(CollageFactory.createPointWithGroup(2055, 2081, 2, 2));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(0, 2081, 0, 2));
            // l5 is the bottom strip, 3060 by 979; its top edge repeats (0, 2081) from l2 and
            // (3060, 2081) from l4.
            l5.add(CollageFactory.createPointWithGroup(3060, 2081, 0, 2));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(0, 3060, 0, 0));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_17", BitmapRes.FillMode.TITLE, "g5_17_icon", infos, padding, 14, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            l1.add(CollageFactory.createPoint(0, 0));
            // Both column dividers are slanted. The top band is cut from (1970, 0) to (1689, 1020)
            // and the bottom band from (1346, 2040) to (1053, 3060). Both ends of each cut are
            // grouped and repeated in the neighbouring cell, so moving a cut means editing both
            // copies of each end.
            l1.add(CollageFactory.createPointWithGroup(1970, 0, 1, 0));
            l1.add(CollageFactory.createPointWithGroup(1689, 1020, 1, 1));
            // l1 narrows from 1970 at the top to 1689 at y=1020, and l2 widens from 1090 to 1371,
            // so the band totals 3060 at every height.
            l1.add(CollageFactory.createPointWithGroup(0, 1020, 0, 1));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(1970, 0, 1, 0));
            l2.add(CollageFactory.createPoint(3060, 0));
            l2.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 1));
            l2.add(CollageFactory.createPointWithGroup(1689, 1020, 1, 1));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(0, 1020, 0, 1));
            // l3 is the uncut middle band, 3060 by 1020, whose four frame corners are grouped on
            // the two horizontals.
            l3.add(CollageFactory.createPointWithGroup(3060, 1020, 0, 1));
            l3.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 2));
            l3.add(CollageFactory.createPointWithGroup(0, 2040, 0, 2));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(0, 2040, 0, 2));
            l4.add(CollageFactory.createPointWithGroup(1346, 2040, 2, 2));
            // The lower cut moves 293 left over its 1020 drop while the upper moves 281, so the
            // two slanted cuts lean the same way by close but unequal amounts.
            l4.add(CollageFactory.createPointWithGroup(1053, 3060, 2, 0));
            l4.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(1346, 2040, 2, 2));
            l5.add(CollageFactory.createPointWithGroup(3060, 2040, 0, 2));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(1053, 3060, 2, 0));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            // Top-band check: (1970 + 1689) / 2 x 1020 + (1090 + 1371) / 2 x 1020 = 1,866,090 +
            // 1,255,110 = 3,121,200 = 3060 x 1020.
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_18", BitmapRes.FillMode.TITLE, "g5_18_icon", infos, padding, 15, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // The horizontal dividers are slanted. The upper one falls from y=1169 at x=0 to 870
            // at x=3060, and the interior corners lie on that line: at x=986, 1169 - 299 * 986 /
            // 3060 is about 1073. If an end point moves, the middle corners need recomputing or
            // the edge will kink.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPointWithGroup(3060, 0, 0, 0));
            l1.add(CollageFactory.createPointWithGroup(3060, 870, 0, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 1169, 0, 1));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(0, 1169, 0, 1));
            // Every grouped point in this template uses first value 0, including the column
            // corners at x=986 and x=1998. Only the second value separates the upper divider (1)
            // from the lower (2).
            l2.add(CollageFactory.createPointWithGroup(986, 1073, 0, 1));
            l2.add(CollageFactory.createPointWithGroup(986, 2028, 0, 2));
            // The lower divider rises from 1932 at x=0 to 2230 at x=3060. At x=986, 1932 + 298 *
            // 986 / 3060 is about 2028, which matches the corner shared by l2 and l3.
            l2.add(CollageFactory.createPointWithGroup(0, 1932, 0, 2));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(986, 1073, 0, 1));
            // At x=1998 the upper line gives 1169 - 299 x 1998 / 3060, about 974, and the lower
            // gives 1932 + 298 x 1998 / 3060, about 2127. The stored 975 and 2126 sit within a
            // pixel of these.
            l3.add(CollageFactory.createPointWithGroup(1998, 975, 0, 1));
            l3.add(CollageFactory.createPointWithGroup(1998, 2126, 0, 2));
            l3.add(CollageFactory.createPointWithGroup(986, 2028, 0, 2));
            // The middle columns are 986, 1012 and 1062 wide. l2, l3 and l4 are each cut top and
            // bottom by the slanted lines, so none of them is a rectangle.
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(1998, 975, 0, 1));
            l4.add(CollageFactory.createPointWithGroup(3060, 870, 0, 1));
            l4.add(CollageFactory.createPointWithGroup(3060, 2230, 0, 2));
            l4.add(CollageFactory.createPointWithGroup(1998, 2126, 0, 2));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(0, 1932, 0, 2));
            l5.add(CollageFactory.createPointWithGroup(3060, 2230, 0, 2));
            // l5 shares only the two frame ends of the lower divider. Its top edge is one straight
            // segment from (0, 1932) to (3060, 2230), passing the corners at 986 and 1998.
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(0, 3060, 0, 0));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_19", BitmapRes.FillMode.TITLE, "g5_19_icon", infos, padding, 16, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // Mirror of the previous template: the upper divider rises from 829 to 1126 and the
            // lower one falls from 2188 to 1889. At x=1058 the lines give about 932 and 2085, so
            // the stored 933 and 2084 sit within a pixel of them.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPointWithGroup(3060, 0, 0, 0));
            l1.add(CollageFactory.createPointWithGroup(3060, 1126, 0, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 829, 0, 1));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(0, 829, 0, 1));
            // As in the previous template, every grouped point uses first value 0, with 1 on the
            // upper divider and 2 on the lower.
            l2.add(CollageFactory.createPointWithGroup(1058, 933, 0, 1));
            l2.add(CollageFactory.createPointWithGroup(1058, 2084, 0, 2));
            l2.add(CollageFactory.createPointWithGroup(0, 2188, 0, 2));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(1058, 933, 0, 1));
            // At x=2070 the upper line gives 829 + 297 x 2070 / 3060, about 1030, and the lower
            // gives 2188 - 299 x 2070 / 3060, about 1986. The stored 1031 and 1986 match within a
            // pixel.
            l3.add(CollageFactory.createPointWithGroup(2070, 1031, 0, 1));
            l3.add(CollageFactory.createPointWithGroup(2070, 1986, 0, 2));
            l3.add(CollageFactory.createPointWithGroup(1058, 2084, 0, 2));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(2070, 1031, 0, 1));
            // The columns are 1058, 1012 and 990 wide, close to the previous template's 986, 1012
            // and 1062 in reverse order.
            l4.add(CollageFactory.createPointWithGroup(3060, 1126, 0, 1));
            l4.add(CollageFactory.createPointWithGroup(3060, 1889, 0, 2));
            l4.add(CollageFactory.createPointWithGroup(2070, 1986, 0, 2));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(0, 2188, 0, 2));
            // (3060, 1889) is the lower end of the falling divider on the right frame, shared by
            // l4 and l5.
            l5.add(CollageFactory.createPointWithGroup(3060, 1889, 0, 2));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(0, 3060, 0, 0));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_20", BitmapRes.FillMode.TITLE, "g5_20_icon", infos, padding, 17, vSpacing));
        }

        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // The horizontal at 1551 lies just below half. Above it, two slanted cuts run from
            // (869, 0) to (1060, 1551) and from (2184, 0) to (1992, 1551). Below it, one cut runs
            // from (1593, 1551) to (1324, 3060), numbered 3 so it differs from the two above.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPointWithGroup(869, 0, 1, 0));
            // l1 widens from 869 at the top to 1060 at y=1551 and l3 from 876 to 1068, while l2
            // between them narrows from 1315 to 932.
            l1.add(CollageFactory.createPointWithGroup(1060, 1551, 1, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 1551, 0, 1));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(869, 0, 1, 0));
            l2.add(CollageFactory.createPointWithGroup(2184, 0, 2, 0));
            l2.add(CollageFactory.createPointWithGroup(1992, 1551, 2, 1));
            l2.add(CollageFactory.createPointWithGroup(1060, 1551, 1, 1));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(2184, 0, 2, 0));
            l3.add(CollageFactory.createPointWithGroup(3060, 0, 0, 0));
            l3.add(CollageFactory.createPointWithGroup(3060, 1551, 0, 1));
            l3.add(CollageFactory.createPointWithGroup(1992, 1551, 2, 1));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(0, 1551, 0, 1));
            // The lower cut starts at (1593, 1551), between the upper cuts' feet at 1060 and 1992,
            // and leans 269 to the left by the bottom frame.
            l4.add(CollageFactory.createPointWithGroup(1593, 1551, 3, 1));
            // (1060, 1551) and (1992, 1551) lie along l4's and l5's top edges without being their
            // vertices.
            l4.add(CollageFactory.createPointWithGroup(1324, 3060, 3, 0));
            l4.add(CollageFactory.createPointWithGroup(0, 3060, 0, 0));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(1593, 1551, 3, 1));
            l5.add(CollageFactory.createPointWithGroup(3060, 1551, 0, 1));
            l5.add(CollageFactory.createPoint(3060, 3060));
            l5.add(CollageFactory.createPointWithGroup(1324, 3060, 3, 0));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            // The upper band is 1551 tall and the lower 1509, since 3060 - 1551 = 1509.
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_21", BitmapRes.FillMode.TITLE, "g5_21_icon", infos, padding, 18, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // No grouped points are used here. l3 is a diamond with corners at 694 and 2365 around
            // the centre 1530. The outer pieces meet it and the frame at (2224, 0), (3060, 2224),
            // (834, 3060) and (0, 835), so each of those points must match in both cells that use
            // it.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPoint(2224, 0));
            // l1's edge from (2224, 0) to (694, 1530) has slope -1, so it passes through the
            // diamond's top corner (1530, 694) and runs along the diamond's upper-left side.
            l1.add(CollageFactory.createPoint(694, 1530));
            l1.add(CollageFactory.createPoint(0, 835));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPoint(2224, 0));
            l2.add(CollageFactory.createPoint(3060, 0));
            // l2's edge from (3060, 2224) to (1530, 694) also moves one for one and passes about
            // (2365, 1529), next to the diamond's right corner. Each outer piece extends one
            // diamond side to the frame, which gives a pinwheel.
            l2.add(CollageFactory.createPoint(3060, 2224));
            l2.add(CollageFactory.createPoint(1530, 694));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            // The diamond is listed third, so it takes index 2 in infos, and it is neither masked
            // nor hidden.
            l3.add(CollageFactory.createPoint(1530, 694));
            // Each diamond side spans about 835 in each direction, from 694 to 1530 and from 1530
            // to 2365.
            l3.add(CollageFactory.createPoint(2365, 1530));
            l3.add(CollageFactory.createPoint(1530, 2365));
            l3.add(CollageFactory.createPoint(694, 1530));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPoint(2365, 1530));
            l4.add(CollageFactory.createPoint(3060, 2224));
            l4.add(CollageFactory.createPoint(3060, 3060));
            l4.add(CollageFactory.createPoint(834, 3060));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPoint(0, 835));
            // l5's edge from (0, 835) to (1530, 2365) has slope 1 and passes (694, 1529), within a
            // pixel of the diamond's left corner.
            l5.add(CollageFactory.createPoint(1530, 2365));
            l5.add(CollageFactory.createPoint(834, 3060));
            l5.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_22", BitmapRes.FillMode.TITLE, "g5_22_icon", infos, padding, 19, vSpacing));
        }

        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // Pinwheel layout: four cells wrap a centre square spanning 965..2094, with side 1129.
            // The left and top pieces are 965 thick and the right and bottom ones are 966, since
            // 3060 - 2094 = 966.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPointWithGroup(965, 0, 1, 0));
            // x=965 has first value 1 and x=2094 first value 2; y=2094 has second value 1 and
            // y=965 second value 2.
            l1.add(CollageFactory.createPointWithGroup(965, 2094, 1, 1));
            l1.add(CollageFactory.createPointWithGroup(0, 2094, 0, 1));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPointWithGroup(965, 0, 1, 0));
            l2.add(CollageFactory.createPoint(3060, 0));
            l2.add(CollageFactory.createPointWithGroup(3060, 965, 0, 2));
            // l2 is 2095 wide and 965 tall. (965, 965) is shared by l2 and l3 only, since l1's
            // right edge runs past it from 0 to 2094.
            l2.add(CollageFactory.createPointWithGroup(965, 965, 1, 2));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPointWithGroup(965, 965, 1, 2));
            l3.add(CollageFactory.createPointWithGroup(2094, 965, 2, 2));
            l3.add(CollageFactory.createPointWithGroup(2094, 2094, 2, 1));
            l3.add(CollageFactory.createPointWithGroup(965, 2094, 1, 1));
            // The centre l3 is listed third, and each of its corners also belongs to exactly one
            // outer cell: l2, l4, l5 and l1 in turn.
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPointWithGroup(2094, 965, 2, 2));
            l4.add(CollageFactory.createPointWithGroup(3060, 965, 0, 2));
            l4.add(CollageFactory.createPoint(3060, 3060));
            l4.add(CollageFactory.createPointWithGroup(2094, 3060, 2, 0));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPointWithGroup(0, 2094, 0, 1));
            l5.add(CollageFactory.createPointWithGroup(2094, 2094, 2, 1));
            l5.add(CollageFactory.createPointWithGroup(2094, 3060, 2, 0));
            l5.add(CollageFactory.createPoint(0, 3060));
            // Area check: 965 x 2094 + 2095 x 965 + 966 x 2095 + 2094 x 966 + 1129 x 1129 =
            // 9,363,600, the full 3060 square.
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_23", BitmapRes.FillMode.TITLE, "g5_23_icon", infos, padding, 20, vSpacing));
        }
        {
            List<CollageCell> infos = new ArrayList<>();
            List<CollagePoint> l1 = new ArrayList<>();
            // Four corner triangles of three points each surround a diamond through the edge
            // midpoints at 1530. Cells therefore need not be four-sided; l3 keeps four points and
            // the triangles keep three.
            l1.add(CollageFactory.createPoint(0, 0));
            l1.add(CollageFactory.createPoint(1530, 0));
            // Each corner triangle is half of a 1530 square, 1,170,450 in area, and the diamond is
            // half the frame, 4,681,800. 4 x 1,170,450 + 4,681,800 = 9,363,600.
            l1.add(CollageFactory.createPoint(0, 1530));
            infos.add(new CollageCell(l1, 10, vSpacing, hSpacing));

            List<CollagePoint> l2 = new ArrayList<>();
            l2.add(CollageFactory.createPoint(1530, 0));
            l2.add(CollageFactory.createPoint(3060, 0));
            l2.add(CollageFactory.createPoint(3060, 1530));
            infos.add(new CollageCell(l2, 10, vSpacing, hSpacing));

            List<CollagePoint> l3 = new ArrayList<>();
            l3.add(CollageFactory.createPoint(1530, 0));
            // The diamond's vertices are the four edge midpoints, each shared with two triangles.
            // The diamond sits at index 2, between the top and bottom triangles.
            l3.add(CollageFactory.createPoint(3060, 1530));
            l3.add(CollageFactory.createPoint(1530, 3060));
            l3.add(CollageFactory.createPoint(0, 1530));
            infos.add(new CollageCell(l3, 10, vSpacing, hSpacing));

            List<CollagePoint> l4 = new ArrayList<>();
            l4.add(CollageFactory.createPoint(3060, 1530));
            l4.add(CollageFactory.createPoint(3060, 3060));
            l4.add(CollageFactory.createPoint(1530, 3060));
            infos.add(new CollageCell(l4, 10, vSpacing, hSpacing));

            List<CollagePoint> l5 = new ArrayList<>();
            l5.add(CollageFactory.createPoint(0, 1530));
            l5.add(CollageFactory.createPoint(1530, 3060));
            l5.add(CollageFactory.createPoint(0, 3060));
            infos.add(new CollageCell(l5, 10, vSpacing, hSpacing));
            // Index 21 closes the run of 22 templates, so a block appended after this one would
            // pass 22.
            container.add(CollageFactory.createCategoryCollageWithIcon("g5_24", BitmapRes.FillMode.TITLE, "g5_24_icon", infos, padding, 21, vSpacing));
        }
    }
}
