/*
 * Represents one gallery image as a parcelable media item whose id is the MediaStore row id. It
 * decodes its own thumbnail in two passes over its content Uri. The first pass reads the size,
 * which picks a power-of-two sample factor. The second pass does the actual decode.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;

import java.io.IOException;
import java.io.InputStream;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StarMediaItemRes;

/**
 * One image of the device gallery: its MediaStore id, folder and content Uri (getContentUri).
 */
public class StarImageMediaItem extends StarMediaItemRes {

    public StarImageMediaItem(String id) {
        // The id lives in the superclass's mediaId field, which getId reads back.
        setMediaId(id);
    }

    protected StarImageMediaItem(Parcel in) {
        super(in);
    }

    /**
     * Lets items travel through Parcels, for example Intent extras; rebuilding defers to the
     * superclass's Parcel constructor.
     */
    public static final Creator<StarImageMediaItem> CREATOR = new Creator<StarImageMediaItem>() {
        @Override
        public StarImageMediaItem createFromParcel(Parcel in) {
            return new StarImageMediaItem(in);
        }

        @Override
        public StarImageMediaItem[] newArray(int size) {
            return new StarImageMediaItem[size];
        }
    };

    public String getId() {
        return mediaId;
    }

    /**
     * Decodes the image sampled down so that its shorter side stays at least thumbSize; null when
     * it cannot be read.
     */
    @Override
    protected Bitmap loadThumbnail(Context ctx, int thumbSize, Bitmap.Config config) {
        // Only outWidth/outHeight of these options are used, to size the sample before any pixels
        // are decoded.
        BitmapFactory.Options options = BitmapUtils.decodeOptions(ctx, getContentUri());
        int shorter = Math.min(options.outWidth, options.outHeight);
        // A zero or negative side means the size could not be read, so no decode is attempted.
        if (shorter <= 0) {
            return null;
        }
        // A fresh Options object discards whatever the size read set on the old one, so the second
        // decode starts clean.
        options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        options.inSampleSize = 1;
        // The factor keeps doubling while the next one still leaves the shorter side at or above
        // thumbSize. With a shorter side of 4000 and thumbSize 500, the steps are 2 (2000), 4
        // (1000) and 8 (500); 16 would give 250, so the result is 8.
        while (shorter / (options.inSampleSize * 2) >= thumbSize) {
            options.inSampleSize *= 2;
        }
        // The stream is closed on every path. BitmapFactory itself returns null for data it cannot
        // decode.
        try (InputStream in = ctx.getContentResolver().openInputStream(getContentUri())) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
