/*
 * Wraps a Facebook rewarded video so it can be loaded, reused from FacebookAdCache and shown
 * through the app's AdListener. loadAd posts its work to the main thread. There it first tries a
 * valid cached ad for the placement and rebinds that ad to a new callback adapter; otherwise it
 * creates and loads a new RewardedVideoAd. The wrapper stores itself in the cache on load and
 * removes itself on impression or destroy, and each SDK callback is forwarded to the matching
 * AdListener call.
 */
package app.ads.facebook;

import android.content.Context;

import app.ads.core.AdFailure;
import app.ads.core.AdListener;
import app.ads.core.AdResult;
import app.ads.core.MainThread;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.internal.settings.AdInternalSettings;

public class FacebookRewardedAd extends FacebookAdBase {
    private RewardedVideoAd rewardedVideoAd;
    private Context context;

    @Override protected Object getAd() {
        return rewardedVideoAd;
    }

    @Override public void destroyAd() {
        // The cache entry is removed first and synchronously, so no other load can pick up this ad
        // while the destroy is still queued.
        FacebookAdCache.getInstance().removeAd(placementId);
        if (rewardedVideoAd != null) {
            MainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    rewardedVideoAd.setAdListener(null);
                                    rewardedVideoAd.destroy();
                                }
                            });
        }
    }

    @Override
    public boolean isValid() {
        // FacebookAdCache.getValidAd calls this to decide whether this wrapper's ad may be handed
        // to another load.
        return (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()
                && !rewardedVideoAd.isAdInvalidated());
    }

    @Override
    public void loadAd(Context context, final String placementId, final AdListener listener, final boolean testMode) {
        this.placementId = placementId;
        this.context = context;

        // The cache lookup and all SDK work run inside this posted runnable, so loadAd can return
        // before any listener call.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                final RewardedVideoAdListener adListener = new RewardedVideoAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (ad instanceof RewardedVideoAd) {
                            rewardedVideoAd = (RewardedVideoAd) ad;
                        }
                        // Keyed by the placement id stored on this wrapper, so a later loadAd for
                        // the same id, from any wrapper, can reuse this ad.
                        FacebookAdCache.getInstance().putAd(FacebookRewardedAd.this.placementId, FacebookRewardedAd.this);
                        if (listener != null ) {
                            listener.onAdLoaded(ad);
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (listener != null ) {
                            listener.onAdError(new AdFailure(adError.getErrorMessage(), "" + adError.getErrorCode()));
                        }
                        rewardedVideoAd.setAdListener(null);
                        rewardedVideoAd.destroy();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Once an impression is logged the ad is spent, so it leaves the cache and
                        // cannot be handed to another load.
                        FacebookAdCache.getInstance().removeAd(FacebookRewardedAd.this.placementId);
                        if (listener != null ) {
                            listener.onAdImpression();
                        }
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        if (listener != null ) {
                            listener.onRewardedVideoCompleted();
                        }
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        if (listener != null ) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        if (listener != null ) {
                            listener.onAdClicked();
                        }
                    }
                };
                // The adapter is built before this lookup so that a reused ad can be rebound to
                // the current call's listener.
                Object cachedAd = FacebookAdCache.getInstance().getValidAd(placementId);
                if (cachedAd != null && cachedAd instanceof RewardedVideoAd) {
                    rewardedVideoAd = (RewardedVideoAd) cachedAd;
                    // The cached ad's callbacks now reach this wrapper's listener.
                    rewardedVideoAd.setAdListener(adListener);
                    if (listener != null ) {
                        // A reused ad is reported as an AdResult carrying the SDK object, the
                        // placement id and true. A fresh load instead reports the raw SDK Ad from
                        // onAdLoaded.
                        listener.onAdLoaded(new AdResult(cachedAd, placementId, true));
                    }
                    return;
                }
                if (testMode) {
                    AdInternalSettings.setTestMode(true);
                }
                // Sets the SDK test-mode flag to the passed value, whether true or false.
                AdInternalSettings.setTestMode(testMode);
                rewardedVideoAd = new RewardedVideoAd(FacebookRewardedAd.this.context, placementId);
                rewardedVideoAd.setAdListener(adListener);

                rewardedVideoAd.loadAd();
                if (listener != null) {
                    listener.onAdRequested(placementId);
                }
            }
        });
    }

    @Override public void showAd(AdListener listener) {
        // Overrides the base showAd without calling it, so showing does not clear the cache; that
        // happens in onLoggingImpression. If the ad is not loaded or has been invalidated, nothing
        // is shown and the listener gets no call.
        if (rewardedVideoAd != null
                && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
            rewardedVideoAd.show();
        }
    }
}
