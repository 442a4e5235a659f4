/*
 * Draws a ruler wider than its scroll view by MAX_VALUE steps and converts the scroll offset into
 * a ruler value. setHorizontalScrollView must come before measuring and before
 * setDefaultScaleValue, since both read the scroll view. The scroll view's scroll callback must be
 * forwarded into onScrollViewScrolled for the listener to hear any change.
 */
package com.melralin.snappic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The rotation ruler: the wide content of a horizontal scroll view, marks 0 to 18 (9 in the
 * middle) with half steps between. Scrolling moves the value under the scroll view's centre,
 * reported to the RuleListener.
 */
public class RuleView extends View {

    public static final int MAX_VALUE = 18;
    public static final float CENTER_VALUE = 9f;

    /**
     * One ruler step in pixels is 24dp, which is 48 px at density 2.
     */
    private final float spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HorizontalScrollView scrollView;
    private RuleListener ruleListener;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = 24 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setHorizontalScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setRuleListener(RuleListener listener) {
        this.ruleListener = listener;
    }

    /**
     * Scrolls the ruler to value steps from its middle mark (0 = the middle, no rotation).
     */
    public void setDefaultScaleValue(float value) {
        if (scrollView != null) {
            // The offset is (9 + value) * spacing, so at spacing 48 a value of 0 scrolls to 432
            // and a value of -2 to 336. Posting waits until the scroll view has been laid out and
            // can scroll.
            final int x = Math.round((CENTER_VALUE + value) * spacing);
            scrollView.post(() -> scrollView.scrollTo(x, 0));
        }
    }

    /**
     * Forwarded scroll position of the scroll view; the value under its centre goes to the
     * listener.
     */
    public void onScrollViewScrolled(int l, int t, int oldl, int oldt) {
        // The value is the offset counted in steps and clamped to 0..18. An offset of 432 at
        // spacing 48 gives 9, the middle mark.
        float value = Math.max(0, Math.min(MAX_VALUE, l / spacing));
        if (ruleListener != null) {
            ruleListener.onRuleChanged(value);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = scrollView != null && scrollView.getWidth() > 0 ? scrollView.getWidth() : getResources().getDisplayMetrics().widthPixels;
        // The extra 18 steps are exactly the scroll range, and the leading half-width puts mark 0
        // under the scroll view's centre at offset 0. A 1080 px scroll view at spacing 48 gives a
        // 1944 px ruler.
        int width = side + Math.round(MAX_VALUE * spacing);
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recovers the scroll view width that onMeasure added.
        int side = getWidth() - Math.round(MAX_VALUE * spacing);
        float start = side / 2f;
        float h = getHeight();
        for (int i = 0; i <= MAX_VALUE * 2; i++) {
            float x = start + i * spacing / 2;
            // Ticks sit half a step apart. Even i marks whole values at 0.6 of the height, odd i
            // marks half values at 0.3, and i = 18 (value 9) is the tallest at 0.9.
            float len = i % 2 == 0 ? h * 0.6f : h * 0.3f;
            if (i == MAX_VALUE) {
                len = h * 0.9f;
            }
            canvas.drawLine(x, h - len, x, h, paint);
        }
    }

    public interface RuleListener {
        void onRuleChanged(float value);
    }
}
