/*
 * Carries the per-folder image lists of one gallery read.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery;

import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.item.StarImageMediaItem;

/**
 * The gallery's images, one list per folder; groups are null when the gallery holds no image.
 */
public class GalleryResult {
    private final List<List<StarImageMediaItem>> groups;

    /**
     * Keeps the list as passed, without a copy, so later changes by the caller show through
     * getGroups.
     */
    public GalleryResult(List<List<StarImageMediaItem>> groups) {
        this.groups = groups;
    }

    public List<List<StarImageMediaItem>> getGroups() {
        return groups;
    }
}
