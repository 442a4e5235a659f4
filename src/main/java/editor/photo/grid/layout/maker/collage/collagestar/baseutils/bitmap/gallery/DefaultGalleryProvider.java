/*
 * Builds the gallery from one MediaStore query over external images, sorted by date added, newest
 * first. Each row becomes a StarImageMediaItem and is appended to the list of its bucket id. A
 * LinkedHashMap keeps buckets in first-seen order. Because rows arrive newest first, each folder's
 * position follows its newest image. The method runs its query on the calling thread. There are
 * three outcomes: a null result when the store cannot be read, a result with null groups when it
 * holds no image, or the grouped lists.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.item.StarImageMediaItem;

/**
 * Reads the MediaStore images, newest first, grouped by folder (bucket); the folder of the newest
 * image comes first.
 */
public class DefaultGalleryProvider {

    /**
     * The order is a contract: the loop reads these columns by index, 0 for the id to 5 for the
     * date added, so reordering or inserting a column shifts every getString/getLong below.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED};

    /**
     * Null when the MediaStore cannot be read.
     */
    public GalleryResult query(Context context) {
        Map<String, List<StarImageMediaItem>> folders = new LinkedHashMap<>();
        // try-with-resources closes the cursor on every exit, including the early null return.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor means the provider could not be reached; this is reported as a null
            // result, unlike an empty gallery.
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                StarImageMediaItem item = new StarImageMediaItem(cursor.getString(0));
                item.setFolderName(cursor.getString(2));
                item.setDisplayName(cursor.getString(3));
                item.setMimeType(cursor.getString(4));
                item.setDateAdded(cursor.getLong(5));
                String bucket = cursor.getString(1);
                // A bucket id seen for the first time gets a new list at the end of the map; later
                // rows of that bucket are appended to it, so each list stays newest first. Rows
                // with a null bucket id share one list, since LinkedHashMap accepts a null key.
                if (!folders.containsKey(bucket)) {
                    folders.put(bucket, new ArrayList<>());
                }
                folders.get(bucket).add(item);
            }
        } catch (SecurityException e) {
            // Thrown when storage permission is missing; this is treated like an unreadable store.
            return null;
        }
        // Copies the map's values into a new list in insertion order; an empty map yields groups
        // of null rather than an empty list.
        return new GalleryResult(folders.isEmpty() ? null : new ArrayList<>(folders.values()));
    }
}
