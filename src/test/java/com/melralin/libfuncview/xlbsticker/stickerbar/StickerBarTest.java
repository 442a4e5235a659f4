/*
 * Builds StickerBar over groups written straight into StickerResManager's online folder, in the
 * same shape the store installs them. Each group is a name/name folder holding icon.data and
 * numbered .data files, plus an order entry in shared preferences that sets the group's place in
 * the sort. The first test checks tabs, paging at eight stickers per page, tab and pager syncing,
 * click reporting and the settings cell. The second checks that resume() picks up groups installed
 * after the bar was built.
 */
package com.melralin.libfuncview.xlbsticker.stickerbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melralin.libfuncview.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

/** The sticker bar over downloaded groups, as the online store installs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h600dp")
public class StickerBarTest {

    private static void layout() {
        // Advances the main looper's clock by 100 ms so posted layout and pager work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A downloaded group: icon.data and count stickers, sorted at order. */
    private static void install(Activity activity, String name, int count, int order) throws Exception {
        StickerResManager manager = new StickerResManager(activity);
        File dir = new File(manager.getOnlineResPath(), name + "/" + name);
        // mkdirs returns false if the folder already exists, so each group name can be installed
        // only once per test.
        assertTrue(dir.mkdirs());
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Writes count + 1 files: index 0 is icon.data and 1 to count are the stickers, each an
        // 8x8 PNG despite the .data name.
        for (int i = 0; i <= count; i++) {
            FileOutputStream out = new FileOutputStream(new File(dir, i == 0 ? "icon.data" : i + ".data"));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        // The order is stored as a string under the group name, and lower values sort first:
        // Hearts at 1 comes before Stars at 2, and Stars at 0 before Hearts at 1.
        activity.getSharedPreferences(manager.getOrderKey(), 0).edit().putString(name, "" + order).apply();
    }

    /**
     * ViewPager children are not kept in page order, so this finds the shown RecyclerView whose
     * adapter is the one at that page index.
     */
    private static RecyclerView page(ViewPager pager, int index) {
        StickerGridAdapter adapter = ((StickerPagerAdapter) pager.getAdapter()).getAdapters().get(index);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((RecyclerView) pager.getChildAt(i)).getAdapter() == adapter) {
                return (RecyclerView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("page " + index + " not shown");
    }

    @Test
    public void tabsPickGroupPagesAndAClickReportsTheSticker() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        install(activity, "Stars", 4, 2);
        install(activity, "Hearts", 10, 1);
        StickerBar bar = new StickerBar(activity);
        final List<FrameRes> clicked = new ArrayList<>();
        bar.setOnStickerClickListener((pos, res, f) -> clicked.add(res));
        activity.setContentView(bar);
        layout();

        RecyclerView tabs = bar.findViewById(R.id.sticker_group_list);
        ViewPager pager = bar.findViewById(R.id.sticker_pager);
        // a tab per group, then the settings cell; Hearts takes two pages of 8
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertNotNull(((ImageView) tabs.getChildAt(1).findViewById(R.id.img_main_center)).getDrawable());
        // Hearts' 10 stickers fill 8 + 2 pages and Stars' 4 fill one, so there are 3 pages.
        assertEquals(3, pager.getAdapter().getCount());

        // Tab 1 is Stars, sorted after Hearts; selecting it moves the pager to page 2, its only
        // page.
        tabs.getChildAt(1).performClick();
        layout();
        assertEquals(2, pager.getCurrentItem());
        // A click on Stars' fourth cell must report one of Stars' four sticker paths.
        page(pager, 2).getChildAt(3).performClick();
        String path = ((StickerRes) clicked.get(0)).getPath();
        assertTrue(path, path.matches(".*/Stars/Stars/[1-4]\\.data"));

        // the second page of Hearts holds two stickers; swiping to it moves the tab back
        pager.setCurrentItem(1, false);
        layout();
        // Child 2 lies past the two stickers on Hearts' second page, so clicking it must report
        // nothing.
        page(pager, 1).getChildAt(2).performClick();
        assertEquals(1, clicked.size());
        page(pager, 1).getChildAt(1).performClick();
        assertTrue(((StickerRes) clicked.get(1)).getPath().contains("/Hearts/Hearts/"));

        // Tab 2 is the settings cell, and tapping it starts SettingActivity.
        tabs.getChildAt(2).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumeAddsAGroupDownloadedSince() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        install(activity, "Hearts", 3, 1);
        StickerBar bar = new StickerBar(activity);
        activity.setContentView(bar);
        RecyclerView tabs = bar.findViewById(R.id.sticker_group_list);
        // resume() loads the groups; with one group the tabs are Hearts and the settings cell.
        bar.resume();
        assertEquals(2, tabs.getAdapter().getItemCount());

        // Stars is installed at order 0 after the bar exists, so resume must add a third tab and
        // Stars must sort first.
        install(activity, "Stars", 2, 0);
        bar.resume();
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals("Stars", new StickerResManager(activity).getGroupList().get(0).getName());
    }
}
