package editor.photo.grid.layout.maker.collage.collagestar.baseutils.util;

/**
 * The same bus as EventBus under the name the single editor uses.
 */
public class MessageBus extends EventBus {
}
