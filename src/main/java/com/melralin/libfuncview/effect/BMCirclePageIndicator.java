/*
 * Counts pages from the pager's adapter on every draw and centres the row in the view. The filled
 * dot follows currentItem, which setViewPager reads once and setCurrentItem updates; nothing here
 * listens to the pager, so page changes must be pushed in.
 */
package com.melralin.libfuncview.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the pager; the dot of the current page is filled.
 */
public class BMCirclePageIndicator extends View {
    private ViewPager viewPager;
    private int currentItem = 0;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public BMCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp; the hollow ring's stroke is a third of this.
        radius = 3 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 3);
        strokePaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        currentItem = viewPager.getCurrentItem();
        invalidate();
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        invalidate();
    }

    private int getCount() {
        // With no pager or adapter yet, nothing is drawn.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = radius * 4;
        // Dots sit 4 radii apart. Example: width 300, radius 6, five dots: step 24, first x (300 -
        // 96) / 2 = 102, last 198.
        float x = (getWidth() - step * (count - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A currentItem outside 0..count - 1 leaves every dot hollow.
            canvas.drawCircle(x + step * i, y, radius, i == currentItem ? fillPaint : strokePaint);
        }
    }
}
