/*
 * Robolectric checks of how the ad wrappers wire up their callbacks. The first test loads one
 * placement through three AdNetwork implementations and expects exactly a request and then an
 * error, with the wrapper left invalid. The second seeds the Facebook and Hillsmobi caches with
 * valid wrappers. It then checks that a new wrapper loading the same placement reports the cached
 * ad as loaded and afterwards receives that SDK object's failure. Recorder turns callbacks into
 * strings, so event order can be compared as a list.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.facebook.ads.RewardedVideoAd;
import com.hillsmobi.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ads.core.AdFailure;
import app.ads.core.AdListener;
import app.ads.core.AdNetwork;
import app.ads.facebook.FacebookAdCache;
import app.ads.facebook.FacebookRewardedAd;
import app.ads.hillsmobi.HillsmobiAdCache;
import app.ads.hillsmobi.HillsmobiInterstitialAd;
import app.ads.inmobi.InMobiInterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class NoFillLoadTest {

    /** Each network wrapper's load, answered "no fill" by its SDK, reaches the listener's error callback. */
    @Test
    public void loadWithoutFillReachesTheErrorCallback() {
        Context context = RuntimeEnvironment.getApplication();
        // All three wrappers get the same placement id and must produce the same two events.
        AdNetwork[] networks = {new FacebookRewardedAd(), new InMobiInterstitialAd(), new HillsmobiInterstitialAd()};
        for (AdNetwork network : networks) {
            List<String> events = new ArrayList<>();
            network.loadAd(context, "1431977751489005", new Recorder(events), false);
            // Runs the main looper so that callbacks the SDKs post are delivered before the
            // assertions.
            ShadowLooper.idleMainLooper();
            // The failure message is the wrapper's simple class name, which names the network that
            // broke.
            assertEquals(network.getClass().getSimpleName(), List.of("requested", "error"), events);
            assertFalse(network.isValid());
        }
    }

    /** A second wrapper that takes a cached ad gets that ad's later SDK callbacks. */
    @Test
    public void cacheHitBindsTheAdToTheNewWrappersListener() {
        Context context = RuntimeEnvironment.getApplication();
        RewardedVideoAd rewarded = new RewardedVideoAd(context, "fb-cached");
        // isValid and getAd are overridden so the cache hands out a real SDK ad object that the
        // test drives directly later.
        FacebookAdCache.getInstance().putAd("fb-cached", new FacebookRewardedAd() {
            @Override public boolean isValid() { return true; }
            @Override protected Object getAd() { return rewarded; }
        });
        InterstitialAd interstitial = new InterstitialAd(context, "hm-cached");
        HillsmobiAdCache.getInstance().putAd("hm-cached", new HillsmobiInterstitialAd() {
            @Override public boolean isValid() { return true; }
            @Override protected Object getAd() { return interstitial; }
        });
        List<String> facebook = new ArrayList<>();
        new FacebookRewardedAd().loadAd(context, "fb-cached", new Recorder(facebook), false);
        List<String> hillsmobi = new ArrayList<>();
        new HillsmobiInterstitialAd().loadAd(context, "hm-cached", new Recorder(hillsmobi), false);
        ShadowLooper.idleMainLooper();
        // Loading the cached SDK objects directly makes them report errors, and those must reach
        // the new wrappers' Recorders after "loaded".
        rewarded.loadAd();
        interstitial.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "error"), facebook);
        assertEquals(List.of("loaded", "error"), hillsmobi);
        // Both caches are singletons, so the seeded entries are removed to keep them out of other
        // tests.
        FacebookAdCache.getInstance().removeAd("fb-cached");
        HillsmobiAdCache.getInstance().removeAd("hm-cached");
    }

    /**
     * Records only loaded, error, impression and requested. Clicks, opens, closes and reward
     * completion are ignored, so they can never change the expected lists.
     */
    private static class Recorder implements AdListener {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override public void onAdLoaded(Object ad) { events.add("loaded"); }
        @Override public void onAdError(AdFailure failure) { events.add("error"); }
        @Override public void onAdImpression() { events.add("impression"); }
        @Override public void onAdClicked() { }
        @Override public void onAdClosed() { }
        @Override public void onAdOpened() { }
        @Override public void onAdRequested(String placementId) { events.add("requested"); }
        @Override public void onRewardedVideoCompleted() { }
    }
}
