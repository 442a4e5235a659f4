/*
 * Shows a horizontally scrolling row of editor action buttons, each of which reports its own
 * ActionType to a single listener. initView builds a HorizontalScrollView that holds a horizontal
 * LinearLayout. initData inflates the eight buttons into actionViews, and onAttachedToWindow moves
 * them into that row. A click goes through onActionItemClick to the listener set with
 * setOnActionClickListener; while no listener is set, clicks are dropped.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;

import java.util.ArrayList;

public class SingleActionRootView extends BaseView {

    /**
     * Inflated buttons in display order. They are created once in initData and re-added to the
     * container on every attach.
     */
    private ArrayList<View> actionViews;
    /**
     * May be null, in which case button clicks have no effect.
     */
    private ActionClickListener clickListener;
    private LinearLayout container;

    public SingleActionRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleActionRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initView() {
        super.initView();

        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.setHorizontalScrollBarEnabled(false);

        container = new LinearLayout(getContext());
        // WRAP_CONTENT width lets the row grow wider than the scroll view, which is what makes
        // horizontal scrolling possible.
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.HORIZONTAL);

        scrollView.addView(container);

        addView(scrollView);

    }

    @Override
    protected void initData() {
        super.initData();

        // Screen order comes from this list, not from the enum: TEXT appears before STICKER here,
        // while the enum declares STICKER first.
        actionViews = new ArrayList<>();
        actionViews.add(createActionItem("SQUARE", R.drawable.btn_square_bottom_icon_square, ActionType.SQUARE));
        actionViews.add(createActionItem("CROP", R.drawable.btn_square_bottom_icon_crop, ActionType.CROP));
        actionViews.add(createActionItem("FILTER", R.drawable.btn_square_bottom_icon_filter, ActionType.FILTER));
        actionViews.add(createActionItem("BG", R.drawable.btn_collage_action_background, ActionType.BACKGROUND));
        actionViews.add(createActionItem("TEXT", R.drawable.btn_square_bottom_icon_text, ActionType.TEXT));
        actionViews.add(createActionItem("STICKER", R.drawable.btn_square_bottom_icon_sticker, ActionType.STICKER));
        actionViews.add(createActionItem("SNAP", R.drawable.btn_square_bottom_icon_snap, ActionType.SNAP));
        actionViews.add(createActionItem("DRAW", R.drawable.btn_square_bottom_icon_canvas, ActionType.CANVAS));

    }

    private View createActionItem(String title, int icon, ActionType type){
        // Inflated with attachToRoot false, so the item is not added to this view. It gets its
        // layout params below and is later added to the container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cs_collage_action_item, this, false);
        ImageView icon_iv = view.findViewById(R.id.icon);
        icon_iv.setImageResource(icon);
        TextView title_tv = view.findViewById(R.id.title);
        title_tv.setText(title);

        // The params are LinearLayout ones because the item's real parent is the container
        // LinearLayout; MATCH_PARENT height fills the row.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // at least a sixth of the screen width per item
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // With eight items each at least screenWidth/6 wide, the row is always wider than the
        // screen. For example, a 1080 px screen gives a 180 px minimum, so eight items take at
        // least 1440 px.
        view.setMinimumWidth(screenWidth/6);


        // The lambda captures this item's type, so each button reports its own ActionType no
        // matter where it sits in the row.
        view.setOnClickListener(v -> onActionItemClick(type, v));

        return view;
    }

    /**
     * The clicked view is not used; only the type reaches the listener.
     */
    private void onActionItemClick(ActionType type, View v) {
        if(null != clickListener){
            clickListener.onActionClick(type);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Relies on actionViews having been built in initData. The row stays empty until the view
        // is attached; a view attached again takes them out of the row first.
        container.removeAllViews();
        for (View actionView : actionViews) {
            container.addView(actionView);
        }
    }


    public void setOnActionClickListener(ActionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the ActionType of the button that was tapped.
     */
    public interface ActionClickListener{
        void onActionClick(ActionType actionType);
    }

    /**
     * Constant order is not the button order on screen, so code should compare by name, not by
     * ordinal.
     */
    public enum ActionType{
        SQUARE,
        CROP,
        FILTER,
        BACKGROUND,
        STICKER,
        TEXT,
        SNAP,
        CANVAS,
    }
}
