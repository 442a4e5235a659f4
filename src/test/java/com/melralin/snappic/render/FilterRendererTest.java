/*
 * Checks FilterRenderer's geometry without a GL context: the vertex quad it builds for an image in
 * a view, and how its output buffer grows as camera preview frames get larger. Private buffers are
 * read by reflection after the calls that fill them.
 */
package com.melralin.snappic.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterRendererTest {

    /**
     * The quad is computed on the first draw after setImage, so the draw call must come before
     * cubeBuffer's eight floats, four x,y corners, are read.
     */
    private float[] quadAfterUpload(int imageWidth, int imageHeight) {
        FilterRenderer renderer = new FilterRenderer(new GPUImageFilter());
        renderer.onSurfaceChanged(null, 500, 500);
        renderer.setImage(Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888));
        renderer.onDrawFrame(null);
        FloatBuffer cube = ReflectionHelpers.getField(renderer, "cubeBuffer");
        float[] vertices = new float[8];
        cube.get(vertices);
        return vertices;
    }

    @Test
    public void imageFillsAViewOfItsSizeAndIsFittedAndCentredInAnother() {
        assertArrayEquals(new float[]{-1, -1, 1, -1, -1, 1, 1, 1}, quadAfterUpload(500, 500), 1e-6f);
        // A 1000x500 image fitted into 500x500 scales to 500x250, half the view's height. So y
        // runs from -0.5 to 0.5 and the quad stays centred.
        assertArrayEquals(new float[]{-1, -0.5f, 1, -0.5f, -1, 0.5f, 1, 0.5f}, quadAfterUpload(1000, 500), 1e-6f);
    }

    @Test
    public void theFrameBufferGrowsWhenThePreviewSizeGrows() {
        FilterRenderer renderer = new FilterRenderer(new GPUImageFilter());
        Camera camera = Camera.open();
        for (int width : new int[]{320, 640}) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(width, width * 3 / 4);
            camera.setParameters(parameters);
            // width*width*9/8 equals width times its 3/4 height times 1.5 bytes, an NV21 frame.
            // For 640 that is 460800 bytes.
            renderer.onPreviewFrame(new byte[width * width * 9 / 8], camera);
        }
        IntBuffer buffer = ReflectionHelpers.getField(renderer, "outputBuffer");
        // After growing from 320x240 to 640x480, the buffer holds one int per pixel of the larger
        // frame, 307200.
        assertEquals(640 * 480, buffer.capacity());
    }
}
