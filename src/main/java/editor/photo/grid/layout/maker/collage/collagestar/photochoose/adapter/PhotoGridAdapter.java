/*
 * Backs a GridView with one gallery folder's items, each cell a square FrameLayout with a
 * center-cropped thumbnail and a count badge. getView binds an item, reads its count from
 * UsageCounter in mode 1, and shows a cached thumbnail or asks BitmapCacheController for one. The
 * callback stores the bitmap in the LruCache and, if attachTo was called, puts it into the visible
 * cell whose tag is still that item. Call setItemSize before cells are made, since it fixes the
 * size of new cells and replaces the cache.
 */
package editor.photo.grid.layout.maker.collage.collagestar.photochoose.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapCacheController;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.item.StarImageMediaItem;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.UsageCounter;

/**
 * Square thumbnail cells of one gallery folder. In mode 1 (multi pick) a cell shows how often its
 * photo is chosen; mode 2 (single pick) shows the thumbnail only.
 */
public class PhotoGridAdapter extends BaseAdapter {
    private final Context context;
    private final int mode;
    private final List<StarImageMediaItem> items = new ArrayList<>();
    private int itemSize = 120;
    /**
     * Cache keyed by item id that counts entries, not bytes; setItemSize replaces this size of
     * one.
     */
    private LruCache<String, Bitmap> thumbnails = new LruCache<>(1);
    private GridView gridView;

    public PhotoGridAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void setItems(List<StarImageMediaItem> items) {
        // Copies the list, so later changes to the caller's list don't reach the grid; null just
        // empties it. It does not call notifyDataSetChanged, so the caller must.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Cells are itemSize pixels square; the thumbnails of cacheCount cells (about one screen and
     * two rows more) are kept in memory.
     */
    public void setItemSize(int itemSize, int cacheCount) {
        this.itemSize = itemSize;
        // The new cache drops every thumbnail held so far, and the floor of one keeps LruCache
        // from rejecting a zero or negative size.
        thumbnails = new LruCache<>(Math.max(1, cacheCount));
    }

    /**
     * A thumbnail decoded later is put into the grid's cell that still shows its item.
     */
    public void attachTo(GridView gridView) {
        this.gridView = gridView;
    }

    public void clear() {
        items.clear();
        thumbnails.evictAll();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            cell = new FrameLayout(context);
            // The size is fixed when the cell is first built; a recycled cell keeps its old size
            // even after setItemSize.
            cell.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageParams.setMargins(1, 1, 1, 1);
            cell.addView(image, imageParams);
            TextView badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(0xCCE91E63);
            badge.setPadding(12, 2, 12, 2);
            cell.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        final StarImageMediaItem item = items.get(position);
        // The tag ties a recycled cell to its current item, so a late thumbnail for an earlier
        // item is not put into it.
        cell.setTag(item);
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView badge = (TextView) cell.getChildAt(1);
        int count = mode == 1 ? UsageCounter.getInstance().getCount(item.getId()) : 0;
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        Bitmap thumbnail = thumbnails.get(item.getId());
        // Setting null clears a recycled cell's old picture while the new one loads.
        image.setImageBitmap(thumbnail);
        if (thumbnail == null) {
            // The result arrives through onThumbnail rather than this image view, because the cell
            // may show another item by then.
            BitmapCacheController.loadThumbnail(context, item, itemSize, bitmap -> onThumbnail(item, bitmap));
        }
        return cell;
    }

    private void onThumbnail(StarImageMediaItem item, Bitmap bitmap) {
        thumbnails.put(item.getId(), bitmap);
        if (gridView == null) {
            return;
        }
        for (int i = 0; i < gridView.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) gridView.getChildAt(i);
            // Compares by identity, so only a cell tagged with this exact item object gets the
            // bitmap.
            if (cell.getTag() == item) {
                ((ImageView) cell.getChildAt(0)).setImageBitmap(bitmap);
            }
        }
    }
}
