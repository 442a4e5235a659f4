/*
 * Builds its frame list once in the constructor and always hands out that same list. Positions in
 * it follow the add order below.
 */
package com.melralin.snappic.manager;

import android.content.Context;

import com.melralin.frame.border.BorderConfig;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The six frames of the single editor's Frame tab, in tile order: three effects named
 * border_shadow, border_feather and border_overlay, then three image borders whose pieces are
 * assets under frame/&lt;name&gt;/ (a corner image for the four corners, an edge image tiled along
 * the four sides).
 */
public class FrameResManager {

    private final List<FrameRes> resList = new ArrayList<>();

    public FrameResManager(Context context) {
        // Effect entries carry only a context and a name, so the name is all that identifies the
        // effect.
        resList.add(createEffect(context, "border_shadow"));
        resList.add(createEffect(context, "border_feather"));
        resList.add(createEffect(context, "border_overlay"));
        // BorderConfig entries go into the same FrameRes list, since BorderConfig is a FrameRes.
        resList.add(createBorder(context, "border_red"));
        resList.add(createBorder(context, "border_green"));
        resList.add(createBorder(context, "border_blue"));
    }

    public List<FrameRes> getResList() {
        return resList;
    }

    private FrameRes createEffect(Context context, String name) {
        FrameRes res = new FrameRes();
        res.setContext(context);
        res.setName(name);
        return res;
    }

    /**
     * Pieces 64 px thick; the insets, in BorderBuilder's 2048 canvas units, match the thickness
     * the pieces are drawn at (half size on the 1024 px frame), so the picture sits inside them.
     */
    private BorderConfig createBorder(Context context, String name) {
        BorderConfig config = new BorderConfig(context);
        config.setContext(context);
        config.setName(name);
        // Every border uses exactly one corner image and one edge image, for example
        // frame/border_red/corner.png and frame/border_red/edge.png.
        String corner = "frame/" + name + "/corner.png";
        String edge = "frame/" + name + "/edge.png";
        // The same corner file serves all four corners, and the same edge file serves all four
        // sides.
        config.setTopLeftPath(corner);
        config.setTopRightPath(corner);
        config.setBottomLeftPath(corner);
        config.setBottomRightPath(corner);
        config.setLeftPath(edge);
        config.setRightPath(edge);
        config.setTopPath(edge);
        config.setBottomPath(edge);
        // All four insets are equal, so the picture is inset by the same amount on every side.
        config.setLeftInset(64);
        config.setTopInset(64);
        config.setRightInset(64);
        config.setBottomInset(64);
        return config;
    }
}
