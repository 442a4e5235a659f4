/*
 * Checks that InterstitialCounter, set as the controller of an InterstitialAdLoader, lets only
 * every main_back_adshow-th request go through to the ad SDK, using the default that
 * RemoteConfigManager holds. Every request answers through the listener's onAdFailed. The message
 * is "need not load ad" when the counter skips the request; any other message means a load was
 * tried. The test counts those tries as loads and reports an impression to the counter, as a shown
 * ad would.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.ads3.AdLoader;
import editor.photo.grid.layout.maker.collage.collagestar.ads3.InterstitialAdLoader;
import editor.photo.grid.layout.maker.collage.collagestar.ads3.RemoteConfigManager;

@RunWith(RobolectricTestRunner.class)
public class InterstitialCounterTest {

    /** The editors' exit loader asks the SDK for an ad once per main_back_adshow opportunities. */
    @Test
    public void asksForALoadOncePerCycleFromTheRemoteDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // No remote fetch happens here, so the value is the built-in default, and the expected
        // load positions depend on it being 3.
        long cycle = RemoteConfigManager.getInstance().getLong("main_back_adshow");
        assertEquals(3, cycle);

        InterstitialCounter counter = new InterstitialCounter(context);
        InterstitialAdLoader loader = new InterstitialAdLoader("16165_27195", context);
        loader.setController(counter);
        List<String> failures = new ArrayList<>();
        loader.setListener(new Listener(failures));

        List<Integer> loadedAt = new ArrayList<>();
        // Runs three full cycles, 9 requests in all. Loads landing at 3, 6 and 9 show that the
        // impression reported after each load restarts the count.
        for (int i = 1; i <= 3 * cycle; i++) {
            failures.clear();
            loader.requestLoad();
            ShadowLooper.idleMainLooper();
            // Idling the looper delivers the single callback for this request; more or fewer than
            // one fails the test.
            assertEquals(1, failures.size());
            if (!failures.get(0).equals("need not load ad")) {
                loadedAt.add(i);
                // A filled ad would be shown and its impression reported to the controller.
                counter.onImpression();
            }
        }
        assertEquals(List.of(3, 6, 9), loadedAt);
    }

    /**
     * Records only failure messages, because that callback is the only one each request produces
     * here.
     */
    private static class Listener implements AdLoader.AdLoadListener {
        private final List<String> failures;

        Listener(List<String> failures) {
            this.failures = failures;
        }

        @Override public void onAdLoaded() { }
        @Override public void onAdFailed(Error exception) { failures.add(exception.getMessage()); }
        @Override public void onAdImpression() { }
        @Override public void onAdNotReady() { }
        @Override public void onAdShown() { }
        @Override public void onAdClosed() { }
    }
}
