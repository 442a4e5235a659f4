/*
 * Keeps every adapter cell as a child in cells, in adapter order, and places them itself instead
 * of using View scrolling. onLayout rebuilds cells when dataChanged is set, measures them all,
 * clamps scrollX and calls layoutCells; dragging only changes scrollX and places the cells again.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list laid out left to right, dragged sideways; a tap on a cell is an item click. Every cell
 * is built (the lists are short) and rebound when the adapter's data change.
 */
public class BMWBHorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final List<View> cells = new ArrayList<>();
    /**
     * Pixels from the content start to the left edge, from 0 to getMaxScrollX, kept apart from
     * View's own scroll offset.
     */
    private int scrollX = 0;
    private boolean dataChanged = true;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public BMWBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the last x minus the new one, so dragging the finger 30 px left
                // from scrollX 100 asks for 130.
                scrollToX(scrollX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Only x is tested; cells already sit at their scrolled positions, so the
                    // event's x compares directly with their bounds.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // The index in cells is the adapter position, since cells are kept in
                        // adapter order.
                        int position = cells.indexOf(child);
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
        // quick taps on two cells are two item clicks, not a double tap
        gestureDetector.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // All cells are dropped, even ones the new adapter could reuse, and scrolling restarts at
        // the list start.
        removeAllViewsInLayout();
        cells.clear();
        scrollX = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Scrolls so that x (px from the list start) is at the left edge, kept within the list.
     */
    public void scrollToX(int x) {
        // For example 5 cells of 180 px in a 600 px view give content 900 and a maximum of 300, so
        // 350 becomes 300 and -20 becomes 0.
        scrollX = Math.max(0, Math.min(x, getMaxScrollX()));
        layoutCells();
        invalidate();
    }

    private int getContentWidth() {
        int width = 0;
        for (View cell : cells) {
            width += cell.getMeasuredWidth();
        }
        return width;
    }

    private int getMaxScrollX() {
        return Math.max(0, getContentWidth() - getWidth());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                View old = i < cells.size() ? cells.get(i) : null;
                // The existing cell is offered as convertView; when the adapter hands it back,
                // nothing is added or removed.
                View cell = adapter.getView(i, old, this);
                if (cell != old) {
                    if (old != null) {
                        removeViewInLayout(old);
                        cells.set(i, cell);
                    } else {
                        cells.add(cell);
                    }
                    ViewGroup.LayoutParams params = cell.getLayoutParams();
                    // Views without params get wrap-content width and full height.
                    if (params == null) {
                        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    // preventRequestLayout is true, so adding a child during layout schedules no
                    // further layout pass.
                    addViewInLayout(cell, -1, params, true);
                }
            }
            while (cells.size() > count) {
                removeViewInLayout(cells.remove(cells.size() - 1));
            }
        }
        for (View cell : cells) {
            ViewGroup.LayoutParams params = cell.getLayoutParams();
            // A positive width is used exactly; wrap and match values are negative and give an
            // unspecified spec, so the cell takes its natural width.
            int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST);
            cell.measure(widthSpec, heightSpec);
        }
        // Clamped again because the content may have shrunk with the data or the view may have
        // widened.
        scrollX = Math.max(0, Math.min(scrollX, getMaxScrollX()));
        layoutCells();
    }

    private void layoutCells() {
        int x = -scrollX;
        for (View cell : cells) {
            // Cells are centred vertically; one taller than the view is pinned to the top instead
            // of getting a negative top.
            int top = Math.max(0, (getHeight() - cell.getMeasuredHeight()) / 2);
            cell.layout(x, top, x + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
            x += cell.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch goes to the detector here, so cells never receive touches and taps reach
        // them only as item clicks.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
