/*
 * Keeps the photos chosen so far in a list and, in step with it, a row of thumbnail cells inside a
 * horizontal scroll. addItem appends to both and scrolls to the end. Tapping a cell removes the
 * same index from both and tells the OnPhotoChooseListener. submit turns the list into content
 * Uris for the listener, or asks it for a toast when nothing is chosen.
 */
package editor.photo.grid.layout.maker.collage.collagestar.photochoose.view.multiChoosebar;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapCacheController;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.item.StarImageMediaItem;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.view.multiChoosebar.slected.OnPhotoChooseListener;

/**
 * A strip of the chosen photos' thumbnails, in the order chosen; tapping one takes it off.
 */
public class StarPhotoChooseBarView extends HorizontalScrollView {
    private final LinearLayout itemsLayout;
    /**
     * Entry i always matches child i of itemsLayout; only addItem, removeItem and release change
     * them, and always together.
     */
    private final ArrayList<StarImageMediaItem> chosen = new ArrayList<>();
    private final int cellSize;
    private OnPhotoChooseListener listener;

    public StarPhotoChooseBarView(Context context) {
        this(context, null);
    }

    public StarPhotoChooseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellSize = ScreenUtils.dp2px(context, 64);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(itemsLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnChooseClickListener(OnPhotoChooseListener listener) {
        this.listener = listener;
    }

    public void addItem(StarImageMediaItem item) {
        // There is no duplicate check, so an item added twice gets two cells and is submitted
        // twice.
        chosen.add(item);
        FrameLayout cell = new FrameLayout(getContext());
        final ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView remove = new TextView(getContext());
        remove.setText("\u00d7");
        remove.setTextColor(Color.WHITE);
        remove.setBackgroundColor(0x99000000);
        remove.setPadding(8, 0, 8, 0);
        cell.addView(remove, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        cell.setOnClickListener(this::removeItem);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellSize, cellSize);
        params.setMargins(4, 0, 4, 0);
        itemsLayout.addView(cell, params);
        // The thumbnail arrives later, straight into this cell's image view.
        BitmapCacheController.loadThumbnail(getContext(), item, cellSize, image::setImageBitmap);
        // Posted so the scroll runs after the new cell is laid out; scrolling at once would stop
        // short of it.
        post(() -> fullScroll(FOCUS_RIGHT));
    }

    private void removeItem(View cell) {
        // The index is looked up from the cell each time, so it stays right after earlier removals
        // have shifted the cells.
        int index = itemsLayout.indexOfChild(cell);
        // A cell that is already gone, as after release, is ignored.
        if (index < 0) {
            return;
        }
        itemsLayout.removeViewAt(index);
        StarImageMediaItem item = chosen.remove(index);
        if (listener != null) {
            listener.onItemRemoved(item);
        }
    }

    public int getItemCount() {
        return chosen.size();
    }

    public ArrayList<StarImageMediaItem> getChoseMediaItem() {
        // Returns a copy, so callers cannot change the bar's own list.
        return new ArrayList<>(chosen);
    }

    /**
     * Hands the chosen photos' Uris to the listener, or asks it for the at-least-one toast.
     */
    public void submit() {
        if (listener == null) {
            return;
        }
        if (chosen.isEmpty()) {
            listener.showAtLeastOneToast();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        for (StarImageMediaItem item : chosen) {
            uris.add(item.getContentUri());
        }
        // Both callbacks get the same Uris in the order chosen, and the second also gets a copy of
        // the items.
        listener.onPhotosChosen(uris);
        listener.onPhotosChosenWithItems(uris, new ArrayList<>(chosen));
    }

    public void release() {
        // No onItemRemoved is sent for the items cleared here.
        listener = null;
        chosen.clear();
        itemsLayout.removeAllViews();
    }
}
