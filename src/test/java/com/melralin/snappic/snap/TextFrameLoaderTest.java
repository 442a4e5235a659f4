/*
 * Tests TextFrameLoader.loadConfig, which reads a frame's JSON config from assets into its
 * TextFrameItem. It returns that same item, or null when a required key is missing. One test reads
 * a shipped config. The other builds a zip of two configs and serves it through a ContextWrapper's
 * AssetManager, so the loader sees files the app does not ship.
 */
package com.melralin.snappic.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TextFrameLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsShippedFrameConfig() {
        TextFrameItem item = TextFrameSource.getInstance(context).get(2);
        // loadConfig fills the item passed in and returns it, not a new object.
        assertSame(item, TextFrameLoader.loadConfig(item, context));
        assertEquals(720, item.getWidth());
        assertEquals(200, item.getHeight());
        assertEquals(80, item.getStartY());
    }

    @Test
    public void rejectsConfigWithoutStartY() throws Exception {
        File apk = File.createTempFile("frames", ".apk");
        // An AssetManager given an archive path reads the entries under assets/, so both configs
        // are written there.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/ok.json"));
            // The line break inside ok.json checks that a config spread over several lines still
            // parses.
            zip.write("{\"typeId\":\"a\",\"width\":720,\n\"height\":100,\"startY\":10}".getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("assets/bad.json"));
            zip.write("{\"typeId\":\"a\",\"width\":720,\"height\":100}".getBytes("UTF-8"));
        }
        // AssetManager has no public way to add an archive, so its no-arg constructor and
        // addAssetPath are reached by reflection.
        AssetManager assets = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getAbsolutePath());
        Context withFiles = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        TextFrameItem ok = new TextFrameItem();
        ok.setConfigPath("ok.json");
        assertSame(ok, TextFrameLoader.loadConfig(ok, withFiles));
        assertEquals(10, ok.getStartY());

        TextFrameItem bad = new TextFrameItem();
        bad.setConfigPath("bad.json");
        assertNull(TextFrameLoader.loadConfig(bad, withFiles));
        // Without startY the loader returns null and leaves the item unfilled: height stays 0
        // although the file gives 100.
        assertEquals(0, bad.getHeight());
    }
}
