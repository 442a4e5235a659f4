/*
 * Builds, in code, a horizontally scrolling row of text buttons and sends their clicks to one
 * OnActionClickListener. Each click passes the shared click filter first and then reaches the
 * listener if one is set. The listener is read at click time, so it can be set after the views are
 * built.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.BaseActivity;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;

/**
 * The collage editor's action row: an exit button, then one button per ActionType.
 */
public class CollageActionRootView extends BaseView {

    private OnActionClickListener actionClickListener;

    public CollageActionRootView(Context context) {
        super(context);
    }

    public CollageActionRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageActionRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(row);
        // The row sits inside a scroll view so that buttons wider than the screen stay reachable.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        row.addView(createButton(getContext().getString(R.string.collage_action_exit), v -> {
            if (actionClickListener != null) {
                actionClickListener.onExitClick();
            }
        }));
        // Labels are looked up by enum ordinal, so the array must list them in ActionType order
        // with at least as many entries. A constant with no label throws here.
        String[] names = getResources().getStringArray(R.array.collage_actions);
        for (ActionType type : ActionType.values()) {
            // type is captured per button, so each click reports its own constant.
            row.addView(createButton(names[type.ordinal()], v -> {
                if (actionClickListener != null) {
                    actionClickListener.onActionClick(type);
                }
            }));
        }
    }

    private View createButton(String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(getResources().getColor(R.color.bottom_view_text));
        // 12dp of horizontal padding is converted to pixels for this screen, and each button fills
        // the row's height.
        int padding = ScreenUtils.dp2px(getContext(), 12);
        button.setPadding(padding, 0, padding, 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        button.setOnClickListener(v -> {
            // Clicks that the filter rejects are dropped without reaching the listener.
            if (BaseActivity.ViewClickFilter.allowClick(v)) {
                listener.onClick(v);
            }
        });
        return button;
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.actionClickListener = listener;
    }

    /**
     * Declaration order sets the ordinals, and so fixes both the button order and which label each
     * button gets.
     */
    public enum ActionType {
        COLLAGE,
        BORDER,
        BACKGROUND,
        FILTER,
        STICKER,
        SNAP,
        TEXT,
        CANVAS
    }

    public interface OnActionClickListener {
        void onActionClick(ActionType type);

        void onExitClick();
    }
}
