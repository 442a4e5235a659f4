/*
 * Joins a catalog path onto a base URL read from a system property on every call, with a built-in
 * fallback. Trailing slashes are trimmed first, so a base ending in "//" plus "/a" yields a single
 * slash.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model;

/**
 * Where the sticker, jewelry and effect catalogs are fetched: the base URL in the system property
 * "collagestar.content.host", by default the content server on this machine.
 */
public class ContentHost {
    public static final String PROPERTY = "collagestar.content.host";
    public static final String DEFAULT = "http://127.0.0.1:8765";

    /**
     * The base URL (no trailing slash) followed by path, which starts with '/'.
     */
    public static String url(String path) {
        String base = System.getProperty(PROPERTY, DEFAULT);
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + path;
    }
}
