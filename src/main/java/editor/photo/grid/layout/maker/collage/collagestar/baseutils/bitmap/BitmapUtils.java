/*
 * Bitmap decoding and scaling helpers for assets, files, resources and content Uris. Asset names
 * go through several aliases to loadAssetBitmap, which decodes at full size. decodeUri is the
 * memory-aware path: it reads the image size first, subsamples by powers of two, then scales to
 * the exact bound.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Decodes an asset; null when it cannot be read.
     */
    public static Bitmap loadAssetBitmap(Resources resources, String path) {
        return decodeSampledBitmap(resources, path, 1);
    }

    public static Bitmap loadFromAssets(Resources resources, String path) {
        return loadAssetBitmap(resources, path);
    }

    public static Bitmap getImageFromAssets(Resources resources, String path) {
        return loadAssetBitmap(resources, path);
    }

    public static Bitmap decodeBitmap(Resources resources, String path) {
        return loadAssetBitmap(resources, path);
    }

    public static Bitmap loadBitmap(Resources resources, String path) {
        return loadAssetBitmap(resources, path);
    }

    public static Bitmap decodeSampledBitmap(Resources resources, String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes every second pixel in each direction, using a quarter of the
        // memory, while 1 keeps full size.
        options.inSampleSize = sampleSize;
        try (InputStream in = resources.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A missing or unreadable asset gives null.
            return null;
        }
    }

    /**
     * Decodes a file on the device.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        // decodeFile gives null for a missing or undecodable file.
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadResourceBitmap(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * A new bitmap of exactly width x height; null for a null source.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // Filtering smooths the result, and the aspect ratio is not kept.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales down so the longer side is at most maxSide; a bitmap already within it comes back as
     * it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSide) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            // The same instance comes back here, so callers must not treat the result as a
            // separate copy of the input.
            return bitmap;
        }
        // A 4000x3000 bitmap at maxSide 1000 scales by 0.25 to 1000x750. The max with 1 keeps a
        // 5000x2 strip at least 1 pixel high.
        float scale = (float) maxSide / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * The size of the image behind a Uri, its pixels left undecoded.
     */
    public static BitmapFactory.Options decodeOptions(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, which fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            // On failure the size fields are left unfilled, and decodeUri rejects them.
            return options;
        }
        return options;
    }

    /**
     * Decodes the image behind a Uri with its longer side at most maxSize.
     */
    public static Bitmap decodeUri(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = decodeOptions(context, uri);
        int longer = Math.max(options.outWidth, options.outHeight);
        // A size that could not be read is not positive, so an unreadable Uri fails here.
        if (longer <= 0) {
            throw new IOException("cannot decode " + uri);
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles while the next step would still leave the longer side at least
        // maxSize, so the decode never drops below the bound. At maxSize 1000, a longer side of
        // 4000 stops at 4 (exactly 1000), and 3000 stops at 2 (1500, then scaled to 1000).
        while (longer / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        // A second stream is opened because the bounds pass has already consumed the first.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return scaleBitmap(BitmapFactory.decodeStream(in, null, options), maxSize);
        }
    }
}
