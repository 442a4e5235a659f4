/*
 * Builds seven bar tools in its constructor from two parallel arrays and serves them by index.
 */
package com.melralin.snappic.provider;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The tools of the editor's bottom bar, each a name and an icon.
 */
public class BottomToolProvider implements ItemProvider {

    private final List<FrameRes> items = new ArrayList<>();

    public BottomToolProvider(Context context) {
        // names and icons pair up by index and must have the same length. The loop follows names,
        // so an icon missing at the end throws ArrayIndexOutOfBoundsException.
        String[] names = {"Square", "Crop", "Filter", "Text", "Sticker", "Snap", "Draw"};
        int[] icons = {R.drawable.btn_square_bottom_icon_square, R.drawable.btn_square_bottom_icon_crop,
                R.drawable.btn_square_bottom_icon_filter, R.drawable.btn_square_bottom_icon_text,
                R.drawable.btn_square_bottom_icon_sticker, R.drawable.btn_square_bottom_icon_snap,
                R.drawable.btn_square_bottom_icon_canvas};
        for (int i = 0; i < names.length; i++) {
            FrameRes res = new FrameRes();
            res.setContext(context);
            res.setName(names[i]);
            // RES marks iconID as a drawable resource id, the form BottomToolAdapter shows.
            res.setIconType(FrameRes.IconType.RES);
            res.setIconID(icons[i]);
            items.add(res);
        }
    }

    /**
     * Returns the internal list itself, not a copy, so changes to it change the provider.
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
