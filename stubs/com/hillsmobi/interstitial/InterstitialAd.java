// Stand-in for the Hillsmobi ad SDK `com.hillsmobi.interstitial.InterstitialAd` (not served): every load ends in a no-fill error on the main thread.
package com.hillsmobi.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hillsmobi.HillsmobiAdError;

public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new HillsmobiAdError(HillsmobiAdError.NO_FILL, "no fill"));
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** Never loaded here, so nothing is shown. */
    public void showAd() {
    }

    public void destroy() {
        listener = null;
    }
}
