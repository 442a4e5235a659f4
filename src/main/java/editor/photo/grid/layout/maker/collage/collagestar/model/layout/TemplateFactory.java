package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

// Another name of CollageFactory: its static helpers are reached through this name too.
class TemplateFactory extends CollageFactory {
}
