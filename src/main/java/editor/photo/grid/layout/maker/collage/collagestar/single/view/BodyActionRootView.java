/*
 * Builds a horizontally scrolling strip of six labelled icon buttons and reports which one was
 * tapped. initView creates a scroll view holding a horizontal LinearLayout, initData inflates the
 * buttons into a list, and onAttachedToWindow moves that list into the row. Each button carries
 * its own ActionType, and a click passes that type to the one OnActionClickListener set through
 * setOnActionClickListener, if any.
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

public class BodyActionRootView extends BaseView {

    /**
     * Horizontal row inside the scroll view; its children are always the views held in
     * actionViews, put there on attach.
     */
    private LinearLayout actionContainer;

    private OnActionClickListener actionListener;

    /**
     * Buttons in left-to-right display order, built once in initData and reused on every attach.
     */
    private ArrayList<View> actionViews;


    public BodyActionRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BodyActionRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();

        // The scroll bar is hidden, and the row wraps its content width, so once the buttons are
        // wider than this view the row scrolls instead of squeezing them.
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.setHorizontalScrollBarEnabled(false);
        actionContainer = new LinearLayout(getContext());
        actionContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(actionContainer);
        addView(scrollView);
    }

    @Override
    protected void initData() {
        super.initData();
        actionViews = new ArrayList<>();
        // Each label is paired with its own enum value as it stands, so "BODY" reports STICKER and
        // "ENLARGE" reports LARGEEYE; the order of these calls is the order on screen.
        actionViews.add(createActionView("BODY",
                R.drawable.btn_body_action_sticker,
                BodyActionRootView.ActionType.STICKER));
        actionViews.add(createActionView("HAIRCOLOR",
                R.drawable.btn_body_action_haircolor,
                BodyActionRootView.ActionType.HAIRCOLOR));
        actionViews.add(createActionView("LIPCOLOR",
                R.drawable.btn_body_action_lip,
                BodyActionRootView.ActionType.LIP));
        actionViews.add(createActionView("ENLARGE",
                R.drawable.btn_body_action_largeeye,
                BodyActionRootView.ActionType.LARGEEYE));
        actionViews.add(createActionView("SLIM",
                R.drawable.btn_body_action_slimface,
                BodyActionRootView.ActionType.SLIMFACE));
        actionViews.add(createActionView("TALLER",
                R.drawable.btn_body_action_stretch,
                BodyActionRootView.ActionType.STRETCH));
    }


    private View createActionView(String action, int iconId, final ActionType type) {
        LayoutInflater factory = LayoutInflater.from(getContext());
        // Passing this with attachToRoot false only supplies a parent for inflation; the view is
        // not added here, and its layout params are replaced just below with LinearLayout ones for
        // the row.
        View view = factory.inflate(R.layout.cs_collage_action_item, this, false);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(iconId);
        ((TextView) view.findViewById(R.id.title)).setText(action);

        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A sixth of the screen width per button, so the six buttons at least fill one screen: on
        // a 1080 px wide screen each is at least 180 px, and wider labels push the row into
        // scrolling.
        view.setMinimumWidth(ScreenUtils.getScreenWidth(getContext()) / 6);
        view.setOnClickListener(v -> onActionClicked(type, v));
        return view;
    }

    /**
     * With no listener set, a click does nothing.
     */
    private void onActionClicked(ActionType type, View view) {
        if (actionListener != null) {
            actionListener.onActionClick(type);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Views are built in initData but added to the container only here, once this view is
        // attached. A view attached again takes them out of the container first.
        actionContainer.removeAllViews();
        // Needs initView and initData to have run already, since both actionContainer and
        // actionViews are read here.
        for (View view : actionViews) {
            actionContainer.addView(view);
        }
    }


    public void setOnActionClickListener(OnActionClickListener listener) {
        this.actionListener = listener;
    }


    public enum ActionType {
        SQUARE, CROP, FILTER, BACKGROUND, STICKER, TEXT, SNAP, CANVAS , LIP ,HAIRCOLOR, LARGEEYE , SLIMFACE,STRETCH,BREAST
    }

    public interface OnActionClickListener {
        void onActionClick(ActionType type);
    }
}
