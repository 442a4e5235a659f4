/*
 * Flattens the store's categories into the home list: one view-pager banner item first, then for
 * each category a title item followed by one NORMAL item per effect. Effects whose category string
 * is "1" are also added to the banner item's effect list, so they show both in the banner and in
 * their category's rows.
 */
package com.melralin.libfuncview.effect.onlinestore.cache;

import android.content.Context;

import com.melralin.libfuncview.effect.onlinestore.model.StoreCategory;
import com.melralin.libfuncview.effect.onlinestore.model.StoreEffect;
import com.melralin.libfuncview.effect.onlinestore.model.StoreHomeItem;

import java.util.ArrayList;
import java.util.List;

public class StoreListBuilder {
    private Context context;
    private List<StoreHomeItem> items;

    public StoreListBuilder(Context context, List<StoreCategory> categories) {
        this.items = new ArrayList<>();
        this.context = context;

        // The banner item is added first and filled during the loop, which works because the list
        // holds the same reference.
        StoreHomeItem vpBannerItem = new StoreHomeItem();
        vpBannerItem.setType(StoreHomeItem.HomeItemType.VPBANNER);
        items.add(vpBannerItem);
        for (StoreCategory category : categories) {
            StoreHomeItem titleItem = new StoreHomeItem();
            titleItem.setType(StoreHomeItem.HomeItemType.TITLE);
            titleItem.setShowText(category.getCategoryName());
            items.add(titleItem);

            for (StoreEffect effect : category.getEffects()) {
                // The category is compared by calling equals on it, so an effect with a null
                // category throws NullPointerException here.
                if (effect.getCategory().equals("1")) {
                    vpBannerItem.getEffects().add(effect);
                }
                StoreHomeItem effItem = new StoreHomeItem();
                effItem.setType(StoreHomeItem.HomeItemType.NORMAL);
                effItem.setEffect(effect);
                items.add(effItem);
            }
        }
    }

    public List<StoreHomeItem> getItems() {
        return items;
    }
}
