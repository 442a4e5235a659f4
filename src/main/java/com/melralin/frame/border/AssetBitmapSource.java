package com.melralin.frame.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

public class AssetBitmapSource extends BitmapRes {

    public boolean enabled = false;
    protected BorderListener listener;

    public void setListener(BorderListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when the asset cannot be opened. decodeStream also yields null for data it
     * cannot decode. The stream is closed either way.
     */
    protected Bitmap decodeAsset(Context context, String path) {
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
