/*
 * Builds eight ratio entries once in the constructor and serves them by index.
 */
package com.melralin.snappic.provider;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The crop bar's ratio choices, in order: original, free, golden, 1:1, 4:3, 3:4, 16:9, 9:16. The
 * crop bar tells them apart by name.
 */
public class RatioDataProvider implements ItemProvider {

    private final List<FrameRes> items = new ArrayList<>();

    public RatioDataProvider(Context context) {
        // names and labels pair up by index and must have the same length. The names identify each
        // ratio; the labels are the visible text.
        String[] names = {"crop_ori", "crop_free", "crop_gold", "crop_1to1", "crop_4to3", "crop_3to4", "crop_16to9", "crop_9to16"};
        String[] labels = {"Original", "Free", "Golden", "1:1", "4:3", "3:4", "16:9", "9:16"};
        for (int i = 0; i < names.length; i++) {
            FrameRes res = new FrameRes();
            res.setContext(context);
            res.setName(names[i]);
            // RatioAdapter shows this label in place of the name whenever it is non-null.
            res.setShowText(labels[i]);
            res.setIsShowText(true);
            items.add(res);
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<FrameRes> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FrameRes getItem(int position) {
        return items.get(position);
    }
}
