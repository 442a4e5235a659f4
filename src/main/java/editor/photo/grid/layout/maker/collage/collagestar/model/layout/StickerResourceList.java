/*
 * Builds the item list for one sticker group as FlagRes entries numbered from 1 to the group's
 * count. The constructor lets the base class store the context and group, then fills items. When
 * the group is active, each entry points at the unzipped data/<index>.data file; otherwise it
 * points at sticker/<group>/<index>.png asset paths. createItem and buildRes share newRes for the
 * common field setup.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FlagRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class StickerResourceList extends GroupCatalogBase<FlagRes> {
    @Override
    BitmapGroupRes getGroup() {
        return getGroupRes();
    }

    @Override
    BitmapRes createItem(String name, boolean enable, String path, String iconPath) {
        return newRes(name, enable, path, iconPath);
    }

    public StickerResourceList(Context context, StickerRes starStickerGroupRes) {
        super(context, starStickerGroupRes);
        initResList();
    }

    /**
     * Narrows the stored group to StickerRes; the cast holds because the constructor only accepts
     * a StickerRes.
     */
    StickerRes getGroupRes() {
        return (StickerRes) super.getGroup();
    }

    /**
     * Replaces items with a fresh copy-on-write list; a count of 0 or less leaves it empty.
     */
    private void initResList() {
        items = new CopyOnWriteArrayList<>();
        for (int i = 1; i <= getGroupRes().getCount(); i++) {
            items.add(buildRes(i));
        }
    }

    /**
     * The id is baseId followed by the index, e.g. base id "x" and index 3 give "x3". The data
     * paths join cachePath and "data" with no separator, so cachePath must end in one for them to
     * land inside the unzipped folder.
     */
    private FlagRes buildRes(int index) {
        FlagRes res = newRes(
                getGroupRes().getBaseId() + index,
                false,
                getGroupRes().getCachePath() + "data" + File.separator + index + ".data",
                getGroupRes().getCachePath() + "data" + File.separator + index + ".data");
        if (getGroupRes().isActive()) {
            res.setFlagged(true);
        } else {
            res.setFlagged(false);
            //拼接sticker的缩略图路径
            res.setIconFileName("sticker/" + getGroupRes().getGroupName() + "/" + index + ".png");
            res.setPath("sticker/" + getGroupRes().getGroupName() + "/" + index + ".png");
        }
        return res;
    }

    /**
     * The flag here always follows the group's active state, and enabled only sets ready. The
     * source and icon type are always ASSERT.
     */
    FlagRes newRes(String id, boolean enabled, String fileName, String iconFileName) {
        FlagRes res = new FlagRes();
        res.setName(id);
        res.setPath(fileName);
        res.setIconFileName(iconFileName);
        res.setContext(getContext());
        res.setReady(enabled);
        res.setFlagged(getGroupRes().isActive());
        res.setSource(FrameRes.IconType.ASSERT);
        res.setIconType(FrameRes.IconType.ASSERT);
        return res;
    }
}
