/*
 * Reads and writes single string values in private SharedPreferences files named by the caller.
 * The remaining methods are aliases of these two.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.util;

import android.content.Context;

/**
 * Strings in named preference files; a read of an absent key gives null.
 */
public class PreferenceUtil {

    public static String getString(Context context, String file, String key) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static String getValue(Context context, String file, String key) {
        return getString(context, file, key);
    }

    public static String get(Context context, String file, String key) {
        return getString(context, file, key);
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply writes to disk in the background, but the in-memory value is updated at once, so a
        // getString right after sees the new value.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveValue(Context context, String file, String key, String value) {
        putString(context, file, key, value);
    }
}
