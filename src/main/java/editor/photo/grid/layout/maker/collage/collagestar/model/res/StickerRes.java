package editor.photo.grid.layout.maker.collage.collagestar.model.res;

import editor.photo.grid.layout.maker.collage.collagestar.model.layout.GroupCatalogBase;

import java.io.File;
import java.io.Serializable;

/**
 * Sticker group whose children are FlagRes items, with paths and ordering data of its own.
 */
public class StickerRes extends BitmapGroupRes<FlagRes> implements Serializable {
    /**
     * A fixed id keeps serialized instances compatible across field changes. Changing it makes
     * previously serialized data fail to load.
     */
    public static final long serialVersionUID = 21939;
    private boolean active;
    private String cachePath;
    private String iconPath;
    private String previewPath;
    private int sortOrder;
    private String tag;
    private String thumbnail;
    private String title;
    private long timestamp;

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getPreviewPath() {
        return this.previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The number of stickers, kept as the group's item count.
     */
    public int getCount() {
        return getItemCount();
    }

    public String getBaseId() {
        return getLabel();
    }

    public String getGroupName() {
        return getDescription();
    }

    public GroupCatalogBase<FlagRes> getStickerList() {
        return getItems();
    }

    public String getCachePath() {
        // Built once on the first call and cached. Later name changes do not update it. The result
        // ends with a separator, e.g. <files>/StickerCache/<name>/. getContext() must be usable on
        // that first call.
        if (this.cachePath == null) {
            this.cachePath = getContext().getFilesDir() + File.separator + "StickerCache" + File.separator + getName() + File.separator;
        }
        return this.cachePath;
    }
}
