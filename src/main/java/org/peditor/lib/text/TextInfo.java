/*
 * Holds what a text sticker is drawn from: the string, typeface, alignment code and size, plus the
 * Context that TextSticker uses to read display density. The setters only store values, so a
 * change shows only after the holder is passed to TextSticker.setTextInfo again.
 */
package org.peditor.lib.text;

import android.content.Context;
import android.graphics.Typeface;

/**
 * What a text sticker shows: the text, its typeface, its alignment (0 left, 1 centre, 2 right)
 * and its size in dp.
 */
public class TextInfo {

    private final Context context;
    private String text;
    private Typeface typeface = Typeface.DEFAULT;
    /**
     * Defaults to 1, centre; TextSticker maps 0 to normal, 2 to opposite and every other value to
     * centre.
     */
    private int textAlign = 1;
    /**
     * Treated as dp: TextSticker multiplies it by display density.
     */
    private int textSize = 33;

    public TextInfo(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public Context getContext() {
        return context;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
