/*
 * Two static helpers for the online store: one tells whether a connected network is active, the
 * other builds a store-list address from the content host.
 */
package com.melralin.libfuncview.onlinestore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import editor.photo.grid.layout.maker.collage.collagestar.model.ContentHost;

/**
 * Network state and the address of the online store lists. The host is the content-host setting.
 */
public class OnlineStoreHelper {

    public static boolean isNetworkAvailable(Context context) {
        // No connectivity service counts as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // There must be an active network, and it must be connected.
        return info != null && info.isConnected();
    }

    /**
     * The list of the resources resId of the app themeId.
     */
    public static String getResUrl(String themeId, String resId) {
        // For example, themeId "a" and resId "b" give the path "/onlinestore/a/b", which
        // ContentHost.url then turns into the full address.
        return ContentHost.url("/onlinestore/" + themeId + "/" + resId);
    }
}
