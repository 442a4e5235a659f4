/*
 * Declares the native entry points of the gpuimage library, which is loaded once when the class
 * initialises: setup, YUV-to-RGBA conversion and blur.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter;

import android.content.Context;

/**
 * 绑定Native层
 */

public class GPUImageNativeLibrary {

    static {
        System.loadLibrary("gpuimage");
    }

    public static native boolean initGpuNativeLibrary(Context context);

    public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);

    public static native void blur(int[] buffer, int width, int height, int radius);

}
