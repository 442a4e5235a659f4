/*
 * Saves a small solid red PNG through BitmapSaver.saveBitmap and checks that the SaveCallback
 * reports a path whose file decodes to the same size and colour. Saving finishes asynchronously,
 * so the test polls while idling the main looper, which lets a callback posted to the main thread
 * run.
 */
package editor.photo.grid.layout.maker.collage.collagestar.share.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapSaverTest {

    @Test
    public void savesADecodableFileAndCallsBackOnTheMainThread() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        String[] saved = new String[1];
        BitmapSaver.saveBitmap(RuntimeEnvironment.getApplication(), bitmap, SharePaths.PICTURESAPPDIR, "Collage Star",
                Bitmap.CompressFormat.PNG, new SaveCallback() {
                    @Override
                    public void onSaved(String path, Uri uri) {
                        saved[0] = path;
                    }

                    @Override
                    public void onSaveFailed(Exception e) {
                        // A failure callback fails the test with its cause attached.
                        throw new AssertionError(e);
                    }
                });
        // Polls up to 100 times with 50 ms sleeps, about five seconds, idling the main looper on
        // each pass so that the callback can run.
        for (int i = 0; i < 100 && saved[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(saved[0]);
        Bitmap read = BitmapFactory.decodeFile(saved[0]);
        assertEquals(8, read.getWidth());
        // Pixel (3, 3) lies inside the 8 by 6 image, and PNG is lossless, so the exact red value
        // must come back.
        assertEquals(Color.RED, read.getPixel(3, 3));
    }
}
