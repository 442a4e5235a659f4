/*
 * Covers two paths of the ad layer. An interstitial loader with no fill reports failure and then
 * not-ready when shown, and the listener finishes the editor in that case. Separately, the
 * Application's start-up fetch copies remote keys into ConfigStore once the main looper runs.
 */
package editor.photo.grid.layout.maker.collage.collagestar.ads3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class ExitInterstitialTest {

    /** With no fill the loader holds no ad, so show() reports not-ready and the editor finishes. */
    @Test
    public void noFillReportsNotReadySoTheEditorFinishes() {
        final Activity editor = Robolectric.buildActivity(Activity.class).create().get();
        final List<String> events = new ArrayList<>();
        // The loader is tied to the editor activity, which its listener finishes below.
        InterstitialAdLoader loader = new InterstitialAdLoader("16165_99070", editor);
        loader.setListener(new AdLoader.AdLoadListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(Error error) { events.add("failed"); }
            @Override public void onAdImpression() { }
            // Both not-ready and shown finish the editor, so it closes whether or not an ad
            // appears.
            @Override public void onAdNotReady() { events.add("notReady"); editor.finish(); }
            @Override public void onAdShown() { events.add("shown"); editor.finish(); }
            @Override public void onAdClosed() { }
        });
        loader.requestLoad();
        // The load result arrives through the main looper, so the looper is idled before the
        // check.
        ShadowLooper.idleMainLooper();
        assertFalse(loader.isAdReady());

        loader.show();
        // The failure comes from the load and notReady from show, in that order. Neither loaded
        // nor shown ever arrives.
        assertEquals(List.of("failed", "notReady"), events);
        assertTrue(editor.isFinishing());
    }

    /** The Application starts init and fetch; the fetch mirrors the remote keys into ConfigStore. */
    @Test
    public void fetchAtStartMirrorsTheRemoteKeysIntoConfigStore() {
        Context context = RuntimeEnvironment.getApplication();
        // Running the queued main-looper tasks lets the fetch started by the Application complete.
        // The test then expects 3 and 100 in ConfigStore.
        ShadowLooper.idleMainLooper();
        assertEquals(3, ConfigStore.getInstance().getLong(context, "main_back_adshow"));
        assertEquals(100, ConfigStore.getInstance().getLong(context, "ad_native_show"));
    }
}
