/*
 * A store category that holds a name and its effects; StoreListBuilder reads both to make a title
 * row followed by one row per effect.
 */
package com.melralin.libfuncview.effect.onlinestore.model;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.List;

public class StoreCategory extends FrameRes {
    private String name;
    private List<StoreEffect> effects;

    public String getCategoryName() {
        return name;
    }

    public List<StoreEffect> getEffects() {
        return effects;
    }
}
