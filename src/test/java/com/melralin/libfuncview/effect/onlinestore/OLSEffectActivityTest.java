package com.melralin.libfuncview.effect.onlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melralin.libfuncview.effect.onlinestore.model.StoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import contentserver.ContentServer;
import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.ContentHost;

/** The effect store home against the content server stand-in: banner, categories, one effect downloaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h1000dp")
public class OLSEffectActivityTest {
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer(new File("stubs/contentserver/packs"), 0);
        System.setProperty(ContentHost.PROPERTY, "http://127.0.0.1:" + server.start());
        StoreManager.getInstance().getCategories().clear();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ContentHost.PROPERTY);
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(condition.call());
    }

    @Test
    public void homeListsTheStoreAndAnEffectDownloadsItsImages() throws Exception {
        OLSEffectActivity activity = Robolectric.buildActivity(OLSEffectActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerview);
        // banner, "Classic", Vintage, "Featured", Bokeh, Sparkle
        assertEquals(6, list.getAdapter().getItemCount());
        await(() -> list.getChildCount() >= 5);
        assertEquals(1, ((ViewPager) list.getChildAt(0).findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("Featured", ((TextView) list.getChildAt(3).findViewById(R.id.txt_title)).getText().toString());
        View bokeh = list.getChildAt(4);
        assertEquals(View.VISIBLE, bokeh.findViewById(R.id.ly_download).getVisibility());

        bokeh.performClick();
        final FrameLayout root = activity.findViewById(R.id.ly_effect_act_root);
        final View overlay = root.getChildAt(root.getChildCount() - 1);
        assertTrue(overlay instanceof OnlineStoreEffectView);
        final RecyclerView images = overlay.findViewById(R.id.recyclerview);
        await(() -> images.getAdapter().getItemCount() == 6);
        File cache = new File(activity.getFilesDir(), activity.getPackageName() + ".onlinestore/.effect/Featured_Bokeh");
        assertEquals(4, cache.list().length);

        overlay.findViewById(R.id.btn_back).performClick();
        assertEquals(1, root.getChildCount());
        await(() -> list.getChildAt(4).findViewById(R.id.ly_download).getVisibility() == View.GONE);
    }
}
