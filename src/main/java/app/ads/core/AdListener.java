/*
 * Implementations are passed to AdNetwork.loadAd and showAd and receive each event of that call,
 * so the Object in onAdLoaded must be type-checked before use.
 */
package app.ads.core;

/**
 * Callbacks of a network wrapper. onAdLoaded gets an AdResult on a cache hit, the network's ad otherwise.
 */
public interface AdListener {
    void onAdLoaded(Object ad);

    void onAdError(AdFailure failure);

    void onAdImpression();

    void onAdClicked();

    void onAdClosed();

    void onAdOpened();

    void onAdRequested(String placementId);

    void onRewardedVideoCompleted();
}
