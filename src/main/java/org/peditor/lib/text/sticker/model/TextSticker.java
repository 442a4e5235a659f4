/*
 * Turns a TextInfo into a bitmap and installs it as the sticker's image. setTextInfo measures the
 * text with a density-scaled paint, caps the line width so the padded bitmap fits in maxWidth, and
 * lays the text out with StaticLayout, which wraps longer text. It then draws the layout into a
 * padded ARGB bitmap, swaps that in and recycles the previous one. The bitmap changes only through
 * setTextInfo, so any text change must be passed back through it.
 */
package org.peditor.lib.text.sticker.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.peditor.lib.sticker.model.StickerItem;
import org.peditor.lib.text.TextInfo;

/**
 * A sticker whose bitmap is its text, drawn white with a dark shadow so it reads on any photo.
 * Lines wrap at the width given to the constructor.
 */
public class TextSticker extends StickerItem {

    private final int maxWidth;
    private TextInfo textInfo;

    public TextSticker(TextInfo textInfo, int maxWidth) {
        super(maxWidth, Integer.MAX_VALUE);
        this.maxWidth = maxWidth;
        setTextInfo(textInfo);
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    /** Takes the text and draws the bitmap anew. */
    public void setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
        float density = textInfo.getContext().getResources().getDisplayMetrics().density;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTypeface(textInfo.getTypeface());
        // Size is in dp: 33 at density 2 gives a 66 px font; the shadow has a 2 dp blur and sits 1
        // dp right and down.
        paint.setTextSize(textInfo.getTextSize() * density);
        paint.setShadowLayer(2 * density, density, density, Color.argb(160, 0, 0, 0));
        int pad = (int) (4 * density);
        // A null text lays out as an empty string instead of throwing.
        String text = textInfo.getText() == null ? "" : textInfo.getText();
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        // Clamps the width to between 1 and maxWidth - 2*pad, and that cap is never below 1. For
        // example, maxWidth 300, pad 8 and a 400 px line give 284, so the layout wraps the text.
        width = Math.max(1, Math.min(width, Math.max(1, maxWidth - 2 * pad)));
        Layout.Alignment align = textInfo.getTextAlign() == 0 ? Layout.Alignment.ALIGN_NORMAL
                : textInfo.getTextAlign() == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        StaticLayout layout = new StaticLayout(text, paint, width, align, 1f, 0f, false);
        // The bitmap adds pad on every side, and the canvas is shifted by pad, which leaves room
        // around the text for the shadow.
        Bitmap bitmap = Bitmap.createBitmap(width + 2 * pad, layout.getHeight() + 2 * pad,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(pad, pad);
        layout.draw(canvas);
        // The new bitmap is installed before the old one is recycled, so the sticker is never left
        // holding a recycled bitmap.
        Bitmap old = getBitmap();
        setBitmap(bitmap);
        if (old != null && !old.isRecycled()) {
            old.recycle();
        }
    }
}
