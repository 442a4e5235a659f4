/*
 * Each channel starts with the identity line from (0,0) to (1,1) and keeps its own points;
 * switching channel only changes which list is drawn and edited. Every touch event is turned into
 * curve coordinates, applied to the grabbed point and followed by a sort by x, so drawing always
 * runs left to right. Points can be added but never removed.
 */
package com.melralin.libfuncview.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Tone curve editor: one curve per channel, points in 0..1 (x input, y output, y up). A touch
 * drags the nearest point, or adds one where none is near; the current channel is drawn in its
 * colour over a 4x4 grid.
 */
public class CurveView extends View {

    public enum CurveChannel {
        RGB, Red, Green, Blue
    }

    private final Map<CurveChannel, List<PointF>> curves = new EnumMap<>(CurveChannel.class);
    private CurveChannel current = CurveChannel.RGB;
    /**
     * The point grabbed on ACTION_DOWN, held by reference so sorting does not lose it; null while
     * no drag is active.
     */
    private PointF dragged;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 5 dp in pixels; grabbing reaches four times as far, 20 dp.
     */
    private final float pointRadius;

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (CurveChannel channel : CurveChannel.values()) {
            List<PointF> points = new ArrayList<>();
            points.add(new PointF(0, 0));
            points.add(new PointF(1, 1));
            curves.put(channel, points);
        }
        float density = getResources().getDisplayMetrics().density;
        pointRadius = 5 * density;
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x55FFFFFF);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(2 * density);
        pointPaint.setStyle(Paint.Style.FILL);
    }

    public void setCurveCurrent(CurveChannel channel) {
        current = channel;
        invalidate();
    }

    private int channelColor() {
        switch (current) {
            case Red:
                return Color.RED;
            case Green:
                return Color.GREEN;
            case Blue:
                return Color.BLUE;
            default:
                return Color.WHITE;
        }
    }

    private float toX(float x) {
        return x * getWidth();
    }

    private float toY(float y) {
        // Flips the axis so output 0 is at the bottom: on a view 400 px tall, y = 0.25 lands at
        // 300.
        return (1 - y) * getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Three lines each way split the view into quarters.
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(getWidth() * i / 4f, 0, getWidth() * i / 4f, getHeight(), gridPaint);
            canvas.drawLine(0, getHeight() * i / 4f, getWidth(), getHeight() * i / 4f, gridPaint);
        }
        List<PointF> points = curves.get(current);
        curvePaint.setColor(channelColor());
        pointPaint.setColor(channelColor());
        Path path = new Path();
        path.moveTo(toX(points.get(0).x), toY(points.get(0).y));
        for (int i = 1; i < points.size(); i++) {
            PointF p0 = points.get(i - 1);
            PointF p1 = points.get(i);
            // Both control points share the segment's mid x, so the curve leaves and enters each
            // point level and bends between them. Example on a 400 by 400 view: (0,0) to (1,1)
            // runs from (0,400) through controls (200,400) and (200,0) to (400,0).
            float midX = (toX(p0.x) + toX(p1.x)) / 2;
            path.cubicTo(midX, toY(p0.y), midX, toY(p1.y), toX(p1.x), toY(p1.y));
        }
        canvas.drawPath(path, curvePaint);
        for (PointF p : points) {
            canvas.drawCircle(toX(p.x), toY(p.y), pointRadius, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Avoids dividing by zero before the view is laid out.
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // Clamped so that a drag past the edge pins the point to the border.
        float x = Math.max(0, Math.min(1, event.getX() / getWidth()));
        float y = Math.max(0, Math.min(1, 1 - event.getY() / getHeight()));
        List<PointF> points = curves.get(current);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (PointF p : points) {
                    // The first point in x order within reach wins, which is not always the
                    // nearest one.
                    if (Math.hypot(toX(p.x) - event.getX(), toY(p.y) - event.getY()) < pointRadius * 4) {
                        dragged = p;
                        break;
                    }
                }
                if (dragged == null) {
                    // A touch away from every point adds one there; the sort below moves it into
                    // place.
                    dragged = new PointF(x, y);
                    points.add(dragged);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    // A point can be dragged past its neighbours, the end points included; the
                    // sort below reorders the list.
                    dragged.set(x, y);
                }
                break;
            default:
                // ACTION_UP, ACTION_CANCEL and any other action end the drag.
                dragged = null;
                break;
        }
        Collections.sort(points, new Comparator<PointF>() {
            @Override
            public int compare(PointF a, PointF b) {
                return Float.compare(a.x, b.x);
            }
        });
        invalidate();
        // Returning true keeps ACTION_MOVE and ACTION_UP coming after ACTION_DOWN.
        return true;
    }
}
