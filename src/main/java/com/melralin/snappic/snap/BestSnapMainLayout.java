/*
 * Builds one caption strip and, through setSnap, switches it between a frame image with the text
 * laid over it at a scaled offset and a plain text band. The constructor adds the frame view
 * before the text view, so the text always draws on top. setSnap recomputes the public fields and
 * then pushes them into both views' layout parameters. The fields keep their values until the next
 * setSnap call.
 */
package com.melralin.snappic.snap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One caption: a full-width strip of text, either on a translucent dark band or over a frame
 * image. The fields keep what the editor needs to open the caption again: the text view, the
 * text's top margin and the frame's height (both scaled from the frame's base width to the strip
 * width), the text's background colour, and the frame.
 */
public class BestSnapMainLayout extends FrameLayout {

    public TextView textView;
    public int topMargin;
    public TextFrameItem frameItem;
    public int imageHeight;
    public int bgColor;
    public boolean hasImage;
    private final ImageView frameView;

    public BestSnapMainLayout(Context context) {
        super(context);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The frame view starts at height 0, so a strip that has never been given a frame shows no
        // image area.
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the text in the frame (none when the item is null or "framenone") at this width. */
    void setSnap(CharSequence text, TextFrameItem item, int width) {
        frameItem = item;
        Bitmap frame = null;
        // Only a real item with a positive base width gets a frame, and the width check also keeps
        // the divisions below from dividing by zero.
        if (item != null && !TextFrameSource.NONE.equals(item.getName()) && item.getWidth() > 0) {
            frame = item.getFrameBitmap();
        }
        hasImage = frame != null;
        if (hasImage) {
            // Both values are scaled from the frame's base width to the strip width. For a
            // 600-wide frame with startY 120 and height 300 on a 1080-wide strip, topMargin is
            // 1080 * 120 / 600 = 216 and imageHeight is 540.
            topMargin = (int) (width * item.getStartY() * 1.0f / item.getWidth());
            imageHeight = (int) (width * item.getHeight() * 1.0f / item.getWidth());
            bgColor = Color.TRANSPARENT;
        } else {
            topMargin = 0;
            // Without a frame, the 30dp height becomes the text's minimum height rather than an
            // image height, which gives the plain band a fixed floor.
            imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                    getResources().getDisplayMetrics());
            bgColor = Color.parseColor("#88000000");
        }
        // The previous bitmap is recycled only after the view has switched to the new one, so the
        // view is never left drawing a recycled bitmap. A null frame clears the image.
        Drawable old = frameView.getDrawable();
        frameView.setImageBitmap(frame);
        if (old instanceof BitmapDrawable && ((BitmapDrawable) old).getBitmap() != null) {
            ((BitmapDrawable) old).getBitmap().recycle();
        }
        LayoutParams frameParams = (LayoutParams) frameView.getLayoutParams();
        // A zero-height frame view keeps the plain band free of leftover image space.
        frameParams.height = hasImage ? imageHeight : 0;
        frameView.setLayoutParams(frameParams);
        LayoutParams textParams = (LayoutParams) textView.getLayoutParams();
        textParams.topMargin = topMargin;
        textView.setLayoutParams(textParams);
        // With a frame, the image sets the height and the text needs no floor.
        textView.setMinHeight(hasImage ? 0 : imageHeight);
        textView.setBackgroundColor(bgColor);
        textView.setText(text);
    }
}
