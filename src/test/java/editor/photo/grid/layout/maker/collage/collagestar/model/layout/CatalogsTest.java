/*
 * Builds each built-in catalog against the Robolectric application with native graphics, so
 * bitmaps are really decoded from assets and drawables and their sizes can be checked. The filter,
 * background, ratio and sticker catalogs are each checked for item counts, names and file paths,
 * and for whether their items yield bitmaps. The last test serialises a sticker group to see what
 * survives without a Context and that setContext brings bitmap loading back.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FlagRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

/** The built-in catalogs give their items, and the items their bitmaps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogsTest {
    /**
     * All catalogs read their assets and drawables through this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void filtersAreNoneThenLookupImages() {
        FilterCatalog filters = new FilterCatalog(context);
        // There are eighteen entries; item 0 has neither an icon nor a source, and the items from
        // 1 on carry lookup images.
        assertEquals(18, filters.getResList().size());
        assertNull(filters.getItem(0).getIconBitmap());
        assertNull(filters.getItem(0).getSource());
        Bitmap small = filters.getItem(1).getIconBitmap();
        assertEquals(64, small.getWidth());
        // Each getIconBitmap call is expected to decode a fresh 64-pixel-wide bitmap, so two calls
        // give two distinct objects.
        assertNotSame(small, filters.getItem(1).getIconBitmap());
        // The small entries are preloaded, while the last one, the 512-pixel-wide "Snata", is not,
        // so preloading is set per entry and not per catalog.
        assertTrue(filters.getItem(1).isPreloaded());
        BitmapRes large = filters.getItem(17);
        assertEquals("Snata", large.getName());
        assertEquals(512, large.getBitmap().getWidth());
        assertFalse(large.isPreloaded());
    }

    @Test
    public void backgroundGroupsListTheirTilesCollapsed() {
        CollageStyles styles = new CollageStyles(context);
        assertEquals(8, styles.getItems().size());
        for (BitmapGroupRes<BitmapRes> group : styles.getItems()) {
            // Every group must start collapsed, with isVisible false; the failure message names
            // the group that does not.
            assertFalse(group.getName() + " starts expanded", group.isVisible());
            assertNotNull(group.getIconBitmap());
            // The count a group reports must match the size of its item list, so the two cannot
            // drift apart.
            assertEquals(group.getItemCount(), group.getItems().getCount());
            for (BitmapRes tile : group.getItems().getList()) {
                assertNotNull(tile.getName(), tile.getBitmap());
                assertNotNull(tile.getName(), tile.getIconBitmap());
            }
        }
        BitmapGroupRes<BitmapRes> gradient = styles.getItems().get(1);
        // Names and icon files count from one: the tile at index 2 of the second group is "G3",
        // and its icon file is 3.jpg.
        assertEquals("G3", gradient.getItems().getItem(2).getName());
        assertEquals("collagebackground/gradient/icon/3.jpg", gradient.getItems().getItem(2).getIconFileName());
    }

    @Test
    public void ratiosMapToTheirDrawables() {
        RatioCatalog ratios = new RatioCatalog(context);
        assertEquals(9, ratios.getResList().size());
        assertEquals(R.drawable.btn_img_16_9, ratios.getItem(8).getIconID());
        // getRatio(8) is expected to be 16/9, about 1.7778, and entry 1 gives 0.8; the delta of
        // 1e-4 absorbs float rounding.
        assertEquals(16 / 9f, ratios.getRatio(8), 1e-4);
        assertEquals(0.8f, ratios.getRatio(1), 1e-4);
    }

    @Test
    public void resourceItemsLoadFromTheirDrawable() {
        BitmapRes res = new BitmapRes();
        res.setContext(context);
        res.setSource(BitmapRes.IconType.RES);
        res.setResId(R.drawable.collage_filter_model);
        Bitmap[] loaded = new Bitmap[1];
        // The result slot is checked right after loadAsync returns, so the test relies on the
        // callback having run before the call returns here; onFailure is empty, and a failure
        // shows up as a null slot.
        res.loadAsync(context, new BitmapRes.LoadCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onLoaded(Bitmap bitmap) {
                loaded[0] = bitmap;
            }
        });
        assertNotNull(loaded[0]);
        assertNotNull(res.getBitmap());
    }

    @Test
    public void builtInStickerGroupsListTheirAssets() {
        RemoteStickerCatalog catalog = new RemoteStickerCatalog(context);
        // Before any fetch, only the built-in Emoji group is listed, and getStickers, which
        // receives fetched groups, is empty.
        assertEquals(1, catalog.getItems().size());
        assertTrue(catalog.getStickers().isEmpty());
        StickerRes emoji = catalog.getItems().get(0);
        assertEquals(40, emoji.getCount());
        assertNotNull(emoji.getIconBitmap());
        // Index 39 is the fortieth sticker, named "E40" with path sticker/emoji/40.png, so item i
        // maps to number i + 1.
        FlagRes last = emoji.getStickerList().getItem(39);
        assertEquals("E40", last.getName());
        assertFalse(last.isFlagged());
        assertEquals("sticker/emoji/40.png", last.getPath());
        assertNotNull(last.getBitmap());
        assertNotNull(last.getIconBitmap());
        // JewelryGroups is checked the same way: its first group lists 15 stickers, and the last
        // one, at index 14, decodes.
        StickerRes jewelry = new JewelryGroups(context).getItems().get(0);
        assertEquals(15, jewelry.getStickerList().getCount());
        assertNotNull(jewelry.getStickerList().getItem(14).getBitmap());
    }

    @Test
    public void stickerGroupTravelsWithoutItsContext() throws Exception {
        StickerRes group = new RemoteStickerCatalog(context).getItems().get(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(group);
        // Writes the group with Java serialization and reads it back from the same bytes.
        StickerRes copy = (StickerRes) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Emoji", copy.getName());
        assertEquals(40, copy.getCount());
        // After deserialisation the Context and the item list come back null while the name and
        // count survive, so a receiver must call setContext before loading bitmaps.
        assertNull(copy.getContext());
        assertNull(copy.getItems());
        copy.setContext(context);
        // Once the context is restored, the icon type is still ASSERT and the icon loads from
        // assets again.
        assertSame(BitmapRes.IconType.ASSERT, copy.getIconType());
        assertNotNull(copy.getIconBitmap());
    }
}
