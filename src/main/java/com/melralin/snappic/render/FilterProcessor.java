/*
 * Renders one input bitmap through a GPUImage filter into an output bitmap supplied by the caller,
 * on a background thread. The constructor connects a FilterRenderer, which queues the input
 * upload, to a RenderThread that draws off-screen and copies the result into the output bitmap.
 * start() triggers a pass, and its first call also launches the thread. setFilter() swaps the
 * filter for later passes, and stop() ends the thread and frees its GL resources. Listener
 * callbacks arrive on the main thread.
 */
package com.melralin.snappic.render;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * 滤镜效果后处理器,将图片渲染成另外一张输出的图片
 */

public class FilterProcessor {

    private RenderThread thread;
    private FilterRenderer renderer;
    private Bitmap inputBitmap;
    private Bitmap outputBitmap;
    /**
     * Volatile because it is read and written from different threads. setFilter updates it at
     * once, while the renderer swaps its own copy only at its next draw.
     */
    private volatile GPUImageFilter filter;
    public FilterProcessor(Bitmap inputBitmap, Bitmap outputBitmap) {
        this.inputBitmap = inputBitmap;
        this.outputBitmap = outputBitmap;
        filter = new GPUImageFilter();
        addFilter(filter);
        renderer = new FilterRenderer(filter);
        renderer.setRotation(Rotation.NORMAL, false, true);
        renderer.setImage(inputBitmap);
        thread = new RenderThread(renderer, outputBitmap);
    }

    public Bitmap getInputBitmap() {
        return inputBitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        addFilter(filter);
        this.renderer.setFilter(filter);
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void start() {
        thread.requestRender();
    }

    public void stop() {
        if (thread != null) {
            thread.quit();
        }
    }

    public void setProcessListener(ProcessListener listener) {
        thread.setCallback(listener);
    }

    /**
     * Only the direct members of a group are visited. A group nested inside a group is not a
     * two-input filter, so its members keep their own rotation.
     */
    private void addFilter(GPUImageFilter filter) {
        if (filter instanceof GPUImageFilterGroup) {
            for (GPUImageFilter f : (((GPUImageFilterGroup) filter).getFilters())) {
                initFilter(f);
            }
        } else {
            initFilter(filter);
        }
    }

    private void initFilter(GPUImageFilter filter) {
        if (filter instanceof GPUImageTwoInputFilter) {
            ((GPUImageTwoInputFilter) filter).setRotation(Rotation.NORMAL, false, true);
        }
    }

    public interface ProcessListener {
        void onStart();
        void onResult(Bitmap result);
    }
}
