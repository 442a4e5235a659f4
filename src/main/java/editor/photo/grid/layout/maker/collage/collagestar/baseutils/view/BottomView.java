/*
 * Builds a tabbed bottom panel on top of BaseView's build hooks. initView inflates the shared
 * frame and wires the tab listener and close button. setAdapterData then fills pages and tabs in
 * step, one page per tab index. Visibility is the panel's open state: show, hide and close toggle
 * it, and Back is treated as close while visible.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;

/**
 * A bottom panel: pages switched by the tabs of bottomViewAction, a close button, and Back
 * closing it while it shows. It builds itself on construction; its owner sets its data, then
 * calls init to load it.
 */
public class BottomView extends BaseView {

    /**
     * The tab strip; tab positions match indexes in items and children of pageLayout.
     */
    protected TabLayout bottomViewAction;
    protected View close;
    protected View closeBtn;
    protected FrameLayout pageLayout;
    /**
     * 150 dp in pixels, set in initView; it is also the distance the show animation slides up
     * from.
     */
    protected int height;

    /**
     * Its initial value is assigned after initView has run (see BaseView), which is harmless
     * because initView does not touch it.
     */
    private boolean showAnim = true;
    private List<BottomItem> items;
    private OnBottomViewCloseListener closeListener;

    public BottomView(Context context) {
        super(context);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs refresh and so loadData; call it after the panel's data is set.
     */
    public void init() {
        refresh();
    }

    @Override
    protected void initView() {
        // Clears any children before inflating, so the panel holds just the base layout.
        removeAllViews();
        inflate(getContext(), R.layout.base_bottom_view, this);
        bottomViewAction = findViewById(R.id.bottom_view_action);
        pageLayout = findViewById(R.id.bottom_view_pages);
        close = findViewById(R.id.bottom_view_close);
        closeBtn = findViewById(R.id.bottom_view_close_btn);
        // Clicking this button goes through close, so the close listener hears it too.
        closeBtn.setOnClickListener(v -> close());
        height = ScreenUtils.dp2px(getContext(), 150);
        bottomViewAction.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only selection changes a page; reselecting the current tab does nothing.
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * One page and one tab per item, the first page showing.
     */
    public void setAdapterData(List<BottomItem> data) {
        // A copy, so later changes to the caller's list do not shift tab positions; the page views
        // themselves are shared.
        items = new ArrayList<>(data);
        pageLayout.removeAllViews();
        bottomViewAction.removeAllTabs();
        // items is set before tabs are added because TabLayout may select the first added tab at
        // once, which calls showPage with the new list.
        for (BottomItem item : items) {
            pageLayout.addView(item.page);
            TabLayout.Tab tab = bottomViewAction.newTab();
            if (item.tabView != null) {
                tab.setCustomView(item.tabView);
            } else {
                tab.setText(item.title);
            }
            // A tab with a custom view ignores the title.
            bottomViewAction.addTab(tab);
        }
        // Makes page 0 visible even if no tab selection fired; with empty data the call does
        // nothing.
        showPage(0);
    }

    private void showPage(int position) {
        // Exactly one page stays VISIBLE and the rest are GONE; a position outside the list hides
        // them all.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).page.setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public int getBottomViewHeight() {
        return height;
    }

    public void show() {
        setVisibility(VISIBLE);
        if (showAnim) {
            // The panel starts shifted down by its height and slides to its place over 200 ms;
            // without the animation it appears in place.
            setTranslationY(height);
            animate().translationY(0).setDuration(200).start();
        }
        onShow();
    }

    public void hide() {
        // Hiding is immediate; there is no reverse animation.
        setVisibility(GONE);
        onHide();
    }

    public void close() {
        // hide comes first, so the listener sees the panel already GONE.
        hide();
        if (closeListener != null) {
            closeListener.onBottomViewClose();
        }
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    /**
     * Back closes the panel while it shows.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only reached when key events are dispatched to this view. While hidden, false lets Back
        // go to the next handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && getVisibility() == VISIBLE) {
            close();
            return true;
        }
        return false;
    }

    public void setOnBottomViewCloseListener(OnBottomViewCloseListener listener) {
        this.closeListener = listener;
    }

    public interface OnBottomViewCloseListener {
        void onBottomViewClose();
    }

    /**
     * Holds one page and its tab label; a non-null tabView takes priority over title when the tab
     * is built.
     */
    public static class BottomItem {
        final View page;
        String title;
        View tabView;

        public BottomItem(View page, String title) {
            this.page = page;
            this.title = title;
        }

        public BottomItem(View page, View tabView) {
            this.page = page;
            this.tabView = tabView;
        }
    }
}
