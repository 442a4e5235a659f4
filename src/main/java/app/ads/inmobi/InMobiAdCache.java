/*
 * Process-wide cache that maps placement ids to loaded InMobi ad wrappers, using keys with an
 * "inmobi_" prefix. A lookup returns the wrapper's SDK object only while that wrapper's isValid
 * holds. One private lock guards every map access.
 */
package app.ads.inmobi;

import java.util.HashMap;
import java.util.Map;

public class InMobiAdCache {


    private volatile static InMobiAdCache instance;
    private final Object lock = new Object();
    private Map<String, InMobiAdBase> ads = new HashMap<String, InMobiAdBase>();

    /**
     * Double-checked locking: the volatile field makes the unlocked first check see a fully built
     * instance, and the second check inside the class lock creates only one instance.
     */
    public static InMobiAdCache getInstance() {
        if (instance == null) {
            synchronized (InMobiAdCache.class) {
                if (instance == null) {
                    instance = new InMobiAdCache();
                }
            }
        }
        return instance;
    }

    private InMobiAdCache() {
    }

    public Object getValidAd(String placementId) {
        synchronized (lock) {
            if ((ads.containsKey(cacheKey(placementId))) &&
                    (ads.get(cacheKey(placementId)) != null) && (ads.get(cacheKey(placementId)).isValid())) {
                return ads.get(cacheKey(placementId)).getAd();
            }
            return null;
        }
    }

    /**
     * Removing an id that has no entry does nothing.
     */
    public void removeAd(String placementId)
    {
        synchronized (lock)
        {
            if (ads.containsKey(cacheKey(placementId))) {
                ads.remove(cacheKey(placementId));
            }
        }
    }

    public void putAd(String placementId, InMobiAdBase ad) {
        synchronized (lock) {
            ads.put(cacheKey(placementId), ad);
        }
    }

    private String cacheKey(String placementId)
    {
        // For id "42" the key is "inmobi_42"; a null id becomes "inmobi_null".
        return String.format("inmobi_%s", placementId);
    }
}
