/*
 * Lets an ad loader ask whether to load and report impressions.
 */
package editor.photo.grid.layout.maker.collage.collagestar.ads3;

public interface AdLoadController {
    boolean shouldLoad();
    void onImpression();
}
