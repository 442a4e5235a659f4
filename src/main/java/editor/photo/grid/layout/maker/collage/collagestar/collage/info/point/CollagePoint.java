/*
 * A plain holder for a vertex's coordinates and its grouping values. Only the point has a getter,
 * and it stays null until setPoint is called.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.info.point;

import android.graphics.Point;

/**
 * One vertex of a collage cell in the 3060 x 3060 layout space. Vertices shared by several cells
 * carry the same group; order ranks them within it. flag is 0 unless set.
 */
public class CollagePoint {
    private Point point;
    private int group;
    private int order;
    private int flag;

    public void setPoint(Point point) {
        this.point = point;
    }

    public Point getPoint() {
        return this.point;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
