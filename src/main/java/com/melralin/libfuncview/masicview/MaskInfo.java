/*
 * Extends BitmapRes with two more values for a mask resource: a MasicCore paint mode and an array
 * of names, each stored and returned as given.
 */
package com.melralin.libfuncview.masicview;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

public class MaskInfo extends BitmapRes {

    private MasicCore.PaintMode paintMode;
    private String[] names;

    public MasicCore.PaintMode getPaintMode() {
        return paintMode;
    }

    public void setPaintMode(MasicCore.PaintMode paintMode) {
        this.paintMode = paintMode;
    }

    public String[] getNames() {
        return names;
    }

    public void setNames(String[] names) {
        this.names = names;
    }
}
