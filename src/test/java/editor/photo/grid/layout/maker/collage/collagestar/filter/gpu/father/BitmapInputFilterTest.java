/*
 * Checks that calling onInitialized again on a BitmapInputFilter resets its transform to identity
 * and queues the mask bitmap for upload a second time. An anonymous subclass records the matrix
 * passed to setUniformMatrix4f and collects runOnDraw tasks in a list without running them, so the
 * test can count queued GL work without a real GL context.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.father;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.opengl.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BitmapInputFilterTest {

    private final List<Runnable> queued = new ArrayList<>();
    private float[] sentMatrix;

    private final BitmapInputFilter filter = new BitmapInputFilter("vertex", "fragment") {
        @Override
        protected void setUniformMatrix4f(int location, float[] matrix) {
            sentMatrix = matrix;
        }

        @Override
        protected void runOnDraw(Runnable runnable) {
            queued.add(runnable);
        }
    };

    @Test
    public void initSetsIdentityTransformAndUploadsTheMaskAgain() {
        Bitmap mask = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        filter.setInputBitmap(mask);
        // setInputBitmap queues exactly one task, so the second entry after onInitialized shows
        // that the bitmap is sent again rather than assumed to outlive the old context.
        assertEquals(1, queued.size());

        // a new GL context (a new render thread) initialises the filter again
        filter.onInitialized();

        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
        assertArrayEquals(identity, sentMatrix, 0f);
        assertEquals(2, queued.size());
    }
}
