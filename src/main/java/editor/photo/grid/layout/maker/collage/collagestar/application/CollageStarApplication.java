/*
 * Sets up app-wide state when the process starts. It stores a static application context for code
 * that has no Context of its own, then sets up the remote config and starts its fetch, in that
 * order.
 */
package editor.photo.grid.layout.maker.collage.collagestar.application;

import android.app.Application;
import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.ads3.RemoteConfigManager;

public class CollageStarApplication extends Application {

    public static boolean initialized;

    private static Context appContext;

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        RemoteConfigManager.getInstance().init();
        RemoteConfigManager.getInstance().fetch(this);
    }
}
