/*
 * A single shared object whose release() calls the static BitmapCacheController.stop(); it keeps
 * no state of its own, so every getInstance() caller gets the same instance.
 */
package org.photoart.lib.cache;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapCacheController;

/**
 * The selector's thumbnail cache, which is BitmapCacheController's thumbnail worker: release()
 * stops it.
 */
public class SelectorCache {
    private static final SelectorCache INSTANCE = new SelectorCache();

    public static SelectorCache getInstance() {
        return INSTANCE;
    }

    public void release() {
        BitmapCacheController.stop();
    }
}
