/*
 * Sticker group description: a BitmapGroupRes of FlagRes items plus download metadata such as zip
 * URL and size, icon and banner URLs, sort order and an active flag. Several getters rename
 * inherited group properties: the base id is the label, the group name is the description, and the
 * sticker list is the group's items. getCachePath lazily builds, then reuses, a per-group
 * directory under the app's files directory.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.res;

import editor.photo.grid.layout.maker.collage.collagestar.model.layout.GroupCatalogBase;

import java.io.File;
import java.io.Serializable;

public class StickerRes extends BitmapGroupRes<FlagRes> implements Serializable {
    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    public static final long serialVersionUID = 21939;
    private boolean active;
    private String cachePath;
    private String iconPath;
    private String zipUrl;
    private int sortOrder;
    private String bannerUrl;
    private String thumbnail;
    private String iconUrl;
    private long zipSize;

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

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public String getZipUrl() {
        return this.zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public long getZipSize() {
        return this.zipSize;
    }

    public void setZipSize(long zipSize) {
        this.zipSize = zipSize;
    }

    public String getBannerUrl() {
        return this.bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * The number of stickers, kept as the group's item count.
     */
    public int getCount() {
        return getItemCount();
    }

    public String getBaseId() {
        // The base id is the inherited label, not a separate field.
        return getLabel();
    }

    public String getGroupName() {
        // The group name is the inherited description.
        return getDescription();
    }

    public GroupCatalogBase<FlagRes> getStickerList() {
        return getItems();
    }

    public String getCachePath() {
        // Built on the first call and cached, so later name changes do not alter it; for name
        // "cute" it is <filesDir>/StickerCache/cute/, ending in a separator so file names can be
        // appended directly.
        if (this.cachePath == null) {
            this.cachePath = getContext().getFilesDir() + File.separator + "StickerCache" + File.separator + getName() + File.separator;
        }
        return this.cachePath;
    }
}
