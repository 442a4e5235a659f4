/*
 * Turns fixed code point ranges into emoji strings for a requested category, and each load builds
 * a new StickerSet.
 */
package com.melralin.snappic.sticker;

import android.content.Context;

/** Builds the emoji sets the caption tool inserts into its text. */
public class StickerManager {

    /** Unicode blocks of the set, first and last code point of each. */
    private static final int[][] ALL_RANGES = {
            {0x1F600, 0x1F64F}, // faces
            {0x1F440, 0x1F450}, // eyes and hands
            {0x2764, 0x2764},   // heart
            {0x1F380, 0x1F393}, // celebration
            {0x1F319, 0x1F31F}, // moon and stars
            {0x1F337, 0x1F33C}, // flowers
    };

    public static StickerSet load(Context context, StickerKinds.StickerCategory category) {
        StickerSet set = new StickerSet();
        if (category == StickerKinds.StickerCategory.STICKERALL) {
            for (int[] range : ALL_RANGES) {
                // The ranges are inclusive and walked in table order, which gives 131 emoji for
                // STICKERALL; any other category returns an empty set. Character.toChars yields a
                // surrogate pair above 0xFFFF, so most entries are two chars long.
                for (int cp = range[0]; cp <= range[1]; cp++) {
                    set.add(new String(Character.toChars(cp)));
                }
            }
        }
        return set;
    }
}
