/*
 * Loads a list of effect resources either from a local cache file or from the network, depending
 * on a per-file timestamp kept in preferences. loadEffects checks the timestamp: while it is fresh
 * the cache file is read, otherwise a request is sent if the network is up. Both paths end in
 * parseAndNotify, which builds the resource list and calls LoadListener.onLoaded, or onLoadFailed
 * when the data is empty. Each failure that reports onLoadFailed first writes 0 as the timestamp,
 * so the next load goes to the network again.
 */
package com.melralin.libfuncview.onlinestore;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.melralin.libfuncview.onlinestore.data.EffectRes;
import com.melralin.libfuncview.onlinestore.data.NetUtil;
import com.melralin.snappic.http.HttpRequest;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.PreferenceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class OnlineResLoader extends Observable {

    private LoadListener listener;
    /**
     * Cache lifetime in milliseconds, which is one hour.
     */
    private long expireMillis = 3600000L;
    private Context context;

    private List<EffectRes> resources;

    /**
     * Set by loadEffects and read by loadFromCache and parseAndNotify, so those two must run after
     * it.
     */
    private String cacheFileName;

    public OnlineResLoader(Context context, LoadListener listener) {
        this.context = context;
        this.listener = listener;
        // Observable only notifies while its changed flag is set, and it clears that flag after
        // notifyObservers. The flag is set here once, and no other code in this class sets it
        // again.
        setChanged();
    }

    /**
     * Not expired while the stored time plus one hour is still ahead of now. For example, stored
     * 1000 and now 1000+3599999 returns false. When expired or missing, the current time is saved
     * first; a fetch that fails resets it, so the next call asks the network again.
     */
    private boolean isExpired(String savefilename) {

        String value = PreferenceUtil.getValue(this.context, "online_store_effect_cache_expiration", savefilename);
        if (value != null && !value.equals("")) {
            long now = System.currentTimeMillis();
            long savedTime = Long.parseLong(value);
            if (this.expireMillis + savedTime > now) {
                Log.d("OnlineResLoader", "isExpires:false ");
                return false;
            }

            PreferenceUtil.saveValue(this.context, "online_store_effect_cache_expiration", savefilename, "" + now);
            Log.d("OnlineResLoader", "isExpires: true+" + now + "/" + savedTime + "//chahzi:" + (now - savedTime) + "///gudingzhi:" + this.expireMillis);
            return true;
        } else {
            PreferenceUtil.saveValue(this.context, "online_store_effect_cache_expiration", savefilename, "" + System.currentTimeMillis());
            Log.d("OnlineResLoader", "isExpires: true+");
            return true;
        }
    }

    /**
     * Storing 0 makes the saved time lie far in the past, so the next isExpired returns true.
     */
    public void resetExpiration(String savefilename) {
        PreferenceUtil.saveValue(this.context, "online_store_effect_cache_expiration", savefilename, "0");
    }

    public void loadEffects(String themeId, String resId, String cacheFileName) {
        this.cacheFileName = cacheFileName;
        if (!isExpired(cacheFileName)) {
            loadFromCache();
            return;
        }
        if (!OnlineStoreHelper.isNetworkAvailable(this.context)) {
            resetExpiration(cacheFileName);
            this.listener.onLoadFailed();
            return;
        }
        String url = OnlineStoreHelper.getResUrl(themeId, resId);
        HttpRequest.asyncRequest(url, new HttpRequest.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                // new Handler() binds to the looper of the thread running this callback, and the
                // parsing runs later on that thread. An empty or null body is ignored: no callback
                // fires and the expiry is not reset.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.length() > 0) {

                            parseAndNotify(result, false);
                            OnlineResLoader.this.notifyObservers();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception exception) {
                // After a failure the cache is read first, so the listener can get onLoaded from
                // the cache and then onLoadFailed. The next load asks the network again.
                OnlineResLoader.this.resetExpiration(cacheFileName);
                OnlineResLoader.this.loadFromCache();
                if (OnlineResLoader.this.listener != null) {
                    OnlineResLoader.this.listener.onLoadFailed();
                }
            }

        });
    }

    private void loadFromCache() {

        // The cache directory is the package name plus ".onlinestore". It sits under external
        // storage when NetUtil reports an SD card, and under the app's files directory otherwise.
        boolean sdCardExist = NetUtil.isSdCardExist();
        String packageName = this.context.getApplicationContext().getPackageName();
        String uri;
        if (sdCardExist) {
            uri = Environment.getExternalStorageDirectory().getPath() + "/" + packageName + ".onlinestore";
        } else {
            uri = this.context.getFilesDir().getAbsolutePath() + "/" + packageName + ".onlinestore";
        }

        uri = uri + "/" + this.cacheFileName;
        File file = new File(uri);
        // If the cache file is missing, nothing is reported to the listener.
        if (file.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(uri));
                // Only the first line is read, so the cached data must fit on a single line.
                String line = reader.readLine();
                reader.close();
                parseAndNotify(line, true);
                notifyObservers();
            } catch (Exception e) {
                resetExpiration(this.cacheFileName);
                this.listener.onLoadFailed();
                e.printStackTrace();
            }
        }
    }

    private void parseAndNotify(String s, boolean cached) {
        // Does nothing when the text is empty or there is no listener. The cached flag and the
        // cache file name are passed on to NetUtil.parseEffectList.
        if (s != null && s.length() > 0 && this.listener != null) {
            //从netutil中解析json
            List<EffectRes> newResList = NetUtil.parseEffectList(this.context, s, this.cacheFileName, cached);
            // The previous list is cleared before a new one replaces it, so any reference a
            // listener kept from an earlier onLoaded becomes empty.
            if (this.resources != null) {
                this.resources.clear();
                this.resources = null;
            }

            //对赋值为空的集合进行初始化
            this.resources = new ArrayList<>();
            if (newResList == null || newResList.size() <= 0) {
                resetExpiration(this.cacheFileName);
                this.listener.onLoadFailed();
            } else {//解析集合不为空的情况下进行赋值并观察
                // Copies the parsed items into the fresh list that is handed to the listener.
                for (int i = 0; i < newResList.size(); ++i) {
                    this.resources.add(newResList.get(i));
                }

                if (this.resources == null) {
                    resetExpiration(this.cacheFileName);
                    this.listener.onLoadFailed();
                } else {
                    this.listener.onLoaded(this.resources);
                }
            }
        }
    }

    public interface LoadListener {
        void onLoaded(List<EffectRes> resources);

        void onLoadFailed();
    }
}
