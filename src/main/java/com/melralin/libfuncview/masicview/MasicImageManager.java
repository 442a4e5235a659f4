/*
 * Builds the Mosaic page's list from the tiles in "mosaic/tile", painted in MOSAIC mode, and puts
 * a pixelate item in front of them.
 */
package com.melralin.libfuncview.masicview;

import android.content.Context;

import java.util.List;

/**
 * The Mosaic page's items: first the pixelated photo, then one tiled image per asset in
 * "mosaic/tile".
 */
public class MasicImageManager {

    private final Context context;

    public MasicImageManager(Context context) {
        this.context = context;
    }

    public List<MaskInfo> getResList() {
        List<MaskInfo> items = MasicEmojiManager.list(context, "mosaic/tile", MasicCore.PaintMode.MOSAIC);
        // The pixelate item goes in at index 0 ahead of the sorted tiles. It has only an icon and
        // a null path, so no tile image comes with it.
        items.add(0, MasicEmojiManager.create(context, "pixelate", "mosaic/pixelate.png", null, MasicCore.PaintMode.MOSAIC));
        return items;
    }
}
