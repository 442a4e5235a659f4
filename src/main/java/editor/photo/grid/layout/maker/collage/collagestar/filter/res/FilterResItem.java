/*
 * A filter-bar item that pairs a filter type with a source bitmap. Its icon is loaded from
 * resources or assets, or, for FILTERED icons, produced asynchronously by running the source
 * through GpuFilterHelper.applyFilterAsync. The filtered result is cached in filteredBitmap and
 * reused until it is recycled. setSourceBitmap must be called before any asynchronous request,
 * because the filtering step locks on that bitmap.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.res;

import android.graphics.Bitmap;

import editor.photo.grid.layout.maker.collage.collagestar.ads2.IconFileLoader;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;
import editor.photo.grid.layout.maker.collage.collagestar.filter.GpuFilterHelper;
import editor.photo.grid.layout.maker.collage.collagestar.filter.listener.BitmapListener;
import editor.photo.grid.layout.maker.collage.collagestar.filter.listener.BitmapReceiver;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GPUFilterType;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

/**
 * 滤镜Item
 */

public class FilterResItem extends BitmapRes {

    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private Bitmap sourceBitmap = null;

    // 滤镜后的Bitmap
    private Bitmap filteredBitmap = null;

    public void setFilterType(GPUFilterType gpuFilterType) {
        filterType = gpuFilterType;
    }

    public GPUFilterType getFilterType() {
        return filterType;
    }

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    @Override
    public Bitmap getIconBitmap() {
        // For FILTERED icons this returns the unfiltered source straight away and sets the
        // inherited asyncIcon flag; the filtered version comes later through getAsyncIconBitmap.
        if (getIconType() == FrameRes.IconType.FILTERED) {
            asyncIcon = true;
            return sourceBitmap;
        } else if (getIconType() == FrameRes.IconType.RES) {
            return IconFileLoader.loadBitmap(context, getIconID());
        } else return BitmapUtils.loadBitmap(getResources(), getIconFileName());
    }

    @Override
    public void getAsyncIconBitmap(final BitmapReceiver receiver) {
        // A cached result is reused only while it is not recycled; otherwise a new filtering run
        // starts.
        if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
            receiver.onBitmapReady(filteredBitmap);
            return;
        }

        try {
            // The lock is held only while the work is scheduled, not until the callback fires. A
            // null source throws here, and the catch below returns without calling the receiver.
            synchronized (sourceBitmap) {
                GpuFilterHelper.applyFilterAsync(context, sourceBitmap, filterType, new BitmapListener() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        // The result is stored before forwarding, so later calls get the cached
                        // bitmap without filtering again.
                        filteredBitmap = bitmap;
                        receiver.onBitmapReady(filteredBitmap);

                    }
                });
            }
        } catch (Exception e) {
            return;
        } catch (Throwable e) {
            return;
        }
    }
}
