/*
 * Holds the editor's current lookup filter in static fields and applies it to bitmaps. setFilter
 * replaces the choice for every later process call. createFilter can also be used on its own to
 * build a filter for any item and strength.
 */
package com.melralin.snappic.util;

import android.graphics.Bitmap;

import editor.photo.grid.layout.maker.collage.collagestar.filter.GpuFilterHelper;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The single editor's filter: the one chosen last on the canvas (setFilter), which process bakes
 * into a bitmap.
 */
public class BitmapHelper {

    private static BitmapRes filterRes;
    /**
     * Full strength applies until setFilter supplies another value.
     */
    private static float filterStrength = 1.0f;

    public static void setFilter(BitmapRes res, float strength) {
        filterRes = res;
        filterStrength = strength;
    }

    /**
     * The lookup filter of the item at the strength (0..1), as GpuFilterHelper builds it, or null
     * for an item without a lookup image ("None").
     */
    public static GPUImageFilter createFilter(BitmapRes res, float strength) {
        if (res == null || res.getPath() == null) {
            return null;
        }
        GPUImageFilter filter = GpuFilterHelper.createFilter(res, strength);
        // A filter that is only the plain GPUImageFilter passes pixels through unchanged, so it
        // counts as no filter.
        return filter.getClass() == GPUImageFilter.class ? null : filter;
    }

    /**
     * A new bitmap: the input rendered through the current filter, or a copy when there is none.
     */
    public static Bitmap process(Bitmap bitmap) {
        GPUImageFilter filter = createFilter(filterRes, filterStrength);
        if (filter == null) {
            // Without a filter the caller still gets a separate mutable ARGB_8888 bitmap, so both
            // cases can be handled alike. The input bitmap is left as it is.
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return GpuFilterHelper.applyFilter(bitmap, filter);
    }
}
