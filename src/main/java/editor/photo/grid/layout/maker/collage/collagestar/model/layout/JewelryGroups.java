/*
 * Jewelry sticker catalog that supplies RemoteStickerCatalog's hooks: the request URL built
 * through ContentHost, the API name getGroupJewelry, and a fixed-size built-in list holding one
 * entry made by createSticker.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.ContentHost;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

import java.util.Arrays;
import java.util.Collection;

public class JewelryGroups extends RemoteStickerCatalog {
    public JewelryGroups(Context context) {
        super(context);
    }

    @Override
    protected String getRequestUrl() {
        return ContentHost.url("/Material_library/public/V1/CollageStar/getGroupJewelry?statue=2");
    }

    @Override
    protected Collection<StickerRes> createItems() {
        return Arrays.asList(new StickerRes[]{createSticker("Short", 15, "short", "S")});
    }

    @Override
    protected String getApiName() {
        return "getGroupJewelry";
    }
}
