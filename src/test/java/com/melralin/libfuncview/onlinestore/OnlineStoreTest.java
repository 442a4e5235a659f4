/*
 * Runs OnlineStoreEffectActivity and OnlineStoreActivity against ContentServerRule. The effect
 * test opens a group's EffectDetailView and downloads a tile. It checks that the unpacked folder
 * replaces its zip, then taps again to get the install path back as the activity result. The store
 * test opens a pack's OnlineStoreDownLoadView, downloads four stickers and finds them through
 * StickerResManager. It also checks that back closes only the overlay. The last test stops the
 * server to get a failure toast and no adapter, then restarts it and expects a new activity to
 * load the list.
 */
package com.melralin.libfuncview.onlinestore;

import static contentserver.ContentServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melralin.libfuncview.onlinestore.view.EffectDetailView;
import com.melralin.libfuncview.onlinestore.view.OnlineStoreDownLoadView;
import com.melralin.libfuncview.onlinestore.view.ResPackView;
import com.melralin.libfuncview.xlbsticker.stickerbar.StickerResManager;
import com.melralin.libfuncview.xlbsticker.stickerbar.StickerStyleRes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import contentserver.ContentServerRule;
import editor.photo.grid.layout.maker.collage.collagestar.R;

/** The two online stores against the content server stand-in: list, then download one pack. */
@RunWith(RobolectricTestRunner.class)
public class OnlineStoreTest {
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @Test
    public void effectStoreListsGroupsAndDownloadsATile() throws Exception {
        OnlineStoreEffectActivity activity = Robolectric.buildActivity(OnlineStoreEffectActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The adapter appears only after the listing arrives, so the wait checks it exists before
        // it counts children.
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // Child 1 is a group row; tapping it puts an EffectDetailView on top of the root.
        list.getChildAt(1).performClick();
        final FrameLayout root = activity.findViewById(R.id.ly_effect_act_root);
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof EffectDetailView);
        final RecyclerView tiles = root.getChildAt(root.getChildCount() - 1).findViewById(R.id.recyclerview);
        // group "Light": Flare is its cover, Glow its one tile
        await(() -> tiles.getChildCount() == 1);
        tiles.getChildAt(0).findViewById(R.id.ly_download_container).performClick();
        // Expected install layout:
        // files/<package>.onlinestore/.material/<group>/<effect>/<effect>.
        File installed = new File(activity.getFilesDir(), activity.getPackageName() + ".onlinestore/.material/Light/Glow/Glow");
        // The download counts as finished when the folder exists, its parent's .zip is gone and
        // the tile's download view is selected.
        await(() -> installed.isDirectory() && !new File(installed.getParent() + ".zip").exists()
                && tiles.getChildAt(0).findViewById(R.id.ly_download).isSelected());
        assertEquals(3, installed.list().length);

        // a second tap applies: the content path goes back to the caller
        tiles.getChildAt(0).findViewById(R.id.ly_download_container).performClick();
        // The result carries code 64 and puts the installed folder's parent path in the item_res
        // extra, and then the activity finishes.
        assertEquals(64, shadowOf(activity).getResultCode());
        assertEquals(installed.getParent(), shadowOf(activity).getResultIntent().getStringExtra("item_res"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeShowsATabPerPackAndInstallsStickersForTheStickerBar() throws Exception {
        OnlineStoreActivity activity = Robolectric.buildActivity(OnlineStoreActivity.class).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.bottom_recycler_view);
        // One pack gives exactly one tab and one pager page, and that page is a ResPackView.
        assertEquals(1, tabs.getAdapter().getItemCount());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        final RecyclerView rows = pager.getChildAt(0).findViewById(R.id.recyclerview);
        assertTrue(pager.getChildAt(0) instanceof ResPackView);
        await(() -> rows.getChildCount() == 2);
        assertTrue(((android.widget.ImageView) tabs.getChildAt(0).findViewById(R.id.img_main)).getDrawable() != null);
        TextView button = rows.getChildAt(0).findViewById(R.id.txt_download);
        assertEquals("Download", button.getText().toString());

        rows.getChildAt(0).performClick();
        FrameLayout root = activity.findViewById(R.id.ly_mian);
        View overlay = root.getChildAt(root.getChildCount() - 1);
        assertTrue(overlay instanceof OnlineStoreDownLoadView);
        final RecyclerView previews = overlay.findViewById(R.id.recyclerview);
        await(() -> previews.getChildCount() == 4);
        final TextView download = overlay.findViewById(R.id.btn_download);
        download.performClick();
        // The button text switching to Apply marks the download as done.
        await(() -> "Apply".contentEquals(download.getText()));

        StickerStyleRes hearts = null;
        // If no group is named Hearts, hearts stays null and the size check throws.
        for (StickerStyleRes group : new StickerResManager(activity).getGroupList()) {
            if (group.getName().equals("Hearts")) {
                hearts = group;
            }
        }
        assertEquals(4, hearts.getList_res().size());

        // back closes the overlay first, and the row now reads downloaded
        activity.onKeyDown(4, null);
        assertEquals(1, root.getChildCount());
        // After the overlay closes, the row rebinds and reads Downloaded.
        await(() -> "Downloaded".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.txt_download)).getText()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void unreachableEffectStoreTellsTheUserAndAsksAgainNextTime() throws Exception {
        // The server is stopped before the activity starts, so its first listing request fails.
        server.stop();
        OnlineStoreEffectActivity activity = Robolectric.buildActivity(OnlineStoreEffectActivity.class).setup().get();
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.warning_failed_connectnet_new), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // On failure no adapter is set at all.
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter());

        server.start();
        // A new activity after the restart loads the list again, so the failed attempt left
        // nothing that blocks a retry.
        OnlineStoreEffectActivity again = Robolectric.buildActivity(OnlineStoreEffectActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
