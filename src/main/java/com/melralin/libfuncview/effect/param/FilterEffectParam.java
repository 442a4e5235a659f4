/*
 * Adds a saved integer setting to a filter resource item. loadValue reads the value from
 * preferences using a key built from keyPrefix and the item's name, while the setters hold the
 * range size, mode, enabled flag and extra key alongside it.
 */
package com.melralin.libfuncview.effect.param;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.PreferenceUtil;
import editor.photo.grid.layout.maker.collage.collagestar.filter.res.FilterResItem;

public class FilterEffectParam extends FilterResItem {
    private int value;
    /**
     * Upper bound, 50 until setSize changes it; setValue does not check values against it.
     */
    private int max = 50;
    private int mode = 0;
    private boolean enabled = false;
    /**
     * Must be set before loadValue; if it is null, Java string joining puts the text "null" in
     * front of the name.
     */
    private String keyPrefix;
    private String extraKey;

    private Context context;

    public FilterEffectParam(Context context) {
        this.context = context;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    // Reads the stored value for this filter; falls back to 0 when nothing is saved.
    public void loadValue(String key) {
        String value = PreferenceUtil.getString(context, key, keyPrefix + getName());
        if(value != null) {
            // A stored string that is not a decimal int makes Integer.valueOf throw
            // NumberFormatException.
            setValue(Integer.valueOf(value));
        }
        else {
            setValue(0);
        }
    }

    public void setSize(int size) {
        this.max = size;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getKeyPrefix() {
        return keyPrefix;
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }
}
