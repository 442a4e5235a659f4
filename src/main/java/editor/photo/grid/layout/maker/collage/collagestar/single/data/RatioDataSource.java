/*
 * Builds a list of six ScaledRes ratio items in a fixed order, the photo's own ratio first. Each
 * item gets a name, drawable ids for its normal and selected icons, and its scale.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.data;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.ScaledRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The canvas ratios of the single editor (width / height); scale 0 stands for the photo's own
 * ratio.
 */
public class RatioDataSource {

    private final Context context;

    public RatioDataSource(Context context) {
        this.context = context;
    }

    public List<ScaledRes> createItems() {
        // New list and new items on every call, so one caller's changes don't reach later calls.
        List<ScaledRes> items = new ArrayList<>();
        items.add(createItem("ratio_ori", 0, R.drawable.single_ratio_ori, R.drawable.single_ratio_ori_selected));
        items.add(createItem("ratio_1_1", 1.0f, R.drawable.single_ratio_1_1, R.drawable.single_ratio_1_1_selected));
        // Each scale is width divided by height: 4f / 5f is 0.8, 9f / 16f is 0.5625, and 16f / 9f,
        // about 1.78, is the only value above 1.
        items.add(createItem("ratio_4_5", 4f / 5f, R.drawable.single_ratio_4_5, R.drawable.single_ratio_4_5_selected));
        items.add(createItem("ratio_3_4", 3f / 4f, R.drawable.single_ratio_3_4, R.drawable.single_ratio_3_4_selected));
        items.add(createItem("ratio_9_16", 9f / 16f, R.drawable.single_ratio_9_16, R.drawable.single_ratio_9_16_selected));
        items.add(createItem("ratio_16_9", 16f / 9f, R.drawable.single_ratio_16_9, R.drawable.single_ratio_16_9_selected));
        return items;
    }

    private ScaledRes createItem(String name, float scale, int iconID, int iconSelectedID) {
        ScaledRes res = new ScaledRes();
        res.setContext(context);
        res.setName(name);
        // RES marks the icons as drawable resource ids, the two ids set next.
        res.setIconType(FrameRes.IconType.RES);
        res.setIconID(iconID);
        res.setIconSelectedID(iconSelectedID);
        res.setScale(scale);
        return res;
    }
}
