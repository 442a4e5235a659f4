package editor.photo.grid.layout.maker.collage.collagestar.collage.ads;

import android.content.Context;
import android.content.SharedPreferences;

import editor.photo.grid.layout.maker.collage.collagestar.ads3.AdLoadController;
import editor.photo.grid.layout.maker.collage.collagestar.ads3.RemoteConfigManager;

/**
 * Decides whether an interstitial loads, using an impression counter kept in shared preferences.
 */
public class InterstitialCounter implements AdLoadController {

    private final Context context;

    public InterstitialCounter(Context context){
        this.context = context;
    }

    @Override
    public boolean shouldLoad() {
        // Defaults to false, so nothing loads until the counter first reaches the end of a cycle.
        return context.getSharedPreferences("COLLAGE_AD_MANAGER", Context.MODE_PRIVATE).getBoolean("COLLAGE_AD_MANAGER_KEY_RESULT", false);
    }

    @Override
    public void onImpression() {
        SharedPreferences pref = context.getSharedPreferences("COLLAGE_AD_MANAGER", Context.MODE_PRIVATE);
        // cycle must be positive, because a value of 0 makes the modulo below throw
        // ArithmeticException.
        long cycle = RemoteConfigManager.getInstance().getLong("main_back_adshow");
        // The counter starts at 1. With cycle 3 the flag is first set on the 2nd impression, then
        // on every 3rd as the value runs 0, 1, 2.
        long value = pref.getLong("COLLAGE_AD_MANAGER_KEY_VALUE", 1);
        // The result flag is set once per cycle impressions, then the count restarts.
        if(value%cycle == cycle -1){
            pref.edit().putBoolean("COLLAGE_AD_MANAGER_KEY_RESULT", true).apply();
            pref.edit().putLong("COLLAGE_AD_MANAGER_KEY_VALUE", 0).apply();
        }else{
            pref.edit().putBoolean("COLLAGE_AD_MANAGER_KEY_RESULT", false).apply();
            pref.edit().putLong("COLLAGE_AD_MANAGER_KEY_VALUE", value+1).apply();
        }
    }
}
