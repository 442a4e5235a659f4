/*
 * Holds emoji strings in insertion order with duplicates kept, and only code in this package can
 * add to it.
 */
package com.melralin.snappic.sticker;

import java.util.ArrayList;
import java.util.List;

/** An ordered set of emoji, each held as the text that shows it. */
public class StickerSet {

    private final List<String> emojis = new ArrayList<>();

    void add(String emoji) {
        emojis.add(emoji);
    }

    public int size() {
        return emojis.size();
    }

    /**
     * Throws for any position outside 0..size()-1, as the list does.
     */
    public String get(int position) {
        return emojis.get(position);
    }
}
