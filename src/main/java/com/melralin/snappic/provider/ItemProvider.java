/*
 * Implemented by BottomToolProvider and RatioDataProvider, each serving a list built in its
 * constructor.
 */
package com.melralin.snappic.provider;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

/**
 * A fixed, indexed catalogue of resources.
 */
public interface ItemProvider {
    int getCount();

    FrameRes getItem(int position);
}
