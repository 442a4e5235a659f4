/*
 * Describes a frame resource whose bitmap comes from an app resource id, an asset path, a cache or
 * downloaded online material, chosen by the source field. getScaledBitmap and loadAsync decode
 * only the RES and ASSERT sources through BitmapUtils, using resId or path respectively;
 * getScaledBitmap returns null for any other source. isAvailable reports whether the bitmap can be
 * obtained, and only for ONLINE items does it check the app's files directory. The ready and
 * preloaded flags are plain stored state, while scaled decides whether decoded bitmaps are shrunk
 * to the requested bounds.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.res;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;

public class BitmapRes extends FrameRes {
    private FillMode fillMode;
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

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public Boolean getReady() {
        return this.ready;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setScaled(boolean scaled) {
        this.scaled = scaled;
    }

    public boolean isScaled() {
        return this.scaled;
    }

    public IconType getSource() {
        return this.source;
    }

    /**
     * Sets the source that getBitmap, getScaledBitmap and loadAsync read.
     */
    public void setSource(IconType source) {
        this.source = source;
    }

    public boolean isPreloaded() {
        return this.preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    /**
     * RES, ASSERT, CACHE and a null source count as available without any check; only ONLINE looks
     * for the downloaded file, and any other source is unavailable.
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

    public void loadAsync(Context appContext, LoadCallback callback) {
        // A null source reports failure, and no later branch matches null, so nothing else is
        // called; a null callback makes the whole method do nothing.
        if (this.source == null && callback != null) {
            callback.onFailure();
        }
        if (this.source == IconType.RES) {
            if (callback != null) {
                // Decoding runs on the calling thread and the callback fires before the method
                // returns; CACHE and ONLINE sources get no callback at all.
                callback.onLoaded(BitmapUtils.loadResourceBitmap(getResources(), this.resId));
            }
        } else if (this.source == IconType.ASSERT && callback != null) {
            callback.onLoaded(BitmapUtils.loadAssetBitmap(getResources(), this.path));
        }
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public Bitmap getBitmap() {
        // The 1024 by 1024 bound applies only when scaled is set; otherwise the bitmap is returned
        // at its decoded size.
        return getScaledBitmap(1024, 1024);
    }

    public Bitmap getScaledBitmap(int maxWidth, int maxHeight) {
        if (this.source == null) {
            return null;
        }
        if (this.source == IconType.RES) {
            Bitmap raw = BitmapUtils.loadResourceBitmap(getResources(), this.resId);
            if (!this.scaled) {
                return raw;
            }
            Bitmap scaledBitmap = BitmapUtils.scaleBitmap(raw, maxWidth, maxHeight);
            // The unscaled original is recycled once the scaled result exists, freeing its pixel
            // memory; the caller owns the returned bitmap.
            raw.recycle();
            return scaledBitmap;
        } else if (this.source == IconType.ASSERT) {
            Bitmap raw = BitmapUtils.loadAssetBitmap(getResources(), this.path);
            if (!this.scaled) {
                return raw;
            }
            Bitmap scaledBitmap = BitmapUtils.scaleBitmap(raw, maxWidth, maxHeight);
            raw.recycle();
            return scaledBitmap;
        }
        return null;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public void setImageType(IconType source) {
        this.source = source;
    }

    public String getImageFileName() {
        return getPath();
    }

    public FillMode getFillMode() {
        return this.fillMode;
    }

    // Path of the downloaded material file, or null when it is not on disk.
    private String resolveMaterialPath(Context appContext) {
        String materialDir = appContext.getFilesDir().getAbsolutePath() + "/material";
        File folder = new File(materialDir);
        // Creates the material folder when it is absent, as a side effect of this lookup.
        if (!folder.exists()) {
            folder.mkdir();
        }
        String itemDir = materialDir + "/" + getName();
        if (!new File(itemDir).exists()) {
            return null;
        }
        // Both the item directory and the file inside it are named by getName(); for a name
        // "heart" the file is <filesDir>/material/heart/heart.
        String filePath = itemDir + "/" + getName();
        if (new File(filePath).exists()) {
            return filePath;
        }
        return null;
    }
}
