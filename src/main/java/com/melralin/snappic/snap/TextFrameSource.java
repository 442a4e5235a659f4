/*
 * Lists the caption frames once per process from the asset folders and builds an asset-backed
 * TextFrameItem for each. The constructor scans the folders, sorts them and then prepends the
 * plain item. size and get give the caption tool fixed positions into that list.
 */
package com.melralin.snappic.snap;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The caption frames: one folder each under assets text/frame, holding icon.png, frame.png and
 * config.json (read by TextFrameLoader). Item 0 is "framenone", the plain caption without a
 * frame image.
 */
public class TextFrameSource {

    static final String ROOT = "text/frame";
    static final String NONE = "framenone";
    private static TextFrameSource instance;
    private final List<TextFrameItem> items = new ArrayList<>();

    public static synchronized TextFrameSource getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the shared instance does not hold on to whichever
            // screen asked first.
            instance = new TextFrameSource(context.getApplicationContext());
        }
        return instance;
    }

    private TextFrameSource(Context context) {
        List<String> names = new ArrayList<>();
        try {
            for (String entry : context.getAssets().list(ROOT)) {
                // Only the first path segment names a frame. Names are deduplicated, and the plain
                // item is skipped here because it is added by hand below.
                String name = entry.split("/")[0];
                if (!names.contains(name) && !NONE.equals(name)) {
                    names.add(name);
                }
            }
        } catch (IOException e) {
            // no frame folders: only the plain caption
        }
        // Frames sort by folder name, and the plain item is then inserted at index 0, so it stays
        // first whatever folders exist.
        Collections.sort(names);
        names.add(0, NONE);
        for (String name : names) {
            TextFrameItem item = new TextFrameItem();
            item.setContext(context);
            item.setName(name);
            item.setIconType(FrameRes.IconType.ASSERT);
            item.setIconFileName(ROOT + "/" + name + "/icon.png");
            // The plain item gets icon and config paths but no frame image path.
            if (!NONE.equals(name)) {
                item.setSource(FrameRes.IconType.ASSERT);
                item.setPath(ROOT + "/" + name + "/frame.png");
            }
            item.setConfigPath(ROOT + "/" + name + "/config.json");
            items.add(item);
        }
    }

    public int size() {
        return items.size();
    }

    public TextFrameItem get(int position) {
        return items.get(position);
    }
}
