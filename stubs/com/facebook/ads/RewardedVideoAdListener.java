// Stand-in for Facebook Audience Network `com.facebook.ads.RewardedVideoAdListener` (not served): rewarded video callbacks.
package com.facebook.ads;

public interface RewardedVideoAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();

    void onAdClicked(Ad ad);
}
