/*
 * Gives a filter with caller-supplied shaders a second bitmap texture. setInputBitmap remembers
 * the bitmap and queues its upload with runOnDraw, so the GL calls run on the render thread before
 * the next draw. onInitialized queues a remembered bitmap again, so one set before the program
 * existed still gets uploaded. onDrawArraysPre binds the latest texture to unit 3 on every draw,
 * and onDestroy deletes it.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.father;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * A filter with its own vertex and fragment shader and a second input bitmap (a mask), bound as
 * inputImageTexture2 and read at the same textureCoordinate as the image. Its uniform mat4
 * transformMatrix is set to the identity. Each setInputBitmap uploads the bitmap again, so a mask
 * painted in place shows on the next render.
 */
public class BitmapInputFilter extends GPUImageFilter {

    private static final float[] IDENTITY = {
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f};

    private int inputTextureLocation;
    private int transformMatrixLocation;
    private int inputTexture = OpenGlUtils.NO_TEXTURE;
    private Bitmap inputBitmap;

    public BitmapInputFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        inputTextureLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        transformMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "transformMatrix");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The location used here comes from onInit, which runs before this method.
        setUniformMatrix4f(transformMatrixLocation, IDENTITY);
        if (inputBitmap != null) {
            setInputBitmap(inputBitmap);
        }
    }

    public void setInputBitmap(final Bitmap bitmap) {
        inputBitmap = bitmap;
        // A null bitmap is stored but leaves any uploaded texture in place, so the previous mask
        // keeps drawing.
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // A bitmap recycled before the queued task runs is skipped, and the old texture
                // stays bound.
                if (bitmap.isRecycled()) {
                    return;
                }
                // The previous texture is deleted before loading, so repeated calls do not pile up
                // textures.
                if (inputTexture != OpenGlUtils.NO_TEXTURE) {
                    GLES20.glDeleteTextures(1, new int[]{inputTexture}, 0);
                }
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                inputTexture = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
            }
        });
    }

    @Override
    protected void onDrawArraysPre() {
        if (inputTexture != OpenGlUtils.NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
            GLES20.glUniform1i(inputTextureLocation, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{inputTexture}, 0);
        inputTexture = OpenGlUtils.NO_TEXTURE;
    }
}
