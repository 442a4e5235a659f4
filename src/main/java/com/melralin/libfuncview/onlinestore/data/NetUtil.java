/*
 * Decides where store data is kept and turns the store list's JSON into groups and resources, each
 * with its install folder and icon path. A list fetched from the network is written to a one-line
 * cache file once it parses. readCache reads that file back. fetchSync and saveUrlSync run the
 * HTTP read on a worker thread and block the caller for at most 20 s. The cache root and the store
 * root can differ: the cache uses external storage whenever it is mounted, the store only when it
 * can also be written.
 */
package com.melralin.libfuncview.onlinestore.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage places and the store list. The list is one JSON object:
 * {"groups":[{"name","title","style","icon","res":[{"name","image","image_count","zip"}]}]}.
 * A resource installs into &lt;store&gt;/.material/&lt;group&gt;/&lt;name&gt;; its icon is kept in
 * &lt;store&gt;/.icon/&lt;group&gt;/&lt;name&gt;.png.
 */
public class NetUtil {

    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean canUseExternalStorage() {
        return isSdCardExist() && Environment.getExternalStorageDirectory().canWrite();
    }

    /**
     * The folder of the list caches, as OnlineResLoader reads them.
     */
    private static String getCacheRoot(Context context) {
        // The folder name is the package name plus ".onlinestore".
        String name = context.getApplicationContext().getPackageName() + ".onlinestore";
        if (isSdCardExist()) {
            return Environment.getExternalStorageDirectory().getPath() + "/" + name;
        }
        return context.getFilesDir().getAbsolutePath() + "/" + name;
    }

    /**
     * The folder of the downloaded material, as StickerResManager reads it.
     */
    private static String getStoreRoot(Context context) {
        String name = context.getApplicationContext().getPackageName() + ".onlinestore";
        // Material is written here, so external storage is used only when it is writable.
        // Otherwise the app's internal files folder is used.
        if (canUseExternalStorage()) {
            return Environment.getExternalStorageDirectory().getPath() + "/" + name;
        }
        return context.getFilesDir().getAbsolutePath() + "/" + name;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        // The path must have a parent folder; the folders are created when missing.
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parses the store list. A list read from the network (fromCache false) is also written, as one
     * line, to the cache file cacheFileName. Returns null when the text is no store list.
     */
    public static List<EffectRes> parseEffectList(Context context, String json, String cacheFileName, boolean fromCache) {
        JSONArray groups;
        try {
            // Text that isn't a JSON object is caught here and gives null, and the cache is not
            // written.
            groups = JSON.parseObject(json).getJSONArray("groups");
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        // A JSON object with no "groups" array also gives null, so only a real list ever reaches
        // the cache.
        if (groups == null) {
            return null;
        }
        String storeRoot = getStoreRoot(context);
        List<EffectRes> list = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            String groupName = group.getString("name");
            OnlineResPack pack = new OnlineResPack(group.getString("title"), group.getIntValue("style"));
            pack.setContext(context);
            pack.setName(groupName);
            pack.setShowText(group.getString("title"));
            pack.setIconUrl(group.getString("icon"));
            // The group icon is .icon/<group>.png, next to the group's own folder .icon/<group>/
            // that holds the resource icons.
            pack.setIconFileName(storeRoot + "/.icon/" + groupName + ".png");
            JSONArray resArray = group.getJSONArray("res");
            // A group without "res" is still added, with an empty list.
            for (int j = 0; resArray != null && j < resArray.size(); j++) {
                JSONObject res = resArray.getJSONObject(j);
                String name = res.getString("name");
                // For example, group "heart" and name "h1" install into
                // <store>/.material/heart/h1, with the icon at <store>/.icon/heart/h1.png.
                OnlineRes onlineRes = new OnlineRes(name, res.getString("image"), res.getString("image_count"),
                        res.getString("zip"), storeRoot + "/.material/" + groupName + "/" + name,
                        storeRoot + "/.icon/" + groupName + "/" + name + ".png");
                onlineRes.setContext(context);
                pack.getResList().add(onlineRes);
            }
            list.add(pack);
        }
        // A list read from the cache is not written back. A list from the network is written only
        // after it has parsed.
        if (!fromCache) {
            writeCache(context, cacheFileName, json);
        }
        return list;
    }

    /**
     * Keeps text, as one line, in the cache file cacheFileName.
     */
    public static void writeCache(Context context, String cacheFileName, String text) {
        File cache = new File(getCacheRoot(context), cacheFileName);
        cache.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(cache);
            // JSON has raw line breaks only between tokens, so dropping them keeps the text
            // parseable. It also lets readCache get everything in one readLine.
            out.write(text.replace("\r", "").replace("\n", "").getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached line of cacheFileName, or null.
     */
    public static String readCache(Context context, String cacheFileName) {
        File cache = new File(getCacheRoot(context), cacheFileName);
        if (!cache.exists()) {
            return null;
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(cache));
            // Only the first line is read, which is the whole text that writeCache wrote.
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Fetches url on a worker thread and waits for it (up to 20 s) for the callers that need the
     * list at once. Returns null when there is no answer.
     */
    public static String fetchSync(final String url) {
        // A one-element array lets the worker thread hand back its result.
        final String[] result = new String[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                result[0] = getText(url);
            }
        }, "NetUtil.fetch");
        thread.start();
        try {
            // After 20 s, the caller gets whatever result holds, null if the worker is not done
            // yet. The worker keeps running.
            thread.join(20000);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so callers further up can still see the interrupt.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    /**
     * Fetches url into file on a worker thread and waits for it (up to 20 s).
     */
    public static boolean saveUrlSync(final String url, final String file) {
        final boolean[] result = new boolean[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = getBytes(url);
                // A failed download writes no file, and the result stays false.
                if (data != null) {
                    File dest = new File(file);
                    dest.getParentFile().mkdirs();
                    try {
                        OutputStream out = new FileOutputStream(dest);
                        out.write(data);
                        out.close();
                        result[0] = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "NetUtil.save");
        thread.start();
        try {
            // As in fetchSync, a timeout returns false even if the worker finishes and writes the
            // file later.
            thread.join(20000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    private static String getText(String url) {
        byte[] data = getBytes(url);
        if (data == null) {
            return null;
        }
        try {
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] getBytes(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 10 s to connect and 15 s for each read, so a slow transfer can outlast the 20 s wait
            // in the sync callers.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            // Any status other than 200 gives null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // The whole body is held in memory before it is returned.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, so the connection is released after an error too.
                conn.disconnect();
            }
        }
    }
}
