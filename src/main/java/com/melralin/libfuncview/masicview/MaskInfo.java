package com.melralin.libfuncview.masicview;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

/**
 * Bitmap resource that also carries a mosaic brush style and a list of names.
 */
public class MaskInfo extends BitmapRes {

    private MasicCore.PaintMode info;
    private String[] names;

    public MasicCore.PaintMode getInfo() {
        return info;
    }

    public void setInfo(MasicCore.PaintMode info) {
        this.info = info;
    }

    public String[] getNames() {
        return names;
    }

    public void setNames(String[] names) {
        this.names = names;
    }
}
