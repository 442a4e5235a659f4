/*
 * Resolves the public pictures directory once, when the class loads, for callers to pass as
 * BitmapSaver's dir.
 */
package editor.photo.grid.layout.maker.collage.collagestar.share.save;

import android.os.Environment;

public class SharePaths {
    /**
     * The device's pictures folder.
     */
    public static final String PICTURESAPPDIR =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
}
