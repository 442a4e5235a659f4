/*
 * Forms the base of the editor's panels as a FrameLayout with empty hooks that subclasses
 * override. The build hooks run from the constructor, the data hooks only when the owner calls
 * them, and the bus hook on each attach to a window.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel that builds itself on construction (initView, then initData), binds its data when its
 * owner calls loadData or setListeners, and registers with the bus while it is attached.
 */
public class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
        create();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        create();
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        create();
    }

    /**
     * Runs inside the FrameLayout constructor chain, before any subclass field initialisers; a
     * subclass field that initView sets and that also has a declared initial value is overwritten
     * by that value afterwards.
     */
    private void create() {
        initView();
        initData();
    }

    /**
     * Delegates to initViews, so a subclass may override either hook.
     */
    protected void initView() {
        initViews();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public void loadData() {
    }

    public void setListeners() {
    }

    public void refresh() {
        loadData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so registerBus can run several times for a view that is detached
        // and attached again.
        initEventBus();
    }

    protected void initEventBus() {
        registerBus();
    }

    protected void registerBus() {
    }
}
