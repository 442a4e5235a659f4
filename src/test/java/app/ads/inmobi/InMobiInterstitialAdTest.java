/*
 * Robolectric tests of per-instance state in InMobiInterstitialAd. Two wrappers loading different
 * placements must hold distinct ad objects, and destroying one must leave the other's ad. Calling
 * showAd before any load must return without throwing once the looper runs.
 */
package app.ads.inmobi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InMobiInterstitialAdTest {

    /** Two wrappers keep their own placements' ads: one's destroy leaves the other's ad. */
    @Test
    public void eachWrapperKeepsItsOwnAd() {
        Context context = RuntimeEnvironment.getApplication();
        InMobiInterstitialAd first = new InMobiInterstitialAd();
        InMobiInterstitialAd second = new InMobiInterstitialAd();
        // Loads with a null listener, so the wrapper has to cope with having no callback target.
        first.loadAd(context, "1001", null, false);
        second.loadAd(context, "1002", null, false);
        ShadowLooper.idleMainLooper();
        assertNotSame(first.getAd(), second.getAd());
        first.destroyAd();
        assertNotNull(second.getAd());
    }

    /** Showing before any load, or after destroy, does nothing instead of crashing the main thread. */
    @Test
    public void showWithoutAnAdDoesNothing() {
        InMobiInterstitialAd ad = new InMobiInterstitialAd();
        // There are no assertions: the test passes if showAd(null) and the idled looper throw
        // nothing.
        ad.showAd(null);
        ShadowLooper.idleMainLooper();
    }
}
