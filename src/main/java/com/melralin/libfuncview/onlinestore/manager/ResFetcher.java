/*
 * Builds the store's pack list in one synchronous call. It fetches the material JSON and falls
 * back to the cached copy when the fetch or the parse yields nothing. It then downloads any
 * missing pack icons before returning, and every parsed entry is cast to OnlineResPack.
 */
package com.melralin.libfuncview.onlinestore.manager;

import android.content.Context;

import com.melralin.libfuncview.onlinestore.OnlineStoreHelper;
import com.melralin.libfuncview.onlinestore.data.EffectRes;
import com.melralin.libfuncview.onlinestore.data.NetUtil;
import com.melralin.libfuncview.onlinestore.data.OnlineResPack;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The packs of the material store, fetched at once: from the network, else from the last list
 * cached. The icon of each pack is saved for the tab bar.
 */
public class ResFetcher {
    private static final String CACHE_FILE = ".materialjsoncache.txt";
    private Context context;

    public ResFetcher(Context context) {
        this.context = context;
    }

    public List<FrameRes> getResList() {
        List<EffectRes> packs = null;
        String json = NetUtil.fetchSync(OnlineStoreHelper.getResUrl("collagemakerplus", "material"));
        if (json != null) {
            packs = NetUtil.parseEffectList(context, json, CACHE_FILE, false);
        }
        // A null from either the fetch or the parse sends control to the cache file of the same
        // name, parsed with the flag set to true.
        if (packs == null) {
            String cached = NetUtil.readCache(context, CACHE_FILE);
            if (cached != null) {
                packs = NetUtil.parseEffectList(context, cached, CACHE_FILE, true);
            }
        }
        List<FrameRes> list = new ArrayList<>();
        // With neither source usable, the caller gets an empty list, never null.
        if (packs == null) {
            return list;
        }
        for (EffectRes res : packs) {
            // Requires parseEffectList to return only OnlineResPack entries; any other EffectRes
            // would throw ClassCastException here.
            OnlineResPack pack = (OnlineResPack) res;
            // Icons already on disk are not fetched again, so repeated calls download icons only
            // for new packs.
            if (pack.getIconUrl() != null && !new File(pack.getIconFileName()).exists()) {
                NetUtil.saveUrlSync(pack.getIconUrl(), pack.getIconFileName());
            }
            list.add(pack);
        }
        return list;
    }
}
