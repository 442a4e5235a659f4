/*
 * Callback for a task that reports percentage progress, completion or an Error.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model;

public interface TaskCallback {

    void onComplete();
    void onProgress(int percent);
    void onError(Error error);
}
