package editor.photo.grid.layout.maker.collage.collagestar.imageloader;

/**
 * The same loader under the name the single editor uses.
 */
public class BitmapLoaderAlt extends BitmapLoader {
}
