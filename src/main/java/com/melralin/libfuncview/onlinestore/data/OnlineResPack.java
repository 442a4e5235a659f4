/*
 * Holds the title and list style fixed at construction, plus an icon URL set later. As an
 * EffectRes it travels in the pack lists that ResFetcher builds and casts back to this type.
 */
package com.melralin.libfuncview.onlinestore.data;

/**
 * A group of the store shown as its own page: the title over the page and its list style.
 */
public class OnlineResPack extends EffectRes {
    private String title;
    private int style;
    /**
     * Stays null until setIconUrl is called; ResFetcher skips the icon download for a pack left
     * null.
     */
    private String iconUrl;

    public OnlineResPack(String title, int style) {
        this.title = title;
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public int getStyle() {
        return style;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
