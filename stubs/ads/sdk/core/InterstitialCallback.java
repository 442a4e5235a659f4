// Stand-in for the interstitial ad SDK `ads.sdk.core` (not served): its load/show callbacks.
package ads.sdk.core;

public interface InterstitialCallback {
    void onAdLoaded(AdLoadResult loadResult);

    void onAdError(String reason);

    void onAdImpression();

    void onAdClicked(AdLoadResult loadResult);

    void onAdClosed(AdLoadResult loadResult);
}
