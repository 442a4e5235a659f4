/*
 * Shows a row of tabs for a ViewPager, with an indicator bar under the current tab and thin
 * dividers between tabs. setViewPager needs the pager's adapter set beforehand. It watches that
 * adapter so any data change rebuilds the tabs, and watches page scrolls to move the indicator and
 * keep the tab in view. The pager callbacks set currentPosition and currentOffset, which drive
 * both the text colors and onDraw, and tapping a tab selects its page.
 */
package editor.photo.grid.layout.maker.collage.collagestar.photochoose.view.slidingtab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;

/**
 * One tab per page of a ViewPager, titled by the adapter's page titles, with an indicator under the
 * current tab and dividers between tabs. The tabs are rebuilt when the adapter's data changes.
 */
public class StarPagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int dividerPadding;
    private final int tabPadding;
    private int indicatorColor = 0xFF666666;
    private int dividerColor = 0x1A000000;
    private ViewPager pager;
    private int currentPosition;
    /**
     * During a swipe, the fraction from 0 to 1 of the way from currentPosition to the next page.
     */
    private float currentOffset;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public StarPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public StarPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // Makes sure onDraw runs, since that is where the indicator and dividers are painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        indicatorHeight = ScreenUtils.dp2px(context, 3);
        dividerPadding = ScreenUtils.dp2px(context, 12);
        tabPadding = ScreenUtils.dp2px(context, 20);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        updateTabColors();
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Throws if the pager has no adapter yet.
        pager.getAdapter().registerDataSetObserver(adapterObserver);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a swipe, position is the page on the left, so the indicator slides from
                // it toward the next one.
                currentPosition = position;
                currentOffset = positionOffset;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Keeps that tab in view, with one tab padding of space before it.
                    smoothScrollTo(tab.getLeft() - tabPadding, 0);
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                currentOffset = 0;
                updateTabColors();
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // With no pager or adapter, the tabs are just cleared.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // After a rebuild, the indicator jumps to the selected page with no swipe offset.
        currentPosition = pager == null ? 0 : pager.getCurrentItem();
        currentOffset = 0;
        updateTabColors();
        invalidate();
    }

    private void updateTabColors() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? indicatorColor : Color.DKGRAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Draws nothing before tabs exist or while a stale position points past the last tab.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        int height = getHeight();
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Moves the bar between the current and next tab. With offset 0.25, current tab 0..100 and
        // next tab 100..240, left is 0.25*100+0.75*0 = 25 and right is 0.25*240+0.75*100 = 135.
        if (currentOffset > 0 && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentOffset * next.getLeft() + (1 - currentOffset) * left;
            right = currentOffset * next.getRight() + (1 - currentOffset) * right;
        }
        paint.setColor(indicatorColor);
        // The bar sits at the bottom edge, indicatorHeight pixels tall.
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(dividerColor);
        // Draws count-1 dividers, none after the last tab.
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawRect(tab.getRight() - 1, dividerPadding, tab.getRight() + 1, height - dividerPadding, paint);
        }
    }
}
