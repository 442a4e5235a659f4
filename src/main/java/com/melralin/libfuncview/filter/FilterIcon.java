/*
 * Produces a filtered thumbnail for a filter resource item. The filter type and source bitmap are
 * kept in local fields as well as passed to the parent. getAsyncIconBitmap renders the source
 * through a GPU filter at the chosen intensity and caches the result for later calls. Callers
 * should set the source bitmap and filter type before asking for the icon.
 */
package com.melralin.libfuncview.filter;

import android.content.Context;
import android.graphics.Bitmap;

import editor.photo.grid.layout.maker.collage.collagestar.filter.GpuFilterHelper;
import editor.photo.grid.layout.maker.collage.collagestar.filter.listener.BitmapListener;
import editor.photo.grid.layout.maker.collage.collagestar.filter.listener.BitmapReceiver;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GPUFilterType;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import editor.photo.grid.layout.maker.collage.collagestar.filter.res.FilterResItem;

public class FilterIcon extends FilterResItem {
    /**
     * Percentage strength, 100 by default; applyFilter divides it by 100.
     */
    private int intensity = 100;
    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private Bitmap sourceBitmap = null;
    private Bitmap iconBitmap = null;

    public FilterIcon(){
        super();
    }

    @Override
    public void setFilterType(GPUFilterType filterType) {
        super.setFilterType(filterType);
        this.filterType = filterType;
    }

    @Override
    public GPUFilterType getFilterType() {
        super.getFilterType();
        return filterType;
    }

    @Override
    public void setSourceBitmap(Bitmap sourceBitmap) {
        super.setSourceBitmap(sourceBitmap);
        this.sourceBitmap = sourceBitmap;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    @Override
    public void getAsyncIconBitmap(BitmapReceiver callback) {
        // A cached icon is reused unless it has been recycled, in which case it is rendered again.
        if(iconBitmap != null && !iconBitmap.isRecycled()){
            callback.onBitmapReady(iconBitmap);
        }else{
            // any failure while rendering the icon is ignored
            try{
                // Locking on the source bitmap serializes renders that share it; with no source
                // set, the lock itself throws, the error is swallowed below and the callback is
                // never called.
                synchronized (sourceBitmap){
                    applyFilter(context, sourceBitmap, filterType, intensity, new BitmapListener() {
                        @Override
                        public void onBitmapReady(Bitmap bitmap) {
                            iconBitmap = bitmap;
                            callback.onBitmapReady(iconBitmap);
                        }
                    });
                }

            }catch (Exception ex){

            }catch (Throwable t){

            }
        }
    }

    public static void applyFilter(Context context, Bitmap srcBitmap, GPUFilterType type, int intensity, BitmapListener requestCallback) {
        GPUImageFilter filter = GpuFilterHelper.createFilter(context, type);
        // Scales the percentage to a factor, e.g. 75 becomes 0.75.
        GpuFilterHelper.setIntensity(filter, intensity / 100.0f);
        GpuFilterHelper.applyFilterCallback(srcBitmap, filter, requestCallback);
    }
}
