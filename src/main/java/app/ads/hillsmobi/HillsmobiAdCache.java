/*
 * Lets a loaded wrapper be reused by a later request for the same placement until it is shown or
 * stops being valid. The singleton is built lazily in getInstance under the class monitor, while
 * every map access is serialized on a separate private lock object, so cache calls never wait on
 * instance creation.
 */
package app.ads.hillsmobi;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide map from placement to a loaded wrapper. Every read and write holds the lock.
 */
public class HillsmobiAdCache {


    /**
     * Volatile is what makes the double-checked locking below publish a fully built instance.
     */
    private volatile static HillsmobiAdCache instance;
    /**
     * Guards ads; all three map methods hold it for their whole body.
     */
    private final Object lock = new Object();
    private Map<String, HillsmobiAdBase> ads = new HashMap<String, HillsmobiAdBase>();

    public static HillsmobiAdCache getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (HillsmobiAdCache.class) {
                if (instance == null) {
                    instance = new HillsmobiAdCache();
                }
            }
        }
        return instance;
    }

    private String cacheKey(String placementId) {
        // For example, "123" becomes "hillsmobi_123", and a null id becomes "hillsmobi_null".
        return String.format("hillsmobi_%s", placementId);
    }

    private HillsmobiAdCache() {
    }

    /**
     * Returns null unless an entry exists and passes isValid. A stale entry is left in the map.
     */
    public Object getValidAd(String placementId) {
        synchronized (lock) {
            // A key mapped to null counts as a miss, the same as a missing key.
            if ((ads.containsKey(cacheKey(placementId))) &&
                    (ads.get(cacheKey(placementId)) != null) && (ads.get(cacheKey(placementId)).isValid())) {
                return ads.get(cacheKey(placementId)).getAd();
            }
            return null;
        }
    }

    public void putAd(String placementId, HillsmobiAdBase ad) {
        synchronized (lock) {
            // Replaces any wrapper stored earlier for the same placement.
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
