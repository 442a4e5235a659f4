/*
 * Exercises RemoteStickerCatalog, JewelryGroups and ResourceFiles against the content server that
 * ContentServerRule serves on loopback, covering group-list fetches, pack zip downloads and
 * unzipping. Work finishes asynchronously and reports through TaskCallback; Result records those
 * calls, and await runs the main looper until completion, an error or a ten-second limit. Order
 * matters: a catalog must be fetched before its groups can be downloaded, and a pack must be
 * downloaded before it is unzipped.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import contentserver.ContentServerRule;
import editor.photo.grid.layout.maker.collage.collagestar.model.TaskCallback;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

/** Remote sticker groups and pack downloads against the content server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class RemoteStickerCatalogTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each test gets its own server through this rule; calling stop makes the server unreachable
     * for that test.
     */
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /** Records what a task reported. */
    static class Result implements TaskCallback {
        /**
         * onComplete sets this, and await stops waiting once either this or error is set.
         */
        boolean complete;
        Error error;
        /**
         * Holds every reported percentage in order, so a test can check the last one.
         */
        final List<Integer> progress = new ArrayList<>();

        @Override
        public void onComplete() {
            complete = true;
        }

        @Override
        public void onProgress(int percent) {
            progress.add(percent);
        }

        @Override
        public void onError(Error e) {
            error = e;
        }

        /**
         * Loops for up to 10000 ms, running pending main-looper tasks and sleeping 10 ms each
         * pass, so that callbacks posted to the main looper get delivered; a final idle runs
         * anything posted after the loop ends. It returns itself even on timeout, so callers must
         * assert on complete or error.
         */
        Result await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!complete && error == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            ShadowLooper.idleMainLooper();
            return this;
        }
    }

    @Test
    public void fetchAddsTheServedGroupsOnceAfterTheBuiltInOne() throws Exception {
        RemoteStickerCatalog catalog = new RemoteStickerCatalog(context);
        // Fetching twice must not add duplicates: the built-in Emoji plus the two served groups
        // make three items, and getStickers holds only the two served ones.
        assertTrue(fetch(catalog).complete);
        assertTrue(fetch(catalog).complete);
        assertEquals(3, catalog.getItems().size());
        assertEquals("Emoji", catalog.getItems().get(0).getName());
        assertEquals(2, catalog.getStickers().size());
        StickerRes animals = catalog.getStickers().get(0);
        assertEquals("Animals", animals.getName());
        assertEquals(6, animals.getCount());
        assertEquals(6, animals.getStickerList().getCount());
        // The zip size recorded for Animals must equal the length of the served data.zip file,
        // read relative to the working directory.
        assertEquals(new File("stubs/contentserver/packs/stickers/Animals/data.zip").length(), animals.getZipSize());
        assertTrue(animals.isActive());
        // A fetched group's icon path is a folder ending in /thumbs/.
        assertTrue(animals.getIconPath().endsWith("/thumbs/"));
    }

    @Test
    public void jewelryFetchReadsItsOwnFolder() throws Exception {
        JewelryGroups groups = new JewelryGroups(context);
        assertTrue(fetch(groups).complete);
        // JewelryGroups fetches its own list, which gives Short and Rings and none of the sticker
        // groups.
        assertEquals(2, groups.getItems().size());
        assertEquals("Short", groups.getItems().get(0).getName());
        assertEquals("Rings", groups.getItems().get(1).getName());
    }

    @Test
    public void unreachableServerReportsAnError() throws Exception {
        // With the server stopped, the fetch must end in onError, and the catalog keeps only its
        // built-in group.
        server.stop();
        RemoteStickerCatalog catalog = new RemoteStickerCatalog(context);
        Result result = fetch(catalog);
        assertNotNull(result.error);
        assertEquals(1, catalog.getItems().size());
    }

    @Test
    public void downloadThenUnzipMakesThePackUsable() throws Exception {
        RemoteStickerCatalog catalog = new RemoteStickerCatalog(context);
        fetch(catalog);
        StickerRes shapes = catalog.getStickers().get(1);
        // A freshly fetched group has no zip on disk yet.
        assertFalse(ResourceFiles.isZipDownloaded(shapes));
        Result download = new Result();
        ResourceFiles.downloadRes(shapes, download);
        assertTrue(download.await().complete);
        assertFalse(download.progress.isEmpty());
        // Progress must be reported at least once and must end at exactly 100.
        assertEquals(100, (int) download.progress.get(download.progress.size() - 1));
        assertTrue(ResourceFiles.isZipDownloaded(shapes));
        // Downloading leaves the zip packed, because unzipRes is a separate step.
        assertFalse(ResourceFiles.isUnzipped(shapes));
        Result unzip = new Result();
        ResourceFiles.unzipRes(shapes, unzip);
        assertTrue(unzip.await().complete);
        assertTrue(ResourceFiles.isUnzipped(shapes));
        String last = shapes.getStickerList().getItem(shapes.getCount() - 1).getPath();
        // After unzipping, sticker paths point at the extracted files, the last one at
        // data/8.data, and that file must decode as an image.
        assertTrue(last.endsWith("data/8.data"));
        assertNotNull(BitmapFactory.decodeFile(last));
    }

    @Test
    public void failedUnzipLeavesNoDataBehind() throws Exception {
        StickerRes group = new StickerRes();
        group.setName("Broken");
        group.setContext(context);
        Result missing = new Result();
        // A group with no downloaded zip must fail through onError rather than throw.
        ResourceFiles.unzipRes(group, missing);
        assertNotNull(missing.error);
        new File(group.getCachePath()).mkdirs();
        // Writes a zip by hand into the group's cache folder, with one plain entry and one whose
        // name climbs out through "../".
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(group.getCachePath(), "data.zip")))) {
            zip.putNextEntry(new ZipEntry("1.data"));
            zip.write(1);
            zip.putNextEntry(new ZipEntry("../outside.data"));
            zip.write(2);
        }
        Result broken = new Result();
        ResourceFiles.unzipRes(group, broken);
        assertNotNull(broken.error);
        // The unzip must fail, leave the group not unzipped and write nothing beside the cache
        // folder, so one entry that escapes the target folder rejects the whole pack.
        assertFalse(ResourceFiles.isUnzipped(group));
        assertFalse(new File(group.getCachePath(), "outside.data").exists());
    }

    /**
     * Starts a fetch and waits through await until it completes, fails or times out.
     */
    private static Result fetch(RemoteStickerCatalog catalog) throws InterruptedException {
        Result result = new Result();
        catalog.fetch(result);
        return result.await();
    }
}
