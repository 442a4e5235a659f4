/*
 * Process-wide singleton holding the store categories. It extends Observable, and setChanged in
 * the constructor marks it changed so the first notifyObservers call reaches observers.
 */
package com.melralin.libfuncview.effect.onlinestore.model;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 商店管理类
 */
public class StoreManager extends Observable {
    /**
     * Computed once at class load, under the external storage root.
     */
    public final static String STORE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/picsjoin/";
    private List<StoreCategory> categories;

    private static StoreManager instance = null;

    private StoreManager() {
        categories = new ArrayList<>();
        setChanged();
    }

    /**
     * Lazily creates the single instance; the second check inside the lock keeps two threads from
     * both constructing one.
     */
    public static StoreManager getInstance() {
        if (instance == null) {
            synchronized (StoreManager.class) {
                if (instance == null) {
                    instance = new StoreManager();
                }
            }
        }

        return instance;
    }

    public List<StoreCategory> getCategories() {
        return categories;
    }
}
