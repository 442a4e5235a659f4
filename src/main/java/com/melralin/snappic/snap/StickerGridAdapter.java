/*
 * Adapts a StickerSet to a grid of centred text cells and inserts the tapped emoji into the bound
 * EditText. getView reuses cells, and onItemClick edits the EditText's Editable in place. After
 * recycle drops the EditText, later taps return early.
 */
package com.melralin.snappic.snap;

import android.content.Context;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.melralin.snappic.sticker.StickerSet;

/**
 * Grid of the emoji of a set. A tap puts the emoji into the edit text in place of its selection.
 */
public class StickerGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private final Context context;
    private EditText editText;
    private final StickerSet stickerSet;

    public StickerGridAdapter(Context context, EditText editText, StickerSet stickerSet) {
        this.context = context;
        this.editText = editText;
        this.stickerSet = stickerSet;
    }

    @Override
    public int getCount() {
        // A null set gives an empty grid, so getItem and getView are never asked for a position in
        // it.
        return stickerSet == null ? 0 : stickerSet.size();
    }

    @Override
    public Object getItem(int position) {
        return stickerSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled cell is one this adapter built, so the cast holds. Only newly built cells
        // get the 26sp text and the 44dp row height.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                    context.getResources().getDisplayMetrics());
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        view.setText(stickerSet.get(position));
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // The two selection ends can come in either order and are -1 when there is no selection,
        // so ordering and clamping them gives a valid range. A cursor at 4 gives 4..4, which is an
        // insertion, and a reversed selection 7..2 becomes 2..7.
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        // The Editable is changed in place, so the field's text and any TextWatcher on it see the
        // edit at once.
        text.replace(start, end, stickerSet.get(position));
    }

    /** Lets go of the edit text; taps do nothing afterwards. */
    public void recycle() {
        editText = null;
    }
}
