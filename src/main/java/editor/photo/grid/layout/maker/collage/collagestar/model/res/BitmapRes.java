package editor.photo.grid.layout.maker.collage.collagestar.model.res;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;

/**
 * Bitmap-backed resource whose loading depends on source. RES decodes by resId, ASSERT decodes
 * path through the asset loader, and every other source yields nothing here.
 */
public class BitmapRes extends FrameRes {
    private FillMode fillMode;
    /**
     * Boxed Boolean, so getReady returns an object. Through setReady it is never null.
     */
    private Boolean ready = false;
    private boolean preloaded = false;
    private int resId;
    private boolean scaled = false;
    public String path;
    public IconType source;

    public enum FillMode {
        TITLE,
        SCALE
    }

    public interface LoadCallback {
        void onFailure();

        void onLoaded(Bitmap bitmap);
    }

    public void setReady(boolean ready2) {
        this.ready = ready2;
    }

    public Boolean getReady() {
        return this.ready;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path2) {
        this.path = path2;
    }

    public void setScaled(boolean scaled2) {
        this.scaled = scaled2;
    }

    public boolean isScaled() {
        return this.scaled;
    }

    public IconType getSource() {
        return this.source;
    }

    public void setSource(IconType source2) {
        this.source = source2;
    }

    public boolean isPreloaded() {
        return this.preloaded;
    }

    public void setPreloaded(boolean preloaded2) {
        this.preloaded = preloaded2;
    }

    /**
     * Only ONLINE depends on the disk. RES, ASSERT, CACHE and a null source count as available,
     * and any other type does not. The ONLINE check may create the material folder as a side
     * effect.
     */
    public boolean isAvailable(Context appContext) {
        if (this.source == IconType.RES) {
            return true;
        }
        if (this.source == IconType.ASSERT) {
            return true;
        }
        if (this.source == null) {
            return true;
        }
        if (this.source == IconType.CACHE) {
            return true;
        }
        if (this.source != IconType.ONLINE) {
            return false;
        }
        return !(resolveMaterialPath(appContext) == null);
    }

    /**
     * Runs the callback on the caller's thread before returning. A null callback does nothing.
     * Sources other than null, RES and ASSERT never get a callback.
     */
    public void loadAsync(Context appContext, LoadCallback callback) {
        if (this.source == null && callback != null) {
            callback.onFailure();
        }
        if (this.source == IconType.RES) {
            if (callback != null) {
                callback.onLoaded(BitmapUtils.loadResourceBitmap(getResources(), this.resId));
            }
        } else if (this.source == IconType.ASSERT && callback != null) {
            callback.onLoaded(BitmapUtils.loadAssetBitmap(getResources(), this.path));
        }
    }

    public void setResId(int resId2) {
        this.resId = resId2;
    }

    /**
     * Caps at 1024x1024, but only when scaled is true. Otherwise the full decode is returned.
     */
    public Bitmap getBitmap() {
        return getScaledBitmap(1024, 1024);
    }

    /**
     * Returns null for a null source and for types other than RES and ASSERT. When scaled is
     * false, maxWidth and maxHeight are ignored.
     */
    public Bitmap getScaledBitmap(int maxWidth, int maxHeight) {
        if (this.source == null) {
            return null;
        }
        if (this.source == IconType.RES) {
            Bitmap raw2 = BitmapUtils.loadResourceBitmap(getResources(), this.resId);
            if (!this.scaled) {
                return raw2;
            }
            Bitmap scaledBitmap = BitmapUtils.scaleBitmap(raw2, maxWidth, maxHeight);
            // The unscaled decode is recycled, so the caller holds only the scaled copy.
            raw2.recycle();
            return scaledBitmap;
        } else if (this.source == IconType.ASSERT) {
            Bitmap raw3 = BitmapUtils.loadAssetBitmap(getResources(), this.path);
            if (!this.scaled) {
                return raw3;
            }
            Bitmap scaledBitmap2 = BitmapUtils.scaleBitmap(raw3, maxWidth, maxHeight);
            raw3.recycle();
            return scaledBitmap2;
        }
        return null;
    }

    public void setFillMode(FillMode fillMode2) {
        this.fillMode = fillMode2;
    }

    /**
     * Sets the source that getBitmap, getScaledBitmap and loadAsync read.
     */
    public void setFillMode(IconType source2) {
        this.source = source2;
    }

    public void setImageType(IconType source2) {
        this.source = source2;
    }

    public String getImageFileName() {
        return getPath();
    }

    public FillMode getFillMode() {
        return this.fillMode;
    }

    // Path of the downloaded material file, or null when it is not on disk.
    private String resolveMaterialPath(Context appContext) {
        // Expected layout is files/material/<name>/<name>; for name "sun" that is
        // files/material/sun/sun. mkdir creates only the last level, which is enough because the
        // files dir already exists.
        String path2 = appContext.getFilesDir().getAbsolutePath() + "/material";
        File folder = new File(path2);
        if (!folder.exists()) {
            folder.mkdir();
        }
        String path3 = path2 + "/" + getName();
        if (!new File(path3).exists()) {
            return null;
        }
        String filePath = path3 + "/" + getName();
        if (new File(filePath).exists()) {
            return filePath;
        }
        return null;
    }
}
