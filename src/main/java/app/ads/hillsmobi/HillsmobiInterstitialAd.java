/*
 * Wraps a Hillsmobi interstitial with the same cache-reuse flow used for the other networks. Here
 * loadAd runs directly on the caller's thread, while showAd posts to the main thread. A load first
 * asks HillsmobiAdCache for a valid ad for the placement and rebinds it to a new callback adapter;
 * otherwise it creates and loads a new InterstitialAd. A loaded wrapper stores itself in the cache
 * and removes itself on impression or destroy.
 */
package app.ads.hillsmobi;

import android.content.Context;
import android.text.TextUtils;

import app.ads.core.AdFailure;
import app.ads.core.AdListener;
import app.ads.core.AdResult;
import app.ads.core.MainThread;

import com.hillsmobi.HillsmobiAdError;
import com.hillsmobi.interstitial.InterstitialAd;
import com.hillsmobi.interstitial.InterstitialAdListener;

public class HillsmobiInterstitialAd extends HillsmobiAdBase {
    private InterstitialAd interstitialAd;
    private Context context;

    @Override protected Object getAd() {
        return interstitialAd;
    }

    @Override public void destroyAd() {
        HillsmobiAdCache.getInstance().removeAd(placementId);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Clearing the field makes isValid return false and turns later showAd calls into no-ops.
        interstitialAd = null;
    }

    @Override
    public boolean isValid() {
        // An empty or null placement id also makes the ad invalid, so the cache will not hand it
        // out.
        return !TextUtils.isEmpty(placementId) && interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void loadAd(Context context, final String placementId, final AdListener listener, final boolean testMode) {
        // The callbacks below read this field at the moment they fire, so a later loadAd on the
        // same instance sends callbacks from the earlier ad to the new listener.
        this.listener = listener;
        this.placementId = placementId;
        this.context = context;

        final InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(String placementId) {
                // The cache key is the wrapper's placement id, not the callback's argument.
                HillsmobiAdCache.getInstance().putAd(HillsmobiInterstitialAd.this.placementId, HillsmobiInterstitialAd.this);
                if (HillsmobiInterstitialAd.this.listener != null) {
                    // Passes the SDK InterstitialAd object, whereas the cache-hit path below
                    // passes an AdResult.
                    HillsmobiInterstitialAd.this.listener.onAdLoaded(interstitialAd);
                }
            }

            @Override
            public void onError(HillsmobiAdError adError) {
                if (HillsmobiInterstitialAd.this.listener != null) {
                    HillsmobiInterstitialAd.this.listener.onAdError(new AdFailure(adError.getErrorMsg(), "" + adError.getErrCode()));
                }
            }

            @Override
            public void adImpression() {
                // After an impression the ad is consumed, so it leaves the cache before the
                // listener is told.
                HillsmobiAdCache.getInstance().removeAd(HillsmobiInterstitialAd.this.placementId);
                if (HillsmobiInterstitialAd.this.listener != null) {
                    HillsmobiInterstitialAd.this.listener.onAdImpression();
                }
            }

            @Override
            public void adClicked() {
                if (HillsmobiInterstitialAd.this.listener != null) {
                    HillsmobiInterstitialAd.this.listener.onAdClicked();
                }
            }

            @Override
            public void adClosed() {
                if (HillsmobiInterstitialAd.this.listener != null) {
                    HillsmobiInterstitialAd.this.listener.onAdClosed();
                }
            }
        };
        // On a cache hit the cached SDK ad is rebound to this call's adapter, and no new request
        // or onAdRequested call is made.
        Object cachedAd = HillsmobiAdCache.getInstance().getValidAd(placementId);
        if (cachedAd != null && cachedAd instanceof InterstitialAd) {
            this.interstitialAd = (InterstitialAd) cachedAd;
            // The cached ad's callbacks now reach this wrapper's listener.
            this.interstitialAd.setInterstitialAdListener(adListener);
            if (listener != null) {
                listener.onAdLoaded(new AdResult(cachedAd, placementId, true));
            }
            return;
        }

        interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.setInterstitialAdListener(adListener);
        interstitialAd.loadAd();

        if (listener != null) {
            listener.onAdRequested(placementId);
        }
    }

    @Override
    public void showAd(AdListener listener) {
        // super.showAd runs first, on the caller's thread. The SDK show is posted and happens only
        // if the ad is still loaded when the runnable runs.
        super.showAd(listener);

        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.showAd();
                }
            }
        });
    }
}
