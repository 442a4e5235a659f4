package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes.IconType;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;

import java.util.Arrays;
import java.util.Collection;

public class CollageStyles extends ListBase<BitmapGroupRes<BitmapRes>> {
    public CollageStyles(Context context) {
        super(context);
    }

    @Override
    protected Collection<? extends BitmapGroupRes<BitmapRes>> createItems() {
        // Arrays.asList gives a fixed-size list, so styles cannot be added or removed from it.
        // number becomes the group's item count, which BackgroundTiles reads as its tile count:
        // Cartoon gets tiles 1 to 8.
        return Arrays.asList(new BitmapGroupRes[]{createStyle("Cartoon", 8, "cartoon", "C", true), createStyle("Gradient", 9, "gradient", "G", false), createStyle("Memphis", 6, "memphis", "M", false), createStyle("Texture", 10, "texture", "T", false), createStyle("Animal", 9, "animal", "A", true), createStyle("Emoji", 13, "emoji", "E", true), createStyleWithFlags("Lovely", 10, "lovely", "L", true, true), createStyleWithFlags("Cartoon2", 10, "cartoon2", "C", true, true)});
    }

    private BitmapGroupRes<BitmapRes> createStyle(String name, int number, String description, String label, boolean visible) {
        // locked is the opposite of visible, so Gradient comes out locked.
        return createStyleWithFlags(name, number, description, label, visible, !visible);
    }

    private BitmapGroupRes<BitmapRes> createStyleWithFlags(String name, int number, String description, String label, boolean visible, boolean locked) {
        BitmapGroupRes<BitmapRes> group = new BitmapGroupRes();
        group.setName(name);
        group.setDescription(description);
        group.setItemCount(number);
        group.setLabel(label);
        group.setContext(getContext());
        group.setIconType(IconType.ASSERT);
        group.setIconFileName("collagebackground/" + description + "/icon/group.jpg");
        group.setLocked(locked);
        // Set last because BackgroundTiles reads the count, description and locked from the group
        // while it is being constructed.
        group.setItems(new BackgroundTiles(getContext(), group));
        return group;
    }
}
