/*
 * Exercises the sticker store screens under Robolectric, with ContentServerRule serving the
 * catalog and the pack archives. Each test opens the list activity through openStore, which waits
 * for the loading spinner to disappear. It then taps a row through row and openDetail, which
 * passes the intent the list fired into a newly built detail activity. Downloads and catalog loads
 * finish asynchronously, so waitFor pumps the main looper until the screen settles. Downloaded and
 * unzipped packs stay in each group's cache path, which is how a later reopen sees a group as
 * downloaded.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServerRule;
import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.EventBus;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.CollageStickerView;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.RemoteStickerCatalog;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.ResourceFiles;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

/** The sticker store against the content server stand-in: list, download, unzip, apply. */
@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest {
    /**
     * The rule serves content for every test; server.stop() in the offline test cuts it off
     * partway through, so later requests fail.
     */
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @Test
    public void storeListsTheServedGroups() throws Exception {
        StickerStoreActivity store = openStore(new Intent());
        RecyclerView list = store.findViewById(R.id.recycleView);
        // The default intent carries no ACTION_NAME extra and yields two groups; each row shows
        // "Download" until its pack is on disk.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Download", ((Button) row(list, 0).findViewById(R.id.download)).getText().toString());

        // The body editor's store lists the jewelry packs instead.
        StickerStoreActivity body = openStore(new Intent().putExtra("ACTION_NAME", "Body"));
        // Only one row comes back here, against two for the default intent.
        assertEquals(1, ((RecyclerView) body.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    @Test
    public void detailDownloadsUnzipsAndShowsApplyThenStaysDownloaded() throws Exception {
        StickerStoreActivity store = openStore(new Intent());
        // The detail activity receives the tapped group as the serializable "GROUP" extra, which
        // is read back below to find its cache path.
        StickerStoreDetailActivity detail = openDetail(store, 0);
        TextView button = detail.findViewById(R.id.download);
        assertEquals("Download", button.getText().toString());

        button.performClick();
        // Waiting for either final state lets a failed download end the wait early instead of
        // running to the 10 second timeout; the next assert then tells which state was reached.
        waitFor(() -> "Apply".contentEquals(button.getText()) || "Try Again".contentEquals(button.getText()));
        assertEquals("Apply", button.getText().toString());
        // The progress bar reads 100 only after the whole download has arrived.
        assertEquals(100, ((ProgressBar) detail.findViewById(R.id.material_progress)).getProgress());
        StickerRes group = (StickerRes) detail.getIntent().getSerializableExtra("GROUP");
        assertTrue(ResourceFiles.isZipDownloaded(group) && ResourceFiles.isUnzipped(group));
        // Checking a file inside the extracted tree proves the archive was unpacked, not just
        // saved.
        assertTrue(new File(group.getCachePath(), "data/6.data").exists());

        // Reopened from the list, the group counts as downloaded and its grid holds its stickers.
        detail.finish();
        store.onBackPressed();
        // The list is rebuilt rather than reused, so its rows are bound again from what is now on
        // disk.
        store = openStore(new Intent());
        RecyclerView list = store.findViewById(R.id.recycleView);
        assertEquals("Downloaded", ((Button) row(list, 0).findViewById(R.id.download)).getText().toString());
        StickerStoreDetailActivity reopened = openDetail(store, 0);
        assertEquals("Apply", ((TextView) reopened.findViewById(R.id.download)).getText().toString());
        // The reopened grid's item count comes from the pack that the first download unpacked.
        assertEquals(6, ((RecyclerView) reopened.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    @Test
    public void offlineTapUnzipsAKeptZipAndFailsToDownloadAMissingOne() throws Exception {
        StickerStoreActivity store = openStore(new Intent());
        // The list has already loaded its rows, so the rows remain but any download from here on
        // fails.
        server.stop();
        StickerStoreDetailActivity kept = openDetail(store, 0);
        StickerRes group = (StickerRes) kept.getIntent().getSerializableExtra("GROUP");
        // Files.copy creates no parent directories and throws if the target already exists, so the
        // cache directory is made first. The copied zip makes the group look downloaded but not
        // yet unzipped.
        new File(group.getCachePath()).mkdirs();
        Files.copy(new File("stubs/contentserver/packs/stickers/Animals/data.zip").toPath(),
                new File(group.getCachePath(), "data.zip").toPath());
        TextView keptButton = kept.findViewById(R.id.download);
        keptButton.performClick();
        // There is no wait before this assert, so with the zip already kept, the click must unzip
        // and switch the button to "Apply" before performClick returns.
        assertEquals("Apply", keptButton.getText().toString());

        StickerStoreDetailActivity missing = openDetail(store, 1);
        TextView missingButton = missing.findViewById(R.id.download);
        missingButton.performClick();
        // Waits only until the button leaves "Downloading", whatever state it ends in, so the
        // assert below can check that it is the failure state.
        waitFor(() -> !"Downloading".contentEquals(missingButton.getText()));
        assertEquals("Try Again", missingButton.getText().toString());
        // The failed button stays clickable so the user can tap it again to retry.
        assertTrue(missingButton.isClickable());
    }

    @Test
    public void applyStartsTheCollageEditorAndSelectsTheGroupOnItsPanel() throws Exception {
        // The collage editor's sticker panel, with the built-in group and the remote groups.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteStickerCatalog catalog = new RemoteStickerCatalog(editor);
        // fetch returns before the remote groups arrive; the wait for two stickers makes sure the
        // panel below is built with them.
        catalog.fetch(null);
        waitFor(() -> catalog.getStickers().size() == 2);
        CollageStickerView panel = new CollageStickerView(editor);
        panel.setAdapterData(catalog.getItems());
        panel.setListeners();
        editor.setContentView(panel);
        // Draining the looper lets the tab layout settle, with the first tab selected.
        ShadowLooper.idleMainLooper();
        TabLayout tabs = panel.findViewById(R.id.stickerGroup);
        assertEquals(0, tabs.getSelectedTabPosition());

        // This is a static field on the detail activity, so it is set before the store and detail
        // are opened.
        StickerStoreDetailActivity.actionType = 2;
        List<Object> posted = new ArrayList<>();
        // The listener records everything posted on the "StickerStoreDetailActivityBack" channel.
        // It is unregistered right after the apply, so it catches only that post.
        EventBus.MessageListener listener = posted::add;
        EventBus.get("StickerStoreDetailActivityBack").register(listener);
        StickerStoreActivity store = openStore(new Intent());
        StickerStoreDetailActivity detail = openDetail(store, 1);
        TextView button = detail.findViewById(R.id.download);
        // The first click downloads the pack; the second click, made once the button reads
        // "Apply", posts the group and starts the editor.
        button.performClick();
        waitFor(() -> "Apply".contentEquals(button.getText()));
        button.performClick();
        ShadowLooper.idleMainLooper();
        EventBus.get("StickerStoreDetailActivityBack").unregister(listener);

        // Exactly one post arrives, and it carries the applied StickerRes.
        assertEquals(1, posted.size());
        assertEquals("Shapes", ((StickerRes) posted.get(0)).getName());
        // singleTask: the start brings back the running editor, closing the store screens above it.
        Intent started = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                detail.getPackageManager().getActivityInfo(started.getComponent(), 0).launchMode);
        // With the built-in group on tab 0, the second remote group (the row at position 1) ends
        // up selected on tab 2.
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    /**
     * Builds the list activity and runs it through setup, then blocks until the progress spinner
     * is GONE, which means the catalog request has returned. It fails with "timed out" after
     * waitFor's 10 seconds.
     */
    private static StickerStoreActivity openStore(Intent intent) throws Exception {
        StickerStoreActivity store = Robolectric.buildActivity(StickerStoreActivity.class, intent).setup().get();
        ProgressBar spinner = store.findViewById(R.id.progressBar);
        waitFor(() -> spinner.getVisibility() == View.GONE);
        return store;
    }

    /** Taps a store row and opens the detail screen it asked for. */
    private static StickerStoreDetailActivity openDetail(StickerStoreActivity store, int position) {
        RecyclerView list = store.findViewById(R.id.recycleView);
        row(list, position).performClick();
        // Robolectric records startActivity calls instead of launching them;
        // getNextStartedActivity removes that intent from the record. A null result means the tap
        // started nothing.
        Intent started = Shadows.shadowOf(store).getNextStartedActivity();
        assertNotNull(started);
        // The detail is built from the exact intent the list fired, so it sees the same extras a
        // real launch would.
        return Robolectric.buildActivity(StickerStoreDetailActivity.class, started).setup().get();
    }

    /**
     * RecyclerView creates view holders only during a layout pass. Measuring to a fixed 1080 by
     * 1920 and laying out binds the rows that fit. A position outside that area has no holder, and
     * the assert fails.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /**
     * Polls for up to 10 seconds. Each round runs the queued main-looper tasks, so callbacks
     * posted by background work execute, then sleeps 10 ms to give real threads time. A last idle
     * and check follow the loop, and the test fails with "timed out" if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertFalse("timed out", !done.getAsBoolean());
    }
}
