/*
 * Holds one stroke for the body shaper: the start is the previous release and the end is the new
 * one.
 */
package com.melralin.libfuncview.bodyshaper;

public class TouchPoint {

    public float startX;
    public float startY;

    public float endX;
    public float endY;

    public TouchPoint() {}

    public TouchPoint(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
