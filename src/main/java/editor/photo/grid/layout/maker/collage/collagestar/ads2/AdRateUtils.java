/*
 * Decides whether to show an ad by reading a percentage from Firebase Remote Config under the
 * given key and comparing it with a random draw from 1 to 100; a value that is not all digits
 * means no ad.
 */
package editor.photo.grid.layout.maker.collage.collagestar.ads2;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Random;

public class AdRateUtils {
    public static boolean isNumeric(String str) {
        return str != null && str.matches("^\\d+$");
    }

    // 控制广告显示比例
    public static boolean shouldShowAd(String adShowFirebase) {
        String adShowRate = FirebaseRemoteConfig.getInstance().getString(adShowFirebase);
        Log.i("mira", "adShowFirebase :" + adShowFirebase + "   showRate:" + adShowRate);
        return isWithinRate(100, adShowRate);
    }

    public static Boolean isWithinRate(int rate_base, String rate_number) {
        if(isNumeric(rate_number)){
            // The draw is uniform over 1..rate_base. With rate "30" and base 100, the draws 1..30
            // pass, so about 30% of calls return true; "0" never passes and "100" or more always
            // passes.
            int rate = new Random().nextInt(rate_base) + 1;
            return rate <= Integer.parseInt(rate_number);
        }else {
            return false;
        }
    }
}
