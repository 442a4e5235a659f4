/*
 * Bundles a loaded ad with the placement it belongs to and a cache flag; all three fields are
 * final and set only in the constructor.
 */
package app.ads.core;

/**
 * A loaded ad of a placement; cached is true when it came from a wrapper's cache.
 */
public class AdResult {
    private final Object ad;
    private final String placementId;
    private final boolean cached;

    public AdResult(Object ad, String placementId, boolean cached) {
        this.ad = ad;
        this.placementId = placementId;
        this.cached = cached;
    }
}
