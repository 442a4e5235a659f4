/*
 * Text overlay view that sets its own defaults for new text: an empty TextInfo with the second
 * shared typeface, alignment 1 and size 33. The display view is hidden while the editor is shown.
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.util.AttributeSet;

import org.peditor.instatextview.textview.BMInstaTextView;
import org.peditor.lib.text.TextInfo;

public class ISInstaTextView extends BMInstaTextView {
    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void addText() {
        TextInfo item = new TextInfo(this.getContext(), "");
        // Index 1 means the shared typeface list must hold at least two entries.
        item.setTypeface(BMInstaTextView.getTfList().get(1));
        item.setTextAlign(1);
        item.setTextSize(33);

        showTextView.setVisibility(INVISIBLE);
        showEditTextView(item);
    }


    @Override
    public void editText(TextInfo item) {
        // The edit layout is built lazily, on the first edit, when either part is still missing.
        if (editLayout == null || editTextView == null) {
            initEditLayout();
        }
        editTextView.setTextInfo(item);
        editTextView.setAddFlag(false);
    }
}
