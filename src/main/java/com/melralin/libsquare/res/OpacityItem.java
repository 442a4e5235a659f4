/*
 * Bitmap resource that also carries an Opacity, TRANSPARENT or OPAQUE; the value stays null until
 * setOpacity is called.
 */
package com.melralin.libsquare.res;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

public class OpacityItem extends BitmapRes {
    private Opacity opacity;

    public Opacity getOpacity() {
        return opacity;
    }

    public void setOpacity(Opacity opacity) {
        this.opacity = opacity;
    }

    public enum Opacity {
        TRANSPARENT, OPAQUE
    }
}
