/*
 * The network copy is tried first and cached only after it parses, so a bad response never
 * replaces the last good list. Parsing rebuilds StoreManager's category list in place and then
 * notifies its observers. Model fields are written by reflection from the JSON keys, plus three
 * local paths added to each effect.
 */
package com.melralin.libfuncview.effect.onlinestore.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melralin.libfuncview.effect.onlinestore.model.StoreCategory;
import com.melralin.libfuncview.effect.onlinestore.model.StoreEffect;
import com.melralin.libfuncview.effect.onlinestore.model.StoreManager;
import com.melralin.libfuncview.onlinestore.OnlineStoreHelper;
import com.melralin.libfuncview.onlinestore.data.NetUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills StoreManager with the effect store: {"categories":[{"name","effects":[{"category","name",
 * "key","previewUrl","bannerPath","downloadUrl","fileCount","cacheKey","thumbUrl","checksum"}]}]},
 * from the network, else from the last list cached. Each effect gets its local cache folder.
 */
public class StoreCatalogLoader {
    /**
     * Name of the NetUtil cache file that holds the raw JSON of the last list that parsed.
     */
    private static final String CACHE_FILE = ".storejsoncache.txt";
    private Context context;

    public StoreCatalogLoader(Context context) {
        this.context = context;
    }

    public void load() {
        String json = NetUtil.fetchSync(OnlineStoreHelper.getResUrl("collagemakerplus", "store"));
        // Falls back to the cache when the fetch gives null or the response does not parse; if the
        // cache is missing too, the manager keeps what it already had.
        if (json != null && parse(json)) {
            NetUtil.writeCache(context, CACHE_FILE, json);
        } else {
            String cached = NetUtil.readCache(context, CACHE_FILE);
            if (cached != null) {
                parse(cached);
            }
        }
    }

    private boolean parse(String json) {
        JSONArray array;
        try {
            // Malformed JSON makes the parse throw a RuntimeException; it is reported as false so
            // that load can try the cache.
            array = JSON.parseObject(json).getJSONArray("categories");
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
        // Returning before the list is cleared leaves the manager's previous categories in place.
        if (array == null) {
            return false;
        }
        // Example: the files dir plus "/" plus package p plus ".onlinestore/.effect/"; each
        // effect's folder name is appended to this.
        String cacheRoot = context.getFilesDir().getAbsolutePath() + "/"
                + context.getApplicationContext().getPackageName() + ".onlinestore/.effect/";
        StoreManager manager = StoreManager.getInstance();
        List<StoreCategory> categories = manager.getCategories();
        // Cleared in place rather than replaced, so anyone holding this list sees the new
        // contents.
        categories.clear();
        for (int i = 0; i < array.size(); i++) {
            JSONObject category = array.getJSONObject(i);
            List<StoreEffect> effectList = new ArrayList<>();
            JSONArray effects = category.getJSONArray("effects");
            // A category without an effects array gets an empty list.
            for (int j = 0; effects != null && j < effects.size(); j++) {
                JSONObject effect = effects.getJSONObject(j);
                // Characters other than letters, digits, underscore, dot and dash become
                // underscores: key "neon glow/2" gives the folder "neon_glow_2".
                String dir = cacheRoot + effect.getString("key").replaceAll("[^A-Za-z0-9_.-]", "_");
                // Added before fill, so these local paths override any value of the same name from
                // the server; cacheDir and dirPath are the same folder, and zipPath is that folder
                // plus ".zip".
                effect.put("cacheDir", dir);
                effect.put("dirPath", dir);
                effect.put("zipPath", dir + ".zip");
                StoreEffect storeEffect = new StoreEffect();
                storeEffect.setContext(context);
                fill(storeEffect, effect);
                effectList.add(storeEffect);
            }
            StoreCategory storeCategory = new StoreCategory();
            set(storeCategory, "name", category.getString("name"));
            set(storeCategory, "effects", effectList);
            categories.add(storeCategory);
        }
        // Observers are told only after every category has been rebuilt.
        manager.notifyObservers();
        return true;
    }

    /**
     * The models keep their fields private and have no setters: each string of the JSON goes to
     * the field of the same name.
     */
    private static void fill(Object target, JSONObject json) {
        // Every value goes in as a string, a number 12 as "12", so each matched field must accept
        // a String.
        for (String key : json.keySet()) {
            set(target, key, json.getString(key));
        }
    }

    private static void set(Object target, String name, Object value) {
        // Walks from the class up through its superclasses; the first declaration of the name
        // wins, and a name declared nowhere is dropped without error.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // Needed because the model fields are private.
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
