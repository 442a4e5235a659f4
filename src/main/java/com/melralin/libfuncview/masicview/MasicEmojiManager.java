/*
 * Builds the Emoji page's stamp list from the images bundled in the app's assets. list reads one
 * asset folder, sorts the file names and turns each file that has an extension into a MaskInfo.
 * create fills that MaskInfo with an asset icon, an asset source, a path and a paint mode.
 * MasicImageManager reuses both static methods for its own folders.
 */
package com.melralin.libfuncview.masicview;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Emoji page's items: one stamp per image in the assets folder "emoji", in name order.
 */
public class MasicEmojiManager {

    static final String FOLDER = "emoji";

    private final Context context;

    public MasicEmojiManager(Context context) {
        this.context = context;
    }

    public List<MaskInfo> getResList() {
        return list(context, FOLDER, MasicCore.PaintMode.BITMAP);
    }

    /** One item per asset file in folder, painting in mode with that image. */
    static List<MaskInfo> list(Context context, String folder, MasicCore.PaintMode mode) {
        List<MaskInfo> items = new ArrayList<>();
        String[] files;
        try {
            // When the folder can't be listed, an empty, growable list comes back rather than
            // null, so callers may still add items to it.
            files = context.getAssets().list(folder);
        } catch (IOException e) {
            return items;
        }
        // Sorting fixes the order whatever order the assets come in: for example "b.png", "a.png"
        // becomes a, then b.
        Arrays.sort(files);
        for (String file : files) {
            // Entries with no dot, such as a plain subfolder name, are skipped. The name is the
            // text before the last dot, so "smile.face.png" gives "smile.face". The icon and the
            // path are the same asset file.
            if (file.contains(".")) {
                items.add(create(context, file.substring(0, file.lastIndexOf('.')), folder + "/" + file, folder + "/" + file, mode));
            }
        }
        return items;
    }

    static MaskInfo create(Context context, String name, String icon, String path, MasicCore.PaintMode mode) {
        MaskInfo info = new MaskInfo();
        info.setContext(context);
        info.setName(name);
        info.setIconType(FrameRes.IconType.ASSERT);
        info.setIconFileName(icon);
        info.setSource(FrameRes.IconType.ASSERT);
        info.setPath(path);
        info.setPaintMode(mode);
        return info;
    }
}
