/*
 * Builds CollageCell polygons in a 3060-unit square and checks how they turn into rectangles,
 * scaled paths and mask bitmaps. It also checks that LayoutParser, reading layout XML into a
 * CollageProject, applies the project's gap to the cells it creates.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.collage.info.point.CollagePoint;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

/** Cells as polygons in the 3060 space: rects, gap and margin, paths, masks and the layout file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageCellTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the arguments as x,y pairs in order; an odd count throws
     * ArrayIndexOutOfBoundsException when it reads xy[i + 1].
     */
    private static List<CollagePoint> points(int... xy) {
        List<CollagePoint> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            CollagePoint p = new CollagePoint();
            p.setPoint(new Point(xy[i], xy[i + 1]));
            points.add(p);
        }
        return points;
    }

    @Test
    public void rectIsTheBoundsOfThePolygon() {
        CollageCell cell = new CollageCell(points(1530, 0, 3060, 1530, 1530, 3060, 0, 1530), 0, 3060, 3060);
        // For a diamond touching all four canvas edges, the bounds are the whole canvas.
        assertEquals(new Rect(0, 0, 3060, 3060), cell.getRect(1));
    }

    @Test
    public void marginInsetsBorderEdgesAndHalfTheGapInnerEdges() {
        // left half of the canvas, listed counter-clockwise: the inset does not depend on winding
        CollageCell cell = new CollageCell(points(0, 0, 0, 3060, 1530, 3060, 1530, 0), 0, 3060, 3060);
        cell.setMargin(100);
        cell.setGap(60);
        // Worked example: edges on the canvas border move in by the margin, giving 0+100, 0+100
        // and 3060-100=2960. The inner edge at 1530 moves in by half the gap, 1530-30=1500.
        assertEquals(new Rect(100, 100, 1500, 2960), cell.getRect(1));
        // Argument 0 gives the raw polygon bounds and ignores margin and gap.
        assertEquals(new Rect(0, 0, 1530, 3060), cell.getRect(0));
    }

    @Test
    public void pathStartsAtTheCellOriginAndIsScaled() {
        CollageCell cell = new CollageCell(points(1000, 500, 2000, 500, 2000, 1500, 1000, 1500), 0, 3060, 3060);
        Rect rect = cell.getRect(1);
        RectF bounds = new RectF();
        // Points from 1000 to 2000 minus the rect origin (1000, 500) give 0 to 1000, and scaling
        // by 0.1 gives 0 to 100 on each axis.
        cell.createPath(0.1f, 0.1f, rect.left, rect.top, 1).computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 100, 100), bounds);
    }

    @Test
    public void maskCellsLoadTheirMaskAndPolygonCellsNone() {
        // The constructor with a mask takes an asset path, and loadBitmap returns that mask. The
        // plain polygon constructor has none, so it returns null.
        CollageCell masked = new CollageCell(points(0, 0, 10, 0, 10, 10), 0, 3060, 3060, "collageinfo/5pics/mask/circle.png", context);
        assertNotNull(masked.loadBitmap(context));
        assertNull(new CollageCell(points(0, 0, 10, 0, 10, 10), 0, 3060, 3060).loadBitmap(context));
    }

    @Test
    public void parserReadsCellsWithMasksAndTheProjectGap() throws Exception {
        CollageProject project = new CollageProject();
        project.setContext(context);
        project.setGap(40);
        String xml = "<layout><cell points=\"0,0 1530,0 1530,3060 0,3060\"/>"
                + "<cell points=\"1530,0 3060,0 3060,3060 1530,3060\" mask=\"collageinfo/2pics/mask/img1.png\"/></layout>";
        LayoutParser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), project);
        assertEquals(2, project.getItems().size());
        // A project gap of 40 moves the inner left edge at 1530 right by half the gap, to 1550.
        // Edges on the canvas border stay put because no margin is set.
        assertEquals(new Rect(1550, 0, 3060, 3060), project.getItems().get(1).getRect(1));
        assertTrue(project.getItems().get(1).loadBitmap(context) != null);
        assertNull(project.getItems().get(0).loadBitmap(context));
    }
}
