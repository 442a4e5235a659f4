/*
 * Draws a filtered image with OpenGL ES 2.0 as a GLSurfaceView.Renderer, taking its source either
 * from a bitmap or from camera preview frames converted from YUV. setFilter, setImage and camera
 * frames queue Runnables with runOnDraw, and onDrawFrame drains that queue on the GL thread before
 * drawing the current texture with the current filter. updateLayout turns the view size, image
 * size, rotation and flips into the vertex and texture coordinate buffers that the filter reads in
 * onDraw. A textureId of -1 means no image is loaded, and nothing is drawn.
 */
package com.melralin.snappic.render;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 滤镜渲染器，负责渲染
 */

@TargetApi(11)
public class FilterRenderer implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback,
        GLSurfaceView.Renderer {

    /**
     * Holds the pixels of converted camera frames. It is reused between frames and handed to the
     * texture loader as a whole.
     */
    private IntBuffer outputBuffer;
    private int viewWidth, viewHeight;
    private int imageWidth, imageHeight;
    /**
     * Optional RGBA clear color. onDrawFrame uses it only when it holds at least four values.
     */
    private float[] backgroundColor;
    /**
     * Holds tasks that must run on the GL thread. Every access is synchronized on the queue
     * itself.
     */
    private final Queue<Runnable> runQueue;
    private GPUImageFilter filter;

    private final FloatBuffer cubeBuffer;
    /**
     * A full-screen quad in normalized device coordinates, in triangle-strip order: bottom-left,
     * bottom-right, top-left, top-right.
     */
    private final float[] vertexCoords = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f,};
    private final FloatBuffer textureBuffer;
    private Rotation rotation;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private ScaleTransform scaleTransform;
    private TransformHelper transform = new TransformHelper();

    public final Object lock = new Object();
    private int textureId = -1;
    private SurfaceTexture surfaceTexture = null;
    private boolean sizeChanged = false;
    private int addedPadding;
    private FrameListener frameListener;
    private boolean flagU = false;
    /**
     * Must be true, along with a valid texture, for onDrawFrame to draw. It is set by
     * setImageWithFlip and by the first camera frame of a new size.
     */
    private boolean drawEnabled = false;
    private boolean skipUpload = false;

    private GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_CROP;
    private Handler mainHandler;
    private boolean flagZ = false;

    private final static float CUBE_VERTICES[] = {
            -1.0F, -1.0F,
            1.0F, -1.0F,
            -1.0F, 1.0F,
            1.0F, 1.0F,
    };

    public FilterRenderer(GPUImageFilter filter) {
        mainHandler = new Handler(Looper.getMainLooper());

        this.filter = filter;
        this.runQueue = new LinkedList();
        // A direct buffer in native byte order, so GL can read it without conversion. 8 floats at
        // 4 bytes each make 32 bytes.
        this.cubeBuffer = ByteBuffer.allocateDirect(this.vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.cubeBuffer.put(this.vertexCoords).position(0);
        this.textureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Runs updateLayout before any size is known. Its zero-size check leaves the transform
        // alone, and the texture buffer still gets the NORMAL coordinates.
        this.setRotation(Rotation.NORMAL, false, false);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Sets a transparent black clear color and turns off the depth test, since only a flat
        // quad is drawn.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // Builds the filter's GL program here because that needs the context that is current on
        // this thread.
        filter.ifNeedInit();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(filter.getProgram());
        filter.onOutputSizeChanged(width, height);
        // Wakes any thread waiting on lock, once the viewport and the filter's output size are
        // set.
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Queued tasks run first, in the order they were added, so an upload or filter swap queued
        // before this frame shows in it. Holding the queue lock while they run blocks runOnDraw
        // callers until the batch ends.
        synchronized (runQueue) {
            while (!runQueue.isEmpty()) {
                runQueue.poll().run();
            }
        }
        // Exceptions from updateTexImage are ignored, so drawing goes on.
        try {
            if (surfaceTexture != null) {
                this.surfaceTexture.updateTexImage();
            }
        } catch (Exception e) {
        }
        // Until an image is uploaded and drawing is enabled, the frame shows only the initial
        // clear.
        if (textureId != -1 && drawEnabled) {
            if (backgroundColor != null && backgroundColor.length >= 4) {
                GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2],
                        backgroundColor[3]);
                GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT);
            } else {
                // The default clear color is white at zero alpha.
                GLES20.glClearColor(1.0F, 1.0F, 1.0F, 0);
                GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT);
            }
            if (filter != null) {
                filter.onDraw(textureId, cubeBuffer, textureBuffer);
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, final Camera camera) {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        // One int per pixel, for example 640x480 gives 307200 ints. It grows when a larger
        // preview size arrives and never shrinks, so a pending task of an earlier size still fits.
        if (this.outputBuffer == null || this.outputBuffer.capacity() < size.width * size.height) {
            this.outputBuffer = IntBuffer.allocate(size.width * size.height);
        }

        // A new frame is queued only when the queue is empty. Frames that arrive while earlier
        // work is pending are therefore not converted.
        if (runQueue.isEmpty()) {
            runOnDraw(new Runnable() {
                public void run() {
                    // Layout is recomputed on the first frame, when the width changes, or when
                    // sizeChanged is set. A change in height alone, at the same width, does not
                    // trigger it.
                    if (sizeChanged || imageWidth != size.width) {
                        imageWidth = size.width;
                        imageHeight = size.height;
                        sizeChanged = false;
                        updateLayout();
                        drawEnabled = true;
                    }
                    if (!skipUpload) {

                        // Converts the YUV frame into outputBuffer's backing array at one int per
                        // pixel, then loads it into the texture, reusing textureId once it is set.
                        GPUImageNativeLibrary.YUVtoRBGA(data, size.width, size.height,
                                outputBuffer.array());
                        textureId = OpenGlUtils.loadTextureAsBitmap(outputBuffer, size, textureId);
                    }
                    // Hands the byte array back to the camera so it can be filled with a later
                    // frame.
                    camera.addCallbackBuffer(data);
                }
            });
        }
    }

    public void onFrameAvailable(SurfaceTexture st) {
        if (this.frameListener != null) {
            this.frameListener.onFrameUpdated();
        }
    }

    /**
     * The swap waits for the next onDrawFrame. Until then getFilter returns the previous filter.
     */
    public void setFilter(final GPUImageFilter filter) {
        runOnDraw(new Runnable() {
            public void run() {
                // Runs on the GL thread: the old filter's destroy() is called before the new filter's
                // ifNeedInit(), and the new filter then gets the current view size.
                final GPUImageFilter oldFilter = FilterRenderer.this.filter;
                FilterRenderer.this.filter = filter;
                if (oldFilter != null) {
                    oldFilter.destroy();
                }
                if (FilterRenderer.this.filter != null) {
                    Log.i("filterdev", "BeautyGPUImageRender mFilter.init()");
                    FilterRenderer.this.filter.ifNeedInit();
                    Log.i("filterdev", "BeautyGPUImageRender mFilter.init() after");
                    GLES20.glUseProgram(FilterRenderer.this.filter.getProgram());
                    FilterRenderer.this.filter.onOutputSizeChanged(FilterRenderer.this.viewWidth,
                            FilterRenderer.this.viewHeight);
                }
            }
        });
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    /**
     * Calls GL directly, so it needs this renderer's context current on the calling thread.
     * Resetting to -1 stops drawing until the next upload.
     */
    public void deleteTexture() {
        if (textureId != -1) {
            int[] textures = {textureId};
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = -1;
        }
    }

    public void setImage(Bitmap bitmap) {
        setImageWithFlip(bitmap, false, true);
    }

    /**
     * Drawing is enabled at once, but the texture changes only when the queued upload runs. A
     * still-pending upload of an older bitmap is removed first, so the newest bitmap wins.
     */
    public void setImageWithFlip(final Bitmap bitmap, final boolean keepAspect, final boolean updateSize) {
        this.drawEnabled = true;
        this.skipUpload = false;
        removeBitmapTask();
        runOnDraw(new BitmapUpload(bitmap, keepAspect, updateSize));
    }

    /**
     * A distinct type, so removeBitmapTask can find bitmap uploads in the queue.
     */
    private class BitmapUpload implements Runnable {

        private Bitmap bitmap;
        private boolean updateSize;
        private boolean keepAspect;

        private BitmapUpload(Bitmap bitmap, boolean keepAspect, boolean updateSize) {
            this.bitmap = bitmap;
            this.updateSize = updateSize;
            this.keepAspect = keepAspect;
        }

        @Override
        public void run() {
            // A bitmap recycled between queueing and running is skipped, and the current texture
            // stays in place.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }

            // 奇数宽度的图片裁掉一列像素后再上传
            Bitmap resized = null;
            // For example, a 1081x720 bitmap is drawn at (0,0) into a 1080x720 copy, which drops
            // the rightmost column, and addedPadding records 1.
            if (bitmap.getWidth() % 2 == 1) {
                resized = Bitmap.createBitmap(bitmap.getWidth() - 1, bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);

                Canvas can = new Canvas(resized);
                can.drawARGB(0x00, 0x00, 0x00, 0x00);
                if (bitmap != null && !bitmap.isRecycled()) {
                    can.drawBitmap(bitmap, 0, 0, null);
                }
                addedPadding = 1;
            } else {
                addedPadding = 0;
            }

            // Deleting first means loadTexture receives -1 and makes a new texture for this bitmap
            // instead of reusing the old one.
            if (textureId != -1) {
                int[] textures = {textureId};
                GLES20.glDeleteTextures(1, textures, 0);
                textureId = -1;
            }
            textureId = OpenGlUtils.loadTexture(resized != null ? resized : bitmap, textureId, false);
            // The trimmed copy is recycled once its pixels are uploaded. The caller's bitmap is
            // left as it is.
            if (resized != null) {
                resized.recycle();
            }
            // Records the bitmap's own size, so a 1081x720 image stays 1081 wide even though its
            // texture is 1080 wide.
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            // When updateSize is false, the vertex and texture buffers keep their previous layout.
            if (updateSize) {
                updateLayout();
            }
        }
    }

    private void updateLayout() {
        float width = viewWidth;
        float height = viewHeight;
        // For 90 or 270 degrees the view's sides are swapped: a 1080x1920 view is treated as
        // 1920x1080.
        if (rotation == Rotation.ROTATION_270 || rotation == Rotation.ROTATION_90) {
            width = viewHeight;
            height = viewWidth;
        }
        float widthRatio = width / imageWidth;
        float heightRatio = height / imageHeight;
        float scale = Math.min(widthRatio, heightRatio);
        int scaledWidth = Math.round(imageWidth * scale);
        int scaledHeight = Math.round(imageHeight * scale);

        float[] textureCords = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);

        // Zero sizes, as before onSurfaceChanged or before any image, would make the ratios
        // infinite, so the transform keeps its previous value.
        if (viewWidth != 0 && viewHeight != 0 && imageWidth != 0 && imageHeight != 0) {
            scaleTransform = new ScaleTransform();
            // Starts from the image-to-view size ratios and then concatenates the
            // TransformCalculator result. For example, a 1000x500 image in a 500x500 view gives
            // ratios of 2.0 and 1.0.
            scaleTransform.set(imageWidth * 1.0f / viewWidth, imageHeight * 1.0f / viewHeight,
                    -1.0f, -1.0f);
            ScaleTransform t = TransformCalculator.calculate(imageWidth, imageHeight, viewWidth, viewHeight);
            scaleTransform.concat(t);
            transform.setTransform(scaleTransform);
        }

        updateVertexBuffer();
        // clear resets position and limit before the rotation and flip coordinates are written.
        // position(0) lets the filter read from the first value.
        this.textureBuffer.clear();
        this.textureBuffer.put(textureCords).position(0);
    }

    /**
     * Copies the transform's current vertices into cubeBuffer, replacing the full-screen quad
     * written in the constructor.
     */
    public void updateVertexBuffer() {
        this.cubeBuffer.clear();
        this.cubeBuffer.put(transform.getVertices()).position(0);
    }

    /**
     * Takes effect without the draw queue: the buffers are rewritten on the calling thread.
     */
    public void setRotation(final Rotation rotation, final boolean flipHorizontal, final boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        updateLayout();
    }

    /**
     * Tasks run on the GL thread at the start of the next onDrawFrame.
     */
    protected void runOnDraw(Runnable runnable) {
        synchronized (this.runQueue) {
            this.runQueue.add(runnable);
        }
    }

    private void removeBitmapTask() {
        synchronized (this.runQueue) {
            for (Runnable runnable : runQueue) {
                if (runnable instanceof BitmapUpload) {
                    // Returns right after the removal, so the for-each iterator is not advanced
                    // over the changed list, which would throw ConcurrentModificationException.
                    // Only the first match is removed.
                    runQueue.remove(runnable);
                    return;
                }
            }
        }
    }

    public interface FrameListener {
        void onFrameUpdated();
    }
}
