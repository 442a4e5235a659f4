/*
 * Base for ad loaders, holding the placement id, context, an optional controller and listener, and
 * the last loaded result. requestLoad asks the controller whether to call load. Subclasses
 * override load and show, and isAdReady checks the stored result.
 */
package editor.photo.grid.layout.maker.collage.collagestar.ads3;

import android.content.Context;

import ads.sdk.core.AdLoadResult;

public abstract class AdLoader {

    protected final Context context;
    protected final String placementId;
    AdLoadController controller;
    AdLoadListener listener;
    AdLoadResult ad;

    AdLoader(String placementId, Context context) {
        this.placementId = placementId;
        this.context = context;
    }

    /**
     * When the controller declines, it still gets onImpression and the listener gets onAdFailed
     * with "need not load ad", so callers always hear back.
     */
    public final void requestLoad() {
        // Without a controller the ad is always loaded.
        if (controller == null || controller.shouldLoad()) {
            load();
        } else {
            if (controller != null) {
                controller.onImpression();
            }
            if (listener != null) {
                listener.onAdFailed(new Error("need not load ad"));
            }
        }
    }

    /**
     * Empty here; subclasses make the SDK request.
     */
    void load() {

    }

    public void setController(AdLoadController controller) {
        this.controller = controller;
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ad != null && ad.isValid();
    }

    public void show() {

    }

    public interface AdLoadListener {
        void onAdLoaded();
        void onAdFailed(Error exception);
        void onAdImpression();
        void onAdNotReady();
        void onAdShown();
        void onAdClosed();
    }
}
