/*
 * Names four orientations in quarter-turn steps, from none to 270 degrees.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.adjust;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270;

}
