/*
 * Builds the item list for one store effect's detail screen: a banner item, a title item, then one
 * item per cached ".data" file. When it is constructed, it checks a timestamp stored in
 * preferences and compares the number of cached files with the effect's declared file count. If
 * both checks pass, it reads the directory at once. Otherwise it clears the directory, downloads
 * the effect's zip, unzips it into the cache directory and appends the items when that finishes.
 * Callers read getItems right after construction, and on the download path they must register a
 * ReadyListener before the download completes to learn when the list has filled.
 */
package com.melralin.libfuncview.effect.onlinestore.cache;

import android.content.Context;

import com.melralin.libfuncview.effect.onlinestore.model.StoreEffect;
import com.melralin.libfuncview.effect.onlinestore.model.StoreListItem;
import com.melralin.libfuncview.onlinestore.download.DownloadTask;
import com.melralin.libfuncview.util.FileFilters;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipException;

public class EffectCacheLoader {
    private Context context;
    private StoreEffect effect;
    private List<StoreListItem> items;
    private ReadyListener listener;
    /**
     * Only files ending in this suffix count as cached items, both in the count check and when
     * items are built.
     */
    private static String fileSuffix = ".data";
    /**
     * Cache lifetime in milliseconds: 86400000 ms is 24 hours.
     */
    private long cacheExpiration = 86400000;

    public EffectCacheLoader(Context context, StoreEffect effect) {
        this.items = new ArrayList<>();
        this.context = context;
        this.effect = effect;

        items.add(createBannerItem(effect));
        items.add(createTitleItem(effect));

        // The declared file count arrives as a string, and a non-numeric value makes parseInt
        // throw NumberFormatException here.
        final int itemCount = Integer.parseInt(effect.getFileCount());

        // The key joins the cache key and the name, and onFailed resets this same key. The call
        // also stores a fresh timestamp whenever it reports expiry.
        boolean cacheExpired = checkAndRefreshExpiry(effect.getCacheKey() + effect.getName());

        File cachedDir = new File(effect.getCacheDir());
        File[] cacheFiles = cachedDir.listFiles(new FileFilters.SuffixFilter(fileSuffix));
        // The disk cache is used only when listing succeeded, the file count matches exactly and
        // the timestamp is fresh. For example, with 12 declared and 12 files less than a day old,
        // items come from disk; with 11 files it downloads again.
        if (cacheFiles != null && cacheFiles.length == itemCount && !cacheExpired) {
            addCachedItems(effect);
        } else {
            // Stale or partial files are removed so they cannot mix with the newly unzipped set
            // and throw off the count.
            effect.clearDirectory(effect.getCacheDir());
            effect.download(context, effect.getDownloadUrl(), effect.getZipPath(), new DownloadTask.DownloadListener() {

                @Override
                public void onComplete(Object result) {
                    // The result is read as a Boolean success flag; on false no items are added
                    // and the listener is not called.
                    if ((Boolean) result) {
                        if (effect != null) {
                            try {
                                effect.unzip(effect.getZipPath(), effect.getCacheDir());
                                // The zip is deleted only after unzip returns without throwing.
                                effect.deleteFile(effect.getZipPath());

                                addCachedItems(effect);

                                // The listener fires only on this download path; the cached path
                                // fills the list synchronously with no callback.
                                if (listener != null)
                                    listener.onReady();
                            } catch (ZipException e) {
                                e.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                }

                @Override
                public void onFailed() {
                    // Writing "0" makes the next loader see expiry, since 0 + 86400000 is below
                    // any current time.
                    invalidate(effect.getCacheKey() + effect.getName());
                }

                @Override
                public void onProgress(Integer... values) {
                }
            });
        }
    }

    /**
     * Appends one NORMAL item per matching file, holding the full path, in whatever order
     * listFiles returns, which the File API does not sort.
     */
    private void addCachedItems(StoreEffect effect) {
        File cachedDir = new File(effect.getCacheDir());
        File[] cacheFiles = cachedDir.listFiles(new FileFilters.SuffixFilter(fileSuffix));
        if (cacheFiles != null) {

            for (int i = 0; i < cacheFiles.length; i++) {
                StoreListItem item = new StoreListItem();
                item.setType(StoreListItem.ListItemType.NORMAL);
                item.setIconFileName(cacheFiles[i].getPath());
                items.add(item);
            }
        }
    }

    private StoreListItem createTitleItem(StoreEffect effect) {
        StoreListItem titleItem = new StoreListItem();
        titleItem.setType(StoreListItem.ListItemType.TITLE);
        titleItem.setShowText(effect.getName());
        return titleItem;
    }

    private StoreListItem createBannerItem(StoreEffect effect) {
        StoreListItem bannerItem = new StoreListItem();
        bannerItem.setType(StoreListItem.ListItemType.BIGIMAGE);
        bannerItem.setIconFileName(effect.getBannerPath());
        return bannerItem;
    }

    /**
     * Returns true when the cached files are older than the expiration time,
     * and stores the current time as the new timestamp in that case.
     */
    private boolean checkAndRefreshExpiry(String key) {
        String expStr = PreferenceUtil.getString(context, "online_store_effect_desicons_cache_expiration", key);
        // A missing or empty entry is a first visit, so it records now and reports expired to
        // force a download.
        if (expStr == null || expStr.equals("")) {
            PreferenceUtil.putString(context, "online_store_effect_desicons_cache_expiration", key, System.currentTimeMillis() + "");
            return true;
        }

        long curTime = System.currentTimeMillis();
        long lastTime = Long.parseLong(expStr);

        // Example: stored 1000 with now 50000 gives 86401000 > 50000, so the cache is still fresh.
        if (lastTime + cacheExpiration > curTime) {
            return false;
        } else {
            PreferenceUtil.putString(context, "online_store_effect_desicons_cache_expiration", key, curTime + "");
            return true;
        }
    }

    /**
     * Resets the stored timestamp for the key so that the next expiry check reports expired.
     */
    public void invalidate(String key) {
        PreferenceUtil.putString(context, "online_store_effect_desicons_cache_expiration", key, "0");
    }

    public List<StoreListItem> getItems() {
        return items;
    }

    public void setListener(ReadyListener listener) {
        this.listener = listener;
    }

    /**
     * Notified once the downloaded files are unzipped and their items appended.
     */
    public interface ReadyListener {
        void onReady();
    }
}
