/*
 * Parcelable record of one media-store image: its id, bucket and folder names, display name, file
 * path, MIME type, date added, size and selection state. Instances are written by writeToParcel
 * and rebuilt by CREATOR through the Parcel constructor, which reads the fields back in the same
 * order. getContentUri builds the image's content URI from mediaId. Thumbnail loading and path
 * resolution return null at this level, and the thumbnail overloads all funnel into the
 * three-argument loadThumbnail with a default size and ARGB_4444 config.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.res;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

public class StarMediaItemRes implements Parcelable {
    protected String mediaId;
    private String folderName = null;
    private String bucketName;
    private String displayName;
    private String mimeType;
    private String path;
    private long dateAdded;
    private boolean selected;

    private int width;

    private int height;
    private boolean enabled = false;

    protected StarMediaItemRes() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: mediaId, bucketName, selected,
     * displayName, path, mimeType, dateAdded, folderName, width, height, enabled. Adding or
     * reordering a field here without the same change there misaligns every later read.
     */
    protected StarMediaItemRes(Parcel in) {
        this.mediaId = in.readString();
        this.bucketName = in.readString();
        // Booleans travel as a byte, with any nonzero value meaning true, matching the 1 or 0
        // written in writeToParcel.
        this.selected = in.readByte() != 0;
        this.displayName = in.readString();
        this.path = in.readString();
        this.mimeType = in.readString();
        this.dateAdded = in.readLong();
        this.folderName = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.enabled = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances and typed arrays from a Parcel; createFromParcel delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<StarMediaItemRes> CREATOR = new Creator<StarMediaItemRes>() {
        @Override
        public StarMediaItemRes createFromParcel(Parcel in) {
            return new StarMediaItemRes(in);
        }

        @Override
        public StarMediaItemRes[] newArray(int size) {
            return new StarMediaItemRes[size];
        }
    };

    public String getFolderName() {
        return this.folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public Uri getContentUri() {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.mediaId);
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Bitmap loadThumbnail(Context ctx) {
        // Defaults to a 120-pixel size and ARGB_4444, which stores two bytes per pixel.
        return loadThumbnail(ctx, 120, Bitmap.Config.ARGB_4444);
    }

    public Bitmap loadThumbnail(Context ctx, int thumbSize) {
        return loadThumbnail(ctx, thumbSize, Bitmap.Config.ARGB_4444);
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * Returns null at this level whatever resolver and query are passed.
     */
    public String resolvePath(ContentResolver contentResolver, String query) {
        return null;
    }

    /**
     * Returns null here; the size and config arguments are not used at this level.
     */
    protected Bitmap loadThumbnail(Context ctx, int thumbSize, Bitmap.Config config) {
        return null;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor field for field; booleans are written as 1
        // or 0 bytes.
        dest.writeString(this.mediaId);
        dest.writeString(this.bucketName);
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeString(this.displayName);
        dest.writeString(this.path);
        dest.writeString(this.mimeType);
        dest.writeLong(this.dateAdded);
        dest.writeString(this.folderName);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
    }

    protected int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
