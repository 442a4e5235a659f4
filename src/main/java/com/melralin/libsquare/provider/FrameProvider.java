/*
 * Exposes the frame resources from FrameResManager as an ItemProvider. The list is loaded once,
 * when the provider is built, so the count and the items stay fixed afterwards.
 */
package com.melralin.libsquare.provider;

import android.content.Context;

import com.melralin.snappic.manager.FrameResManager;
import com.melralin.snappic.provider.ItemProvider;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.List;

/**
 * The frame catalogue of the single editor, indexed.
 */
public class FrameProvider implements ItemProvider {
    private List<FrameRes> items;

    public FrameProvider(Context context) {
        items = new FrameResManager(context).getResList();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FrameRes getItem(int position) {
        // position must lie in 0 to getCount() - 1, or List.get throws.
        return items.get(position);
    }
}
