/*
 * An eager singleton wraps FirebaseRemoteConfig. init must run first: it sets the defaults from an
 * XML resource and leaves remoteConfig null if any step throws. fetch requests values with an hour
 * of caching. onFetchComplete activates them on success and copies each non-empty ConfigStore key
 * into preferences. getLong reads from Firebase when it is set up and otherwise falls back to
 * those stored preferences.
 */
package editor.photo.grid.layout.maker.collage.collagestar.ads3;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import editor.photo.grid.layout.maker.collage.collagestar.ConfigStore;
import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.application.CollageStarApplication;

public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();
    private FirebaseRemoteConfig remoteConfig;

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    public void init() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();
            remoteConfig.setConfigSettings(configSettings);
            // These defaults apply until fetched values are activated.
            remoteConfig.setDefaults(R.xml.remote_config_defaults);
        } catch (Exception e) {
            // Null marks remote config as unavailable, so fetch returns at once and getLong uses
            // preferences.
            remoteConfig = null;
        }
    }

    public void fetch(Context context) {
        try {
            if (remoteConfig == null) {
                return;
            }
            // Developer mode disables fetch caching.
            long cacheExpiration = 3600;
            // init turns developer mode off, so 3600 seconds normally holds.
            if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }
            // The listener runs on completion, both when the fetch succeeds and when it fails.
            remoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(task -> onFetchComplete(context, task));
        } catch (Exception e) {

        }
    }

    private void onFetchComplete(Context context, Task<Void> task) {
        // On failure, nothing new is activated, but the keys are still copied from the values
        // already active, either defaults or earlier fetches.
        if (task.isSuccessful()) {
            remoteConfig.activateFetched();
        }
        for (String key: ConfigStore.getInstance().getKeys()) {
            String value = remoteConfig.getString(key);
            // Empty values are skipped so an earlier stored value is kept.
            if (!TextUtils.isEmpty(value)) {
                ConfigStore.getInstance().setString(context, key, value);
            }
            Log.e("RateAgent", "load: " + key+"----"+value);
        }
    }

    /**
     * While remoteConfig exists, its value is used and preferences are never read.
     */
    public long getLong(String key) {
        if (remoteConfig != null) {
            return remoteConfig.getLong(key);
        }
        // A null key with no remote config returns 0.
        if (key != null) {
            return ConfigStore.getInstance().getLong(CollageStarApplication.getAppContext(), key);
        }
        return 0;
    }
}
