package editor.photo.grid.layout.maker.collage.collagestar.filter;

import android.content.Context;
import android.graphics.Bitmap;

import editor.photo.grid.layout.maker.collage.collagestar.filter.listener.BitmapListener;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GPUFilterType;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GpuBitmapProcessor;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GpuFilterFactory;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GpuFilterRenderer;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.father.GPUImageFilter;

/**
 * Static helpers that create a GPU filter, run it on a bitmap and then release that filter.
 */
public class GpuFilterHelper {

    // 创建滤镜并以回调方式处理Bitmap
    public static void applyFilterAsync(Context context, Bitmap bitmap, GPUFilterType gpuFilterType, final BitmapListener listener) {
        // A new filter is made for every call, and the callback path recycles it once the result
        // arrives.
        GPUImageFilter imageFilter = createFilter(context, gpuFilterType);
        applyFilterCallback(bitmap, imageFilter, listener);
    }

    public static Bitmap applyFilter(Bitmap bitmap, GPUImageFilter imageFilter) {
        // Always recycles, so the filter cannot be reused after this call returns.
        return applyFilterAndRelease(bitmap, imageFilter, true);
    }

    // 处理Bitmap后释放滤镜
    public static Bitmap applyFilterAndRelease(Bitmap bitmap, GPUImageFilter imageFilter, boolean recycle) {
        // Rendering finishes before the release, so the filter is still whole while it is in use.
        // The result is returned even though the filter is gone.
        Bitmap resultBitmap = GpuFilterRenderer.render(bitmap, imageFilter);
        releaseFilter(imageFilter, recycle);
        return resultBitmap;
    }

    // 回调方式处理Bitmap
    public static void applyFilterCallback(Bitmap bitmap, GPUImageFilter imageFilter, final BitmapListener listener) {
        GpuBitmapProcessor.process(bitmap, imageFilter, new BitmapListener() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // The filter is recycled before the caller hears back, so the listener must not
                // touch imageFilter.
                recycleFilter(imageFilter);
                listener.onBitmapReady(bitmap);
            }
        });
    }

    // 创建滤镜
    public static GPUImageFilter createFilter(Context context, GPUFilterType type) {
        return GpuFilterFactory.create(context, type);
    }

    public static void recycleFilter(GPUImageFilter imageFilter) {
        releaseFilter(imageFilter, true);
    }


    public static void releaseFilter(GPUImageFilter imageFilter, boolean recycle) {
        GpuFilterRenderer.release(imageFilter, recycle);
    }
}
