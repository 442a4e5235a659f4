/*
 * Builds a border from the fourth FrameResManager resource around a 200x100 picture and checks
 * BorderBuilder's geometry: insets in picture pixels, a 1024 px long side, colours sampled from a
 * corner and both edges, and a transparent centre. It then checks that composeBitmap with a
 * divisor of 2 halves both output sides.
 */
package com.melralin.frame.border;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.melralin.snappic.manager.FrameResManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * An image border from asset pieces: 1024 px on the long side, pieces at the corners and along
 * the edges, the middle left clear, insets given back in the picture's pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderBuilderTest {

    @Test
    public void buildsTheFrameAroundAPicture() {
        Context context = RuntimeEnvironment.getApplication();
        // The cast assumes index 3 is a BorderConfig and fails if the resource list changes order.
        BorderConfig config = (BorderConfig) new FrameResManager(context).getResList().get(3);
        BorderResult result = BorderBuilder.createBorderResult(context, 200, 100, config);

        // scale = (2048 - 64 - 64) / 200 = 9.6, so 64 units of inset are 6 picture pixels.
        assertEquals(6, result.left);
        assertEquals(6, result.top);
        assertEquals(1024, result.bitmap.getWidth());
        // The picture is 100 * 9.6 = 960 high plus 128 of insets, which makes 1088. The long side
        // of 2048 comes out at 1024, so the height is halved as well, to 544.
        assertEquals((int) ((100 * 9.6f + 128) / 2), result.bitmap.getHeight());
        // (5,5) lies in a corner piece, (512,5) on the top edge, (5,270) on the left edge and
        // (512,270) in the open middle.
        assertEquals(Color.rgb(120, 20, 20), result.bitmap.getPixel(5, 5));
        assertEquals(Color.rgb(229, 57, 53), result.bitmap.getPixel(512, 5));
        assertEquals(Color.rgb(229, 57, 53), result.bitmap.getPixel(5, 270));
        assertEquals(Color.TRANSPARENT, result.bitmap.getPixel(512, 270));

        // the retry after running out of memory halves both sides, keeping the picture's shape
        Bitmap half = BorderBuilder.composeBitmap(context, 200, 100, config, 2);
        assertEquals(512, half.getWidth());
        // With the extra divisor of 2, the output is 512 wide and 1088 / 4 = 272 high.
        assertEquals((int) ((100 * 9.6f + 128) / 4), half.getHeight());
    }
}
