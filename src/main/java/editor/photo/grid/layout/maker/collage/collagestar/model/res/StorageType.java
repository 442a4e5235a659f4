/*
 * Lists three storage kinds: RESOURCE, ASSERT and SDCARD.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.res;

public enum StorageType {
    RESOURCE,
    ASSERT,
    SDCARD
}
