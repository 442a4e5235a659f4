/*
 * Android Path that also carries the stroke width and color it should be drawn with, so a stored
 * stroke can be replayed later with its own settings; the defaults are 30 and red.
 */
package com.melralin.libfuncview.maskview;

import android.graphics.Color;
import android.graphics.Path;

//用来保存画笔路径的类
public class BrushPath extends Path {

    //画笔的宽度
    private float strokeWidth = 30;
    //画笔的颜色
    private int color = Color.RED;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
