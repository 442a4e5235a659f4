// Stand-in for the interstitial ad SDK `ads.sdk.core` (not served): a loaded interstitial. The stand-in never fills.
package ads.sdk.core;

public interface AdLoadResult {
    boolean isValid();
}
