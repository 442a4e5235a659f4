/*
 * Holds the single category value that StickerManager knows how to fill.
 */
package com.melralin.snappic.sticker;

/** The kinds of emoji sets the caption tool can load. */
public class StickerKinds {

    public enum StickerCategory {
        STICKERALL
    }
}
