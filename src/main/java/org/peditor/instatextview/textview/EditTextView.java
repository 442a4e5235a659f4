/*
 * Builds, in code, a full-size dimmed panel with a row of typeface buttons and a done button above
 * a centred text field. The host loads a TextInfo with setTextInfo, sets the add flag and then
 * calls startEdit. Typeface taps change both the field and the TextInfo at once, while the text is
 * copied into the TextInfo only when done is tapped or the keyboard's done action fires. Both of
 * those end in finishEdit, which hides the keyboard and passes the TextInfo and the flag to the
 * listener.
 */
package org.peditor.instatextview.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import editor.photo.grid.layout.maker.collage.collagestar.R;

import org.peditor.lib.text.TextInfo;

import java.util.List;

/**
 * The text editing panel: a dimmed cover with the text field, one "Aa" button per typeface and a
 * done button. Done writes the field back into the TextInfo and reports it with the add flag
 * (true: a new text, false: an edited one).
 */
public class EditTextView extends FrameLayout {

    public interface OnEditDoneListener {
        void onEditDone(TextInfo info, boolean add);
    }

    private EditText editText;
    private TextInfo textInfo;
    /**
     * Defaults to true; the host sets it on every open.
     */
    private boolean addFlag = true;
    private OnEditDoneListener listener;

    public EditTextView(Context context) {
        super(context);
        // Alpha 200 of 255 keeps the photo faintly visible under the panel.
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        // A clickable view consumes touches, so taps on the dimmed cover do not reach the canvas
        // beneath.
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;
        // 12 dp in pixels; at density 3 this is 36 px, and the buttons use half of it, 18 px,
        // above and below.
        int pad = (int) (12 * density);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        List<Typeface> typefaces = BMInstaTextView.getTfList();
        // One button per typeface, in list order; each lambda keeps its own typeface.
        for (final Typeface typeface : typefaces) {
            TextView button = new TextView(context);
            button.setText("Aa");
            button.setTypeface(typeface);
            button.setTextColor(Color.WHITE);
            button.setTextSize(18);
            button.setPadding(pad, pad / 2, pad, pad / 2);
            button.setOnClickListener(v -> {
                // Guards a tap made before any TextInfo was loaded; the field still shows the
                // choice.
                if (textInfo != null) {
                    textInfo.setTypeface(typeface);
                }
                editText.setTypeface(typeface);
            });
            bar.addView(button);
        }
        TextView done = new TextView(context);
        done.setId(R.id.btn_text_done);
        done.setText(R.string.text_edit_done);
        done.setTextColor(Color.WHITE);
        done.setTextSize(18);
        done.setGravity(Gravity.END);
        done.setPadding(pad, pad / 2, pad, pad / 2);
        done.setOnClickListener(v -> finishEdit());
        // Width 0 with weight 1 gives done all the width the typeface buttons leave, and END
        // gravity puts its label at the right edge.
        bar.addView(done, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        editText = new EditText(context);
        editText.setId(R.id.edit_text_input);
        editText.setTextColor(Color.WHITE);
        editText.setGravity(Gravity.CENTER);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Returns true for every action, so the field consumes them all, and only the done action
        // ends editing.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                finishEdit();
            }
            return true;
        });
        column.addView(editText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnEditDoneListener(OnEditDoneListener listener) {
        this.listener = listener;
    }

    public void setTextInfo(TextInfo info) {
        textInfo = info;
        editText.setText(info.getText());
        editText.setTypeface(info.getTypeface());
        // Puts the cursor after the last character so typing appends.
        editText.setSelection(editText.length());
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    /** Focuses the field and brings up the soft keyboard. */
    public void startEdit() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; the keyboard is then simply not shown.
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    private void finishEdit() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // With no TextInfo loaded the listener receives null, which BMInstaTextView treats as
        // nothing to add.
        if (textInfo != null) {
            textInfo.setText(editText.getText().toString());
        }
        if (listener != null) {
            listener.onEditDone(textInfo, addFlag);
        }
    }
}
