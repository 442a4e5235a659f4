/*
 * Listener that is handed the GalleryResult of a gallery read.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery;

/**
 * Hears the gallery once it is read, on the main thread.
 */
public interface GalleryCallback {
    void onResult(GalleryResult result);
}
