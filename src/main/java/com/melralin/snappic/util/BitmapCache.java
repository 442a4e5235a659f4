/*
 * Stores bitmaps as PNG files named after a key and decodes them back on demand. saveBitmap and
 * get build the same key + ".png" path, so a key written through put or saveBitmap can be read by
 * get until clear deletes the files. The synchronized methods lock the class, so a write and a
 * read never overlap.
 */
package com.melralin.snappic.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Editor bitmaps kept as PNG files in a folder of the temporary directory (the app's cache
 * directory on a device), so large intermediate images do not stay in memory.
 */
public class BitmapCache {

    private static File getDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "bitmapcache");
        // The folder is recreated on each call if it has gone missing.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes every cached file.
     */
    public static synchronized void clear() {
        File[] files = getDir().listFiles();
        // listFiles gives null when the folder cannot be listed, and subfolders are not walked.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Writes the bitmap under the name and returns the file's path, or null when it cannot be
     * written.
     */
    public static synchronized String saveBitmap(String name, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // A save under an existing name overwrites the earlier file.
        File file = new File(getDir(), name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored and the pixels come back
            // unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public static void put(String key, Bitmap bitmap) {
        saveBitmap(key, bitmap);
    }

    /**
     * A new bitmap decoded from the file saved under the key, or null when there is none.
     */
    public static synchronized Bitmap get(String key) {
        File file = new File(getDir(), key + ".png");
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Each call decodes a new, mutable bitmap that the caller owns and can draw on.
        options.inMutable = true;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
