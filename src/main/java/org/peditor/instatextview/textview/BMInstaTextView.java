/*
 * Hosts the sticker show view and, once the first edit starts, an EditTextView above it. addText
 * and editText both go through showEditTextView, which creates the panel if needed, loads the
 * TextInfo, sets the add flag and raises the keyboard. The panel's done callback comes back to
 * finishEdit, which hides the panel and hands a non-empty text to the show view to add or update.
 * onEditStart and onEditFinish are empty hooks that subclasses can fill; they are called at those
 * two points.
 */
package org.peditor.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.peditor.lib.text.TextInfo;

import java.util.List;

/**
 * Host of the text tools: the show view, which puts finished texts on the sticker canvas as
 * text stickers, and the editing panel, made on the first edit.
 */
public class BMInstaTextView extends FrameLayout {

    protected TxShowTextStickerView3 showTextView;
    protected View editLayout;
    protected EditTextView editTextView;

    public BMInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTextView = new TxShowTextStickerView3(context, this);
        addView(showTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shared list from InstaTextConfig; index 0 is the typeface a new text starts with.
     */
    public static List<Typeface> getTfList() {
        return InstaTextConfig.getTfList();
    }

    /** Opens the editor for a new, empty text. */
    public void addText() {
        // Starts empty; finishEdit drops it if it is still empty when done is pressed.
        TextInfo item = new TextInfo(getContext(), "");
        item.setTypeface(getTfList().get(0));
        showTextView.setVisibility(INVISIBLE);
        showEditTextView(item);
    }

    /** Opens the editor on a text that is already on the canvas. */
    public void editText(TextInfo item) {
        // showEditTextView always sets the add flag to true, so the false below must come after
        // this call; swapping the two calls would make the edited text be added as a new sticker.
        showEditTextView(item);
        editTextView.setAddFlag(false);
    }

    protected void showEditTextView(TextInfo item) {
        // Created lazily and reused for every later edit; editLayout and editTextView hold the
        // same view.
        if (editLayout == null || editTextView == null) {
            initEditLayout();
        }
        editTextView.setTextInfo(item);
        editTextView.setAddFlag(true);
        editLayout.setVisibility(VISIBLE);
        editTextView.startEdit();
        onEditStart();
    }

    protected void initEditLayout() {
        editTextView = new EditTextView(getContext());
        editTextView.setOnEditDoneListener(this::finishEdit);
        editLayout = editTextView;
        addView(editLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void finishEdit(TextInfo info, boolean add) {
        editLayout.setVisibility(GONE);
        showTextView.setVisibility(VISIBLE);
        // A null or empty text neither adds nor updates a sticker, but the finish hook still runs.
        if (info != null && info.getText() != null && info.getText().length() > 0) {
            if (add) {
                showTextView.addTextSticker(info);
            } else {
                showTextView.updateTextSticker(info);
            }
        }
        onEditFinish();
    }

    protected void onEditStart() {
    }

    protected void onEditFinish() {
    }
}
