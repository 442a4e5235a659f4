/*
 * Holds curve points with a channel and an index, and reports whether they differ from the default
 * line from (0,0) to (1,1).
 */
package com.melralin.libfuncview.curve;

import android.graphics.PointF;

import java.util.List;

public class ToneCurve
{
    private List<PointF> points;// 曲线上的点。
    private CurveView.CurveChannel channel;// 曲线选择的通道
    private int index;

    public List<PointF> getPoints()
    {
        return points;
    }

    public PointF[] toPointArray()
    {
        return points.toArray(new PointF[points.size()]);
    }

    public CurveView.CurveChannel getChannel()
    {
        return channel;
    }

    public int getIndex()
    {
        return index;
    }

    public boolean isCustom()
    {
        PointF[] pointFs = new PointF[]
                {
                        new PointF(0, 0),// 默认点的坐标
                        new PointF(1, 1)// 默认点的坐标
                };
        // Needs at least one point; three points such as (0,0),(0.5,0.5),(1,1) count as custom
        // even though (0.5,0.5) lies on that line.
        if (points.size() <= 2 && points.get(0).equals(pointFs[0]) && points.get(points.size() - 1).equals(pointFs[1]))
            return false;
        return true;
    }

}
