package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

import java.util.Arrays;
import java.util.Collection;
import java.util.Random;

public class JewelryGroups extends RemoteStickerCatalog {
    public JewelryGroups(Context context) {
        super(context);
    }

    @Override
    protected String getRequestUrl() {
        // nextInt(5) returns 0 to 4, so each call picks host s1 to s5 at random, and two calls may
        // differ.
        return "http://s" + (new Random().nextInt(5) + 1) + ".materials.example/Material_library/public/V1/CollageStar/getGroupJewelry?statue=2";
    }

    @Override
    protected Collection<StickerRes> createItems() {
        return Arrays.asList(new StickerRes[]{createSticker("Short", 15, "short", "S")});
    }

    @Override
    protected String getApiName() {
        // Matches the endpoint name in the request URL.
        return "getGroupJewelry";
    }
}
