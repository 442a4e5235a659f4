/*
 * Process-wide cache that maps placement ids to loaded Facebook ad wrappers, so a later load for
 * the same placement can reuse an ad that was already fetched. Wrappers add themselves when loaded
 * and remove themselves on impression or destroy. One private lock guards every map access.
 */
package app.ads.facebook;

import java.util.HashMap;
import java.util.Map;

public class FacebookAdCache {


    private volatile static FacebookAdCache instance;
    private final Object lock = new Object();
    private Map<String, FacebookAdBase> ads = new HashMap<String, FacebookAdBase>();

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the class lock stops two threads from each
     * constructing one.
     */
    public static FacebookAdCache getInstance() {
        if (instance == null) {
            synchronized (FacebookAdCache.class) {
                if (instance == null) {
                    instance = new FacebookAdCache();
                }
            }
        }
        return instance;
    }

    private String cacheKey(String placementId) {
        // For id "123" the key is "fb_123"; a null id becomes "fb_null".
        return String.format("fb_%s", placementId);
    }

    private FacebookAdCache() {
    }

    /**
     * Returns the wrapper's SDK ad object, not the wrapper itself. It does so only when the entry
     * exists, is non-null and the wrapper's isValid reports true; otherwise it returns null.
     */
    public Object getValidAd(String placementId) {
        synchronized (lock) {
            if ((ads.containsKey(cacheKey(placementId))) &&
                    (ads.get(cacheKey(placementId)) != null) && (ads.get(cacheKey(placementId)).isValid())) {
                return ads.get(cacheKey(placementId)).getAd();
            }
            return null;
        }
    }

    public void putAd(String placementId, FacebookAdBase ad) {
        synchronized (lock) {
            ads.put(cacheKey(placementId), ad);
        }
    }

    public void removeAd(String placementId)
    {
        synchronized (lock)
        {
            if (ads.containsKey(cacheKey(placementId))) {
                ads.remove(cacheKey(placementId));
            }
        }
    }
}
