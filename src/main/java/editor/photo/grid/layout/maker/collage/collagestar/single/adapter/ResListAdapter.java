/*
 * Builds each cell in code as a vertical LinearLayout holding a framed ImageView above a TextView,
 * and keeps those views in a Holder tag for reuse. Setters only store values: sizes become pixels
 * when a new cell is created, while text, visibility and selection are applied on every getView.
 * setSelectedPosition triggers a full rebind so only the selected cell carries the border.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.ColorRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

/**
 * Cells for a horizontal list of resources: the icon (a colour resource shows its colour) in a
 * frame, bordered while selected, and the name under it. Sizes are in dp.
 */
public class ResListAdapter extends BaseAdapter {
    private Context context;
    private FrameRes[] items;
    /**
     * Defaults in dp: a 60 by 70 cell, a 50 by 50 icon and a 60-wide label.
     */
    private int itemWidth = 60;
    private int itemHeight = 70;
    private int imageWidth = 50;
    private int imageHeight = 50;
    private int textWidth = 60;
    private int textSize = 12;
    private int textColor = 0xFFFFFFFF;
    private int borderColor = 0xFF888888;
    private int borderWidth = 2;
    private boolean showText = false;
    /**
     * -1 leaves every cell unbordered.
     */
    private int selectedPosition = -1;

    public ResListAdapter(Context context, FrameRes[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Like the other size setters, this affects only cells created afterwards, because recycled
     * cells keep the sizes they were built with.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * The cell height, then the icon's width and height.
     */
    public void setImageLayout(int itemHeight, int imageWidth, int imageHeight) {
        this.itemHeight = itemHeight;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A rebind is needed so the previously selected cell loses its border.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // These are plain ViewGroup params in pixels; BMWBHorizontalListView measures a cell
            // at exactly this size when width or height is positive.
            cell.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dip2px(context, itemWidth),
                    ScreenUtils.dip2px(context, itemHeight)));
            holder.frame = new FrameLayout(context);
            holder.icon = new ImageView(context);
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.frame.addView(holder.icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.addView(holder.frame, new LinearLayout.LayoutParams(ScreenUtils.dip2px(context, imageWidth),
                    ScreenUtils.dip2px(context, imageHeight)));
            holder.text = new TextView(context);
            holder.text.setGravity(Gravity.CENTER);
            holder.text.setSingleLine(true);
            cell.addView(holder.text, new LinearLayout.LayoutParams(ScreenUtils.dip2px(context, textWidth), ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        FrameRes res = items[position];
        // Comparing by reference skips reloading the icon when the same resource is bound to the
        // cell again, as happens on every selection change.
        if (holder.res != res) {
            holder.res = res;
            if (res instanceof ColorRes) {
                // The bitmap is cleared so a recycled cell shows no earlier image over the colour.
                holder.icon.setImageBitmap(null);
                holder.icon.setBackgroundColor(((ColorRes) res).getColor());
            } else {
                Bitmap bitmap = res.getIconBitmap();
                // A transparent background removes any colour left by a ColorRes previously bound
                // to this cell.
                holder.icon.setBackgroundColor(Color.TRANSPARENT);
                holder.icon.setImageBitmap(bitmap);
            }
        }
        holder.text.setVisibility(showText ? View.VISIBLE : View.GONE);
        // The label is set even while hidden, so turning showText on needs only a rebind.
        holder.text.setText(res.getShowText());
        holder.text.setTextColor(textColor);
        // The size is in dip, so it does not follow the user's font scale as sp would.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        int border = ScreenUtils.dip2px(context, borderWidth);
        if (position == selectedPosition) {
            // A GradientDrawable given only a stroke draws a hollow rectangle, so the icon stays
            // visible inside the border.
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(border, borderColor);
            holder.frame.setForeground(frame);
            holder.frame.setSelected(true);
        } else {
            // Every other position has its foreground removed, including a recycled cell that was
            // selected before.
            holder.frame.setForeground(null);
            holder.frame.setSelected(false);
        }
        return convertView;
    }

    private static class Holder {
        FrameLayout frame;
        ImageView icon;
        TextView text;
        FrameRes res;
    }
}
