/*
 * Wraps an InMobi interstitial for loading, cache reuse and display through the app's AdListener.
 * loadAd posts to the main thread, where a valid cached InMobiInterstitial for the placement is
 * reused as is; otherwise a new one is built with a callback adapter and loaded. A successful load
 * records loadTime and stores the wrapper in InMobiAdCache. Display removes that entry, and
 * destroyAd drops both the cache entry and the reference.
 */
package app.ads.inmobi;

import android.content.Context;

import app.ads.core.AdFailure;
import app.ads.core.AdListener;
import app.ads.core.AdResult;
import app.ads.core.MainThread;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

public class InMobiInterstitialAd extends InMobiAdBase {
    /**
     * Each instance holds its own placement's ad.
     */
    private InMobiInterstitial interstitial;
    private Context context;

    @Override
    protected Object getAd() {
        return interstitial;
    }

    @Override
    public void loadAd(Context context, final String placementId, final AdListener listener, final boolean testMode) {
        this.context = context;
        this.placementId = placementId;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                Object cachedAd = InMobiAdCache.getInstance().getValidAd(placementId);
                if (cachedAd != null && cachedAd instanceof InMobiInterstitial) {
                    // No listener is attached on reuse, so the cached ad's later callbacks still
                    // go to the adapter of the wrapper that first loaded it.
                    interstitial = (InMobiInterstitial) cachedAd;
                    if (listener != null) {
                        listener.onAdLoaded(new AdResult(cachedAd, placementId, true));
                    }
                    return;
                }
                // The placement id must parse as a decimal long; otherwise Long.parseLong throws
                // NumberFormatException inside the posted runnable.
                interstitial = new InMobiInterstitial(context, Long.parseLong(placementId), new InMobiInterstitial.InterstitialAdListener2() {
                    @Override
                    public void onAdLoadSucceeded(InMobiInterstitial ad) {
                        loadTime = System.currentTimeMillis();
                        // Stored under the wrapper's placement id, so later loads of the same id
                        // can reuse this interstitial while isReady holds.
                        InMobiAdCache.getInstance().putAd(InMobiInterstitialAd.this.placementId, InMobiInterstitialAd.this);
                        if (listener != null) {
                            listener.onAdLoaded(ad);
                        }
                    }

                    @Override
                    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                        if (listener != null) {
                            // The string concatenation turns a null message into the text "null"
                            // rather than passing null.
                            listener.onAdError(new AdFailure("" + status.getMessage(), "" + status.getStatusCode()));
                        }
                    }

                    @Override
                    public void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards) {

                    }

                    @Override
                    public void onAdDisplayed(InMobiInterstitial ad) {
                        // Display means the ad is consumed, so it leaves the cache before the
                        // listener hears onAdOpened and then onAdImpression.
                        InMobiAdCache.getInstance().removeAd(InMobiInterstitialAd.this.placementId);
                        if (listener != null) {
                            listener.onAdOpened();
                            listener.onAdImpression();
                        }
                    }

                    @Override
                    public void onAdWillDisplay(InMobiInterstitial ad) {

                    }

                    @Override
                    public void onAdDisplayFailed(InMobiInterstitial ad) {

                    }

                    @Override
                    public void onAdDismissed(InMobiInterstitial ad) {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onUserLeftApplication(InMobiInterstitial ad) {
                        if (listener != null) {
                            // Leaving the app is reported as a click. The reward, interaction,
                            // will-display and display-failed callbacks are ignored.
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params) {

                    }

                    @Override
                    public void onAdReceived(InMobiInterstitial ad) {

                    }
                });
                // In this wrapper onAdRequested fires before load() starts, unlike the Facebook
                // wrapper, where it follows loadAd.
                if (listener != null) {
                    listener.onAdRequested(placementId);
                }
                interstitial.load();
            }
        });
    }

    @Override
    public void showAd(AdListener listener) {
        // The base showAd is empty, so showing does not touch the cache; removal waits for
        // onAdDisplayed.
        super.showAd(listener);

        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (interstitial != null && interstitial.isReady()) {
                    interstitial.show();
                }
            }
        });
    }

    @Override
    public boolean isValid() {
        // This overrides the base one-hour window; only readiness of this instance's ad counts.
        return interstitial != null && interstitial.isReady();
    }

    @Override
    public void destroyAd() {
        InMobiAdCache.getInstance().removeAd(placementId);
        if (interstitial != null) {
            // Only the reference is dropped; no SDK teardown is called here, and isValid now
            // returns false.
            interstitial = null;
        }
    }

}
