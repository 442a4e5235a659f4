/*
 * Builds one horizontally scrolling row of text buttons, one per EditAction in declaration order,
 * as the panel's only tab. Each button reports its action through three listener methods covering
 * tap, hold and lift. The listener is looked up when each event arrives, so it may be set at any
 * point.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;

import java.util.Collections;

/**
 * Edit bar of the selected photo: one button per EditAction. A tap reports onEditAction, a hold
 * onEditActionLongPress and lifting the finger onEditActionRelease.
 */
public class TemplateViewEditBar extends BottomView {

    private OnEditActionListener actionListener;

    public TemplateViewEditBar(Context context) {
        super(context);
    }

    public TemplateViewEditBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnActionClickListener(OnEditActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    protected void initView() {
        super.initView();
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(row);
        // Names are taken by ordinal, so the array must list at least one title per action in the
        // enum's order; an action without a name throws when the bar is built.
        String[] names = getResources().getStringArray(R.array.collage_edit_actions);
        // 12 dp of side padding and a fixed 64 dp height, converted to pixels for this screen.
        int padding = ScreenUtils.dp2px(getContext(), 12);
        for (EditAction action : EditAction.values()) {
            TextView button = new TextView(getContext());
            button.setText(names[action.ordinal()]);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(getResources().getColor(R.color.bottom_view_text));
            button.setPadding(padding, 0, padding, 0);
            button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(getContext(), 64)));
            button.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onEditAction(action);
                }
            });
            // Returning true consumes the long press, so a hold does not also report onEditAction
            // when the finger lifts.
            button.setOnLongClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onEditActionLongPress(action);
                }
                return true;
            });
            // Returning false leaves the event to the button, so tap and long press still fire. A
            // tap on ZOOM reports onEditActionRelease on ACTION_UP, then onEditAction from the
            // button's own handling, while a hold reports the long press and then the release.
            // ACTION_CANCEL, for example when the scroll view takes over a sideways drag, also
            // reports release.
            button.setOnTouchListener((v, event) -> {
                int masked = event.getActionMasked();
                if ((masked == MotionEvent.ACTION_UP || masked == MotionEvent.ACTION_CANCEL) && actionListener != null) {
                    actionListener.onEditActionRelease(action);
                }
                return false;
            });
            row.addView(button);
        }
        setAdapterData(Collections.singletonList(new BottomItem(scrollView, getContext().getString(R.string.collage_edit_photo))));
    }

    public enum EditAction {
        L_ROTATE,
        R_ROTATE,
        LR_MIRROR,
        TB_MIRROR,
        FILTER,
        ZOOM,
        NARROW,
        MOVE_UP,
        MOVE_DOWN,
        MOVE_LEFT,
        MOVE_RIGHT
    }

    public interface OnEditActionListener {
        void onEditAction(EditAction action);

        void onEditActionLongPress(EditAction action);

        void onEditActionRelease(EditAction action);
    }
}
