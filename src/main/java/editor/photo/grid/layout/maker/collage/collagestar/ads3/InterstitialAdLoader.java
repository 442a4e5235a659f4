/*
 * Loads an interstitial through AdSdk, keeps the result in ad, and passes SDK callbacks on to the
 * controller and listener. load skips the request while a valid ad is held. show displays the ad
 * or reports that it is not ready. reset drops the held ad so the next load asks the SDK again.
 */
package editor.photo.grid.layout.maker.collage.collagestar.ads3;

import android.content.Context;
import android.util.Log;

import ads.sdk.core.AdLoadResult;
import ads.sdk.core.AdSdk;
import ads.sdk.core.InterstitialCallback;

public class InterstitialAdLoader extends AdLoader {
    public InterstitialAdLoader(String placementId, Context context) {
        super(placementId, context);
    }

    @Override
    protected void load() {
        super.load();
        // A valid ad is not replaced, and no load callback fires in that case.
        if (!isAdReady()) {
            AdSdk.loadInterstitial(context, placementId , new InterstitialCallback() {
                @Override
                public void onAdLoaded(AdLoadResult loadResult) {
                    Log.e("InterstitialADLoader", "onAdLoaded: ");
                    // Stored so that isAdReady and show can use this result.
                    ad = loadResult;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdError(String reason) {
                    Log.e("InterstitialADLoader", "onAdError: ", new Error(reason));
                    if (listener !=null) {
                        listener.onAdFailed(new Error(reason));
                    }
                }

                @Override
                public void onAdImpression() {
                    Log.e("InterstitialADLoader", "onAdImpression: ");
                    // The controller hears of each real impression, just as it does when
                    // requestLoad declines.
                    if (controller != null) {
                        controller.onImpression();
                    }
                    if (listener !=null) {
                        listener.onAdImpression();
                    }
                }

                @Override
                public void onAdClicked(AdLoadResult loadResult) {
                    Log.e("InterstitialADLoader", "onAdClicked: ");
                }

                @Override
                public void onAdClosed(AdLoadResult loadResult) {
                    Log.e("InterstitialADLoader", "onAdClosed: ");

                    // The held ad is not cleared on close; only reset clears it.
                    if (listener !=null) {
                        listener.onAdClosed();
                    }
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
        if (!isAdReady()) {
            if (listener != null) {
                listener.onAdNotReady();
            }
            return;
        }
        // onAdShown fires straight after this call returns, not from an SDK callback.
        AdSdk.showInterstitial(ad);
        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void reset() {
        // With ad null, isAdReady is false, so the next load requests a fresh ad.
        ad = null;
    }
}
