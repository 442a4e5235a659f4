/*
 * Holds one public, mutable placement id in a static field.
 */
package editor.photo.grid.layout.maker.collage.collagestar.ads3;

public class AdPlacements {
    public static String placementId = "YOUR_PLACEMENT_ID";
}
