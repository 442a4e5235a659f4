/*
 * Subclasses fill placementId and listener, hand their loaded ad out through getAd, and inherit
 * showAd's eviction from HillsmobiAdCache.
 */
package app.ads.hillsmobi;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.core.AdListener;
import app.ads.core.AdNetwork;
import app.ads.core.AdSize;

/**
 * Shared placement id, listener and cache hook for Hillsmobi formats. init and getContextView do nothing.
 */
public abstract class HillsmobiAdBase implements AdNetwork {
    protected String placementId;
    protected AdListener listener;

    @Override public void init(Context context, String appId, boolean testMode) {

    }

    @Override public ViewGroup getContextView(int width, AdSize adSize, AdListener listener) {
        return null;
    }

    /**
     * Overrides must call super.showAd to keep the eviction, and placementId must already be set,
     * or the key hillsmobi_null is removed instead.
     */
    @Override public void showAd(AdListener listener) {
        // Showing drops the cache entry so a displayed ad is not handed to another load.
        HillsmobiAdCache.getInstance().removeAd(placementId);
    }

    /**
     * What HillsmobiAdCache.getValidAd returns for a valid entry of this wrapper.
     */
    protected abstract Object getAd();
}
