/*
 * Checks that TransparentActivity consumes Back and finishes itself. It must still be open at 2.9
 * seconds and finishing by 3.1 seconds, which brackets a delay of about three seconds.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TransparentActivityTest {

    @Test
    public void transparentOverlayKeepsBackAndFinishesAfterThreeSeconds() {
        Activity overlay = Robolectric.buildActivity(TransparentActivity.class).setup().get();

        // Returning true means the key was handled. The activity does not finish on it.
        assertTrue(overlay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(overlay.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(overlay.isFinishing());
    }
}
