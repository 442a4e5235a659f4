package editor.photo.grid.layout.maker.collage.collagestar.filter.listener;

/**
 * 过滤Listener
 */

public interface FilterListener {
}
