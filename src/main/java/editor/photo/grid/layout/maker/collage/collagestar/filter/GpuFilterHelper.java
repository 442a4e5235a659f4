/*
 * Static helpers that build GPUImage filters, run a bitmap through them and then release them. A
 * filter comes either from GpuFilterFactory for a filter type, or from a filter-bar BitmapRes
 * whose bitmap serves as the lookup table. setIntensity then adjusts its strength. A bitmap is
 * processed either synchronously through GpuFilterRenderer.render or by callback through
 * GpuBitmapProcessor.process. Each path in the shown code passes the filter to
 * GpuFilterRenderer.release once the result exists, so a filter given to these methods is meant
 * for a single run.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter;

import android.content.Context;
import android.graphics.Bitmap;

import editor.photo.grid.layout.maker.collage.collagestar.filter.listener.BitmapListener;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GPUFilterType;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GpuBitmapProcessor;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GpuFilterFactory;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GpuFilterRenderer;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.emboss.GpuTextureFilter;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class GpuFilterHelper {

    // 创建滤镜并以回调方式处理Bitmap
    public static void applyFilterAsync(Context context, Bitmap bitmap, GPUFilterType gpuFilterType, final BitmapListener listener) {
        // The filter built here is released inside the callback of applyFilterCallback, after
        // processing finishes.
        GPUImageFilter imageFilter = createFilter(context, gpuFilterType);
        applyFilterCallback(bitmap, imageFilter, listener);
    }

    public static Bitmap applyFilter(Bitmap bitmap, GPUImageFilter imageFilter) {
        // Always passes recycle as true, so the filter gets the same release that recycleFilter
        // gives it.
        return applyFilterAndRelease(bitmap, imageFilter, true);
    }

    // 处理Bitmap后释放滤镜
    public static Bitmap applyFilterAndRelease(Bitmap bitmap, GPUImageFilter imageFilter, boolean recycle) {
        Bitmap resultBitmap = GpuFilterRenderer.render(bitmap, imageFilter);
        // Release comes only after render has returned its bitmap, because the filter is still
        // needed while rendering.
        releaseFilter(imageFilter, recycle);
        return resultBitmap;
    }

    // 回调方式处理Bitmap
    public static void applyFilterCallback(Bitmap bitmap, GPUImageFilter imageFilter, final BitmapListener listener) {
        GpuBitmapProcessor.process(bitmap, imageFilter, new BitmapListener() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // The filter is released before the caller's listener runs, so the listener
                // receives only the bitmap and must not touch the filter.
                recycleFilter(imageFilter);
                listener.onBitmapReady(bitmap);
            }
        });
    }

    // 创建滤镜
    public static GPUImageFilter createFilter(Context context, GPUFilterType type) {
        return GpuFilterFactory.create(context, type);
    }

    /**
     * Strength 0..1 of the filters that mix their effect with the original (lookups, emboss, colour
     * matrix and sepia, monochrome, and groups of them); other filters have no strength and stay as
     * they are.
     */
    public static void setIntensity(GPUImageFilter imageFilter, float intensity) {
        // Groups are walked recursively, so a group nested inside a group also has each of its
        // leaf filters set to the same strength.
        if (imageFilter instanceof GPUImageFilterGroup) {
            for (GPUImageFilter filter : ((GPUImageFilterGroup) imageFilter).getFilters()) {
                setIntensity(filter, intensity);
            }
        } else if (imageFilter instanceof GPUImageLookupFilter) {
            ((GPUImageLookupFilter) imageFilter).setIntensity(intensity);
        } else if (imageFilter instanceof GpuTextureFilter) {
            ((GpuTextureFilter) imageFilter).setIntensity(intensity);
        } else if (imageFilter instanceof GPUImageEmbossFilter) {
            ((GPUImageEmbossFilter) imageFilter).setIntensity(intensity);
        } else if (imageFilter instanceof GPUImageColorMatrixFilter) {
            ((GPUImageColorMatrixFilter) imageFilter).setIntensity(intensity);
        } else if (imageFilter instanceof GPUImageMonochromeFilter) {
            ((GPUImageMonochromeFilter) imageFilter).setIntensity(intensity);
        }
    }

    /**
     * The filter of a filter-bar item at a strength 0..1: the item's file as the lookup table,
     * through the 64-pixel lookup for preloaded items and the 512-pixel one otherwise, as the bar's
     * thumbnails are drawn. An item without a file (None) gives the plain filter.
     */
    public static GPUImageFilter createFilter(BitmapRes res, float intensity) {
        Bitmap lut = res == null ? null : res.getBitmap();
        if (lut == null) {
            return new GPUImageFilter();
        }
        // Both choices are two-input filters, which lets the item's bitmap be attached as the
        // second texture by the same setBitmap call.
        GPUImageTwoInputFilter filter = res.isPreloaded() ? new GpuTextureFilter() : new GPUImageLookupFilter();
        filter.setBitmap(lut);
        // Going through setIntensity rather than the concrete setter keeps this path consistent
        // with the type checks above.
        setIntensity(filter, intensity);
        return filter;
    }

    public static void recycleFilter(GPUImageFilter imageFilter) {
        // Same as releaseFilter with recycle true.
        releaseFilter(imageFilter, true);
    }


    public static void releaseFilter(GPUImageFilter imageFilter, boolean recycle) {
        GpuFilterRenderer.release(imageFilter, recycle);
    }
}
