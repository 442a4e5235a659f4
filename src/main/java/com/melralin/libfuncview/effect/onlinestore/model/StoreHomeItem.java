/*
 * One row of the store home list, and its type decides which field matters: VPBANNER uses the
 * effects list, NORMAL uses the single effect, and TITLE uses the show text inherited from
 * FrameRes.
 */
package com.melralin.libfuncview.effect.onlinestore.model;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.ArrayList;
import java.util.List;

public class StoreHomeItem extends FrameRes {

    public enum HomeItemType {

        VPBANNER,

        TITLE,

        NORMAL
    }

    private HomeItemType type;
    private StoreEffect effect;
    private List<StoreEffect> effects;

    /**
     * The list is created eagerly so StoreListBuilder can add to the banner item without a null
     * check.
     */
    public StoreHomeItem() {
        effects = new ArrayList<>();
    }

    public HomeItemType getType() {
        return type;
    }

    public void setType(HomeItemType type) {
        this.type = type;
    }

    public List<StoreEffect> getEffects() {
        return effects;
    }

    public StoreEffect getEffect() {
        return effect;
    }

    public void setEffect(StoreEffect effect) {
        this.effect = effect;
    }
}
