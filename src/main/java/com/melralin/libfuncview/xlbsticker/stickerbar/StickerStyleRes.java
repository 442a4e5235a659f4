/*
 * Extends GroupRes with a pair of colours chosen by a numeric style, plus a stored last-modified
 * value. The constructor starts with style 1's colours. setColorStyle records any number, but it
 * swaps both colours only for 1 or 2 and keeps the current colours otherwise.
 */
package com.melralin.libfuncview.xlbsticker.stickerbar;

import android.content.Context;

import com.melralin.libfuncview.res.GroupRes;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class StickerStyleRes extends GroupRes{

    private Context context;
    private int colorStyle = 1;
    private int color1, color2;
    private int lastModified;

    public StickerStyleRes(Context context){
        super(context);
        this.context = context;
        this.color1 = this.context.getResources().getColor(R.color.style1_color1);
        this.color2 = this.context.getResources().getColor(R.color.style1_color2);
    }

    public int getColor1() {
        return this.color1;
    }
    public void setColorStyle(int type){
        this.colorStyle = type;
        if(type == 1){
            this.color1 = this.context.getResources().getColor(R.color.style1_color1);
            this.color2 = this.context.getResources().getColor(R.color.style1_color2);
        }
        if(type == 2){
            this.color1 = this.context.getResources().getColor(R.color.style2_color1);
            this.color2 = this.context.getResources().getColor(R.color.style2_color2);
        }
    }

    @Override
    public int getLastModified() {
        return this.lastModified;
    }

    @Override
    public void setLastModified(int i) {
        this.lastModified = i;
    }
}
