/*
 * Sets up EGL in the constructor and leaves the context current on the creating thread.
 * setRenderer, render, copyTo and release must all run on that thread. The renderer must be set
 * before render, and release comes last.
 */
package com.melralin.snappic.render;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An EGL pbuffer surface of a fixed size with an OpenGL ES 2.0 context, made current on the thread
 * that creates it. The renderer draws into it and copyTo reads the pixels back bottom row first.
 */
class OffscreenBuffer {

    private final int width;
    private final int height;
    private EGLDisplay display;
    private EGLContext context;
    private EGLSurface surface;
    private GLSurfaceView.Renderer renderer;

    OffscreenBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // Major and minor version are written into the same array, at indexes 0 and 1.
        EGL14.eglInitialize(display, version, 0, version, 1);
        // 8 bits per RGBA channel matches the 4 bytes per pixel that copyTo reads. The pbuffer and
        // ES 2 bits demand a config that can back this surface and a GLES20 context.
        int[] configAttribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for at most one matching config and uses the first.
        EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, count, 0);
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // EGL_NO_CONTEXT means this context shares no GL objects with any other.
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        int[] surfaceAttribs = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttribs, 0);
        // Binds context and surface to the calling thread; GL calls from other threads do not
        // reach this buffer.
        EGL14.eglMakeCurrent(display, surface, surface, context);
    }

    /**
     * The renderer gets its surface calls at once, with the buffer's size.
     */
    void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // Both the GL and the config arguments are null, so the renderer must not use them.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
    }

    void render() {
        renderer.onDrawFrame(null);
    }

    /**
     * bitmap must be ARGB_8888 and the buffer's size. Rows come back in GL order, bottom first.
     */
    void copyTo(Bitmap bitmap) {
        // 4 bytes per pixel, so a 1024 x 1024 buffer needs 4 MiB.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        // copyPixelsFromBuffer reads from the buffer's current position, so the position is set
        // back to 0 first.
        pixels.rewind();
        bitmap.copyPixelsFromBuffer(pixels);
    }

    void release() {
        // Unbinds first, so the surface and context are no longer current when they are destroyed.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        // Frees the calling thread's EGL state.
        EGL14.eglReleaseThread();
    }
}
