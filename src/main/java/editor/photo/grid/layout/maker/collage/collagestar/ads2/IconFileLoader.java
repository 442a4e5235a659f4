/*
 * Wraps BitmapFactory for drawables, assets and files, with duplicate entry points that forward to
 * the same decoders. Missing input gives null before any decoding is tried.
 */
package editor.photo.grid.layout.maker.collage.collagestar.ads2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;

/**
 * Decodes icon bitmaps from drawables, assets or files. Each call decodes a new bitmap; a missing
 * source gives null.
 */
public class IconFileLoader {

    public static Bitmap fromResource(Context context, int resId) {
        // Resource id 0 is never a valid resource, so it is treated as missing.
        if (context == null || resId == 0) {
            return null;
        }
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        return fromResource(context, resId);
    }

    public static Bitmap fromAsset(Context context, String assetPath) {
        if (context == null || assetPath == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        return fromAsset(context, assetPath);
    }

    /**
     * A path to an existing file is decoded from disk, anything else as an asset.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        // A relative asset path is not a file on disk, so it falls through to the asset lookup. A
        // null path ends there as null.
        if (path != null && new File(path).isFile()) {
            return BitmapFactory.decodeFile(path);
        }
        return fromAsset(context, path);
    }
}
