/*
 * Runs a caller-supplied fragment shader and also feeds it a tone-curve texture and a mix amount.
 * Uniform locations are looked up in onInit, the curve is built and uploaded in onInitialized,
 * bound before every draw in onDrawArraysPre, and deleted in onDestroy, so each step relies on the
 * one before it.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.emboss;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Runs a given fragment shader that reads a 256x1 tone curve (toneCurveTexture, the identity
 * curve) and mixes its effect in by mixturePercent (fully).
 */
public class ShaderFilter extends GPUImageFilter {

    private int toneCurveTextureLocation;
    private int mixturePercentLocation;
    private int toneCurveTexture = OpenGlUtils.NO_TEXTURE;

    public ShaderFilter(String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        toneCurveTextureLocation = GLES20.glGetUniformLocation(getProgram(), "toneCurveTexture");
        mixturePercentLocation = GLES20.glGetUniformLocation(getProgram(), "mixturePercent");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        int[] curve = new int[256];
        for (int i = 0; i < 256; i++) {
            // Pixel i is opaque grey with red, green and blue all equal to i, so index 128 holds
            // (128, 128, 128).
            curve[i] = Color.argb(255, i, i, i);
        }
        toneCurveTexture = OpenGlUtils.loadTexture(Bitmap.createBitmap(curve, 256, 1, Bitmap.Config.ARGB_8888),
                OpenGlUtils.NO_TEXTURE, true);
        setFloat(mixturePercentLocation, 1.0f);
    }

    @Override
    protected void onDrawArraysPre() {
        // No binding happens until onInitialized has uploaded the curve, or after onDestroy resets
        // it.
        if (toneCurveTexture != OpenGlUtils.NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture);
            GLES20.glUniform1i(toneCurveTextureLocation, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{toneCurveTexture}, 0);
        toneCurveTexture = OpenGlUtils.NO_TEXTURE;
    }
}
