package com.melralin.snappic.util;

import android.graphics.Bitmap;

import editor.photo.grid.layout.maker.collage.collagestar.filter.GpuFilterHelper;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.emboss.GpuTextureFilter;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * The single editor's filter: the one chosen last on the canvas (setFilter), which process bakes
 * into a bitmap.
 */
public class BitmapHelper {

    private static BitmapRes filterRes;
    private static float filterStrength = 1.0f;

    public static void setFilter(BitmapRes res, float strength) {
        filterRes = res;
        filterStrength = strength;
    }

    /**
     * The lookup filter of the item at the strength (0..1), or null for an item without a lookup
     * image ("None"): preloaded items are 64-cell lookups, the others 512 ones.
     */
    public static GPUImageFilter createFilter(BitmapRes res, float strength) {
        Bitmap lookup = res == null || res.getPath() == null ? null : res.getBitmap();
        if (lookup == null) {
            return null;
        }
        GPUImageFilter filter;
        if (res.isPreloaded()) {
            GpuTextureFilter textureFilter = new GpuTextureFilter();
            textureFilter.setBitmap(lookup);
            filter = textureFilter;
        } else {
            GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
            lookupFilter.setBitmap(lookup);
            filter = lookupFilter;
        }
        GpuFilterHelper.setIntensity(filter, strength);
        return filter;
    }

    /**
     * A new bitmap: the input rendered through the current filter, or a copy when there is none.
     */
    public static Bitmap process(Bitmap bitmap) {
        GPUImageFilter filter = createFilter(filterRes, filterStrength);
        if (filter == null) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return GpuFilterHelper.applyFilter(bitmap, filter);
    }
}
