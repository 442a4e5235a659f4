package org.peditor.lib.sticker.callback;

import org.peditor.lib.sticker.model.StickerItem;

/**
 * What the sticker canvas reports. Every method has an empty default, so a listener takes only
 * the events it needs.
 */
public interface StickerCallBack {

    /** A finger went down on a sticker. */
    default void onStickerTouched(StickerItem item) {
    }

    /** The sticker became the current one. */
    default void onStickerSelected(StickerItem item) {
    }

    /** The current sticker was removed with its delete handle. */
    default void onStickerDelete() {
    }

    /** The current sticker was moved, scaled or rotated. */
    default void onStickerMoved() {
    }

    /** A touch hit no sticker, so none is current any more. */
    default void onStickerNoneSelected() {
    }

    /** The edit handle of the current sticker was tapped. */
    default void onStickerEdit() {
    }

    /** The last finger left the canvas after touching a sticker. */
    default void onStickerTouchUp() {
    }

    /** The current sticker was tapped twice in quick succession. */
    default void onStickerDoubleClicked() {
    }
}
