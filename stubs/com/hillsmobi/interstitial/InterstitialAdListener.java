// Stand-in for the Hillsmobi ad SDK `com.hillsmobi.interstitial.InterstitialAdListener` (not served): interstitial callbacks.
package com.hillsmobi.interstitial;

import com.hillsmobi.HillsmobiAdError;

public interface InterstitialAdListener {
    void onAdLoaded(String placementId);

    void onError(HillsmobiAdError adError);

    void adImpression();

    void adClicked();

    void adClosed();
}
