/*
 * Each implementation wraps one format of one network; in the Hillsmobi wrappers init and
 * getContextView do nothing, and the placement cache calls isValid before handing a loaded wrapper
 * back.
 */
package app.ads.core;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One ad format of one network: load, show, check and destroy a placement's ad.
 */
public interface AdNetwork {
    void init(Context context, String appId, boolean testMode);

    ViewGroup getContextView(int width, AdSize adSize, AdListener listener);

    void showAd(AdListener listener);

    void loadAd(Context context, String placementId, AdListener listener, boolean testMode);

    void destroyAd();

    /**
     * True while the loaded ad can still be shown; the caches hand out only valid ads.
     */
    boolean isValid();
}
