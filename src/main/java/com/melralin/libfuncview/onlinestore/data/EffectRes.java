/*
 * A store group, kept as a FrameRes together with its list of downloadable resources.
 */
package com.melralin.libfuncview.onlinestore.data;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the online store list: its name and its downloadable resources.
 */
public class EffectRes extends FrameRes {
    /**
     * Starts empty and is never null. parseEffectList fills it through getResList.
     */
    private List<OnlineRes> resList = new ArrayList<>();

    public List<OnlineRes> getResList() {
        return resList;
    }
}
