/*
 * Keeps a fixed list of remote-config keys and stores their string values in the "firebase_config"
 * preferences, reading them back as longs. getInstance builds the singleton once and fills the key
 * list. RemoteConfigManager walks getKeys after a fetch, writes values through setString, and
 * reads them back with getLong when Firebase is not set up.
 */
package editor.photo.grid.layout.maker.collage.collagestar;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.PreferenceUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigStore {

    private static ConfigStore instance;
    private CopyOnWriteArrayList<String> keys;

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
            instance.keys = new CopyOnWriteArrayList<>();
            instance.initKeys();
        }
        return instance;
    }

    private void initKeys(){
        keys.add("ad_native_show");
        keys.add("main_back_adshow");
    }

    public CopyOnWriteArrayList<String> getKeys(){
        return keys;
    }

    /**
     * Returns 0 when the stored value is missing, empty or not a long; "12" gives 12, "abc" gives
     * 0.
     */
    public long getLong(Context context, String key) {
        String v = PreferenceUtil.getString(context, "firebase_config", key);
        if (v != null && v.length() > 0) {
            try {
                return Long.valueOf(v);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * A null context, key or value is dropped silently, so nothing is written.
     */
    public void setString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        if (key == null || value == null) {
            return;
        }
        PreferenceUtil.putString(context, "firebase_config", key, value);
    }
}
