// Stand-in for the interstitial ad SDK `ads.sdk.core` (not served): every load answers "no fill" on the main thread.
package ads.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdSdk {
    public static final String NO_FILL = "no fill";

    public static void loadInterstitial(Context context, String placementId, final InterstitialCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdError(NO_FILL);
            }
        });
    }

    /** No ad is ever loaded here, so there is nothing to show. */
    public static void showInterstitial(AdLoadResult result) {
    }
}
