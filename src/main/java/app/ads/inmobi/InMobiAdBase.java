package app.ads.inmobi;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.core.AdListener;
import app.ads.core.AdNetwork;
import app.ads.core.AdSize;

/**
 * Base for InMobi formats, holding the placement id, load time and cache hook. init and
 * getContextView do nothing.
 */
public abstract class InMobiAdBase implements AdNetwork {
    protected String placementId;
    protected long loadTime;

    @Override public void init(Context context, String appId, boolean testMode) {

    }

    @Override public ViewGroup getContextView(int width, AdSize adSize, AdListener listener) {
        return null;
    }

    /**
     * Does nothing; subclasses drop the cache entry themselves.
     */
    @Override public void showAd(AdListener listener) {

    }

    // Valid for one hour after loadTime
    @Override
    public boolean isValid() {
        // 60 * 60 * 1000 = 3,600,000 ms. A negative difference, from a clock set back, counts as
        // invalid.
        return (System.currentTimeMillis() - loadTime >= 0) && (System.currentTimeMillis() - loadTime < 60 * 60 * 1000);
    }

    protected abstract Object getAd();
}
