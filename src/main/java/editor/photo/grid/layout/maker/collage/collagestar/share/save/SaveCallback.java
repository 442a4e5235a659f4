/*
 * Per save exactly one is called: the file's path and file URI, or the failure.
 */
package editor.photo.grid.layout.maker.collage.collagestar.share.save;

import android.net.Uri;

/**
 * Both calls come on the main thread.
 */
public interface SaveCallback {
    void onSaved(String path, Uri uri);

    void onSaveFailed(Exception e);
}
