/*
 * Holds one collage cell's outline and turns it into geometry for drawing. insetPolygon does the
 * main work: it shrinks the stored vertex list by the gap and margin times a border scale. getRect
 * (the bounding box) and createPath (the outline shifted to a local origin and scaled) both build
 * on it, so they always agree for the same borderScale. loadBitmap supplies the optional mask
 * image. Gap and margin are set after construction and are read each time the geometry is
 * computed.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.ads2.IconFileLoader;
import editor.photo.grid.layout.maker.collage.collagestar.collage.info.point.CollagePoint;

/**
 * One photo cell of a collage layout: a polygon in the 3060 x 3060 layout space, optionally
 * clipped by an alpha mask asset. Edges on the layout's border move inward by the margin, other
 * edges by half the gap, so two neighbours end one gap apart.
 */
public class CollageCell {
    /**
     * Side length of the layout. An edge whose two ends both sit at 0, or both at SPACE, on one
     * axis counts as the layout's outer border.
     */
    public static final int SPACE = 3060;
    private final List<CollagePoint> points;
    private final int type;
    private final int width;
    private final int height;
    private String maskAsset;
    private Context context;
    /**
     * Both values are in layout units and are multiplied by borderScale when applied. When both
     * are 0, the polygon is left as given.
     */
    private int gap = 0;
    private int margin = 0;
    private boolean floating;
    private boolean resizable = true;
    private boolean overlay;
    private boolean adjustable = true;
    private boolean visible = true;

    public CollageCell(List<CollagePoint> points, int type, int width, int height) {
        this.points = points;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public CollageCell(List<CollagePoint> points, int type, int width, int height, String maskAsset, Context context) {
        this(points, type, width, height);
        this.maskAsset = maskAsset;
        this.context = context;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setFloating(boolean floating) {
        this.floating = floating;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

    public void setAdjustable(boolean adjustable) {
        this.adjustable = adjustable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Bounds of the cell after the gap and margin, each multiplied by borderScale (0 gives the bare
     * polygon), in layout units.
     */
    public Rect getRect(int borderScale) {
        List<PointF> polygon = insetPolygon(borderScale);
        // The extremes start at opposite infinities, so the first vertex sets all four.
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (PointF p : polygon) {
            left = Math.min(left, p.x);
            top = Math.min(top, p.y);
            right = Math.max(right, p.x);
            bottom = Math.max(bottom, p.y);
        }
        // An empty vertex list would leave the extremes at plus or minus MAX_VALUE, so it yields
        // an empty Rect instead.
        if (polygon.isEmpty()) {
            return new Rect();
        }
        return new Rect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
    }

    /**
     * The cell's outline, as getRect sees it, moved by (-left, -top) and scaled by (sx, sy): with
     * left/top of getRect(borderScale) the path starts at the cell's own origin.
     */
    public Path createPath(float sx, float sy, int left, int top, int borderScale) {
        Path path = new Path();
        List<PointF> polygon = insetPolygon(borderScale);
        for (int i = 0; i < polygon.size(); i++) {
            // The offset is subtracted before scaling because it is in layout units, and sx and sy
            // then convert to the target size.
            float x = (polygon.get(i).x - left) * sx;
            float y = (polygon.get(i).y - top) * sy;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    /**
     * The mask asset decoded (alpha shape the photo is drawn into), or null for a polygon cell.
     */
    public Bitmap loadBitmap(Context context) {
        if (this.maskAsset == null) {
            return null;
        }
        // The context passed in wins, and the one stored at construction is the fallback.
        return IconFileLoader.fromAsset(context != null ? context : this.context, this.maskAsset);
    }

    // Each edge is moved inward along its normal and neighbouring edges are intersected again.
    private List<PointF> insetPolygon(int borderScale) {
        int n = this.points.size();
        List<PointF> result = new ArrayList<>();
        // Fewer than three vertices enclose nothing, so those, like a zero scale or no spacing,
        // return the vertices unchanged.
        if (n < 3 || borderScale == 0 || (this.gap == 0 && this.margin == 0)) {
            for (CollagePoint cp : this.points) {
                result.add(new PointF(cp.getPoint().x, cp.getPoint().y));
            }
            return result;
        }
        // Shoelace sum, twice the signed area. Its sign gives the winding, so the normal below
        // points inward for either vertex order.
        float area = 0;
        for (int i = 0; i < n; i++) {
            Point a = this.points.get(i).getPoint();
            Point b = this.points.get((i + 1) % n).getPoint();
            area += (float) a.x * b.y - (float) b.x * a.y;
        }
        float sign = area >= 0 ? 1 : -1;
        float[][] lines = new float[n][];
        for (int i = 0; i < n; i++) {
            Point a = this.points.get(i).getPoint();
            Point b = this.points.get((i + 1) % n).getPoint();
            float dx = b.x - a.x, dy = b.y - a.y;
            float len = (float) Math.hypot(dx, dy);
            if (len == 0) {
                lines[i] = null;
                continue;
            }
            boolean border = (a.x <= 0 && b.x <= 0) || (a.y <= 0 && b.y <= 0)
                    || (a.x >= SPACE && b.x >= SPACE) || (a.y >= SPACE && b.y >= SPACE);
            // Example: square (0,0),(3060,0),(3060,1530),(0,1530) with margin 10, gap 20 and scale
            // 1. The top edge is on the border and moves down 10. The bottom edge at y=1530 is
            // inner and moves up 10 (half the gap). The bounds become (10,10,3050,1520).
            float d = (border ? this.margin : this.gap / 2f) * borderScale;
            // Inward normal: to the left of the edge for a clockwise (y down) polygon.
            float nx = -dy / len * sign, ny = dx / len * sign;
            // Each entry describes a line: a point moved inward by d, followed by the edge's
            // direction.
            lines[i] = new float[]{a.x + nx * d, a.y + ny * d, dx, dy};
        }
        for (int i = 0; i < n; i++) {
            float[] l1 = lines[(i + n - 1) % n];
            float[] l2 = lines[i];
            Point p = this.points.get(i).getPoint();
            // A zero-length edge has no direction, so the vertices next to it stay where they
            // were.
            if (l1 == null || l2 == null) {
                result.add(new PointF(p.x, p.y));
                continue;
            }
            float cross = l1[2] * l2[3] - l1[3] * l2[2];
            // Parallel neighbours, as with collinear edges, have no single crossing, so the moved
            // start of the later edge is used.
            if (Math.abs(cross) < 1e-6f) {
                result.add(new PointF(l2[0], l2[1]));
                continue;
            }
            // Solves for where l1's point plus t times its direction lands on l2, using 2D cross
            // products. That point is the new vertex between the two edges.
            float t = ((l2[0] - l1[0]) * l2[3] - (l2[1] - l1[1]) * l2[2]) / cross;
            result.add(new PointF(l1[0] + l1[2] * t, l1[1] + l1[3] * t));
        }
        return result;
    }
}
