/*
 * Extends FrameRes into a container that keeps its member resources in a list owned by the group.
 * It also records where the group came from (ASSERT or ONLINE), the folder of an online group, an
 * order value and a last-modified stamp. All fields are plain settable state; nothing here sorts
 * groups or reads folders.
 */
package com.melralin.libfuncview.res;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of resources read from one folder (assets or downloaded), with its sort order.
 */
public class GroupRes extends FrameRes {

    public enum GroupType {
        ASSERT,
        ONLINE
    }

    /**
     * getList_res returns this list itself, so callers that modify it change the group.
     */
    private List<FrameRes> list_res = new ArrayList<>();
    private String olFilePath;
    private GroupType groupType;
    private int order;
    private int lastModified;

    public GroupRes(Context context) {
        setContext(context);
    }

    public List<FrameRes> getList_res() {
        return list_res;
    }

    public void addRes(FrameRes res) {
        list_res.add(res);
    }

    public String getOlFilePath() {
        return olFilePath;
    }

    public void setOlFilePath(String olFilePath) {
        this.olFilePath = olFilePath;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getLastModified() {
        return lastModified;
    }

    public void setLastModified(int lastModified) {
        this.lastModified = lastModified;
    }
}
