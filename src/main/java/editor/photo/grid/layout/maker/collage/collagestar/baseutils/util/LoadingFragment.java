package editor.photo.grid.layout.maker.collage.collagestar.baseutils.util;

/**
 * The loading dialog under the name the body editor uses.
 */
public class LoadingFragment extends LoadingDialog {
}
