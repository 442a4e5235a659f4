/*
 * Builds collage layouts with CollageLayoutBuilder for photo counts 1 to 15 and checks their
 * cells, spacing, thumbnails and single-photo aspect. The builder is made either with a count
 * alone or with a count plus a photo width and height; fillBitmaps then draws the given photos
 * into each layout's thumbnail. Thumbnails are checked by sampling pixels for the reddish colour
 * the test photos are filled with.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

/** Layouts for every photo count, and their thumbnails. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageLayoutBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyPhotoCountGetsLayoutsWithOneCellPerPhoto() {
        // Each count from 1 to 15 must give at least one layout, and every layout must have
        // exactly as many cells as there are photos.
        for (int count = 1; count <= 15; count++) {
            CollageLayoutBuilder builder = new CollageLayoutBuilder(context, count);
            assertFalse("no layouts for " + count, builder.getLayouts().isEmpty());
            for (CollageProject layout : builder.getLayouts()) {
                assertEquals(layout.getName() + " cells", count, layout.getItems().size());
            }
        }
    }

    @Test
    public void everyFivePhotoLayoutKeepsTheSevenDpSpacing() {
        // The expected 7 dp is converted with the same ScreenUtils helper, so the gap and margin
        // checks hold at any screen density.
        int spacing = ScreenUtils.dpToPx(context, 7);
        for (CollageProject layout : new CollageLayoutBuilder(context, 5).getLayouts()) {
            assertEquals(layout.getName(), spacing, layout.getGap());
            assertEquals(layout.getName(), spacing, layout.getMargin());
        }
    }

    @Test
    public void thumbnailsShowThePhotosInTheirCells() {
        for (int count : new int[]{1, 2, 4, 5, 9, 15}) {
            List<Bitmap> photos = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                // Every photo has strong red and low blue (red 200, blue 30), with green rising by
                // 15 per photo, up to 10 + 14 * 15 = 220 for the fifteenth, so countRedPixels
                // matches every photo.
                photo.eraseColor(Color.rgb(200, 10 + i * 15, 30));
                photos.add(photo);
            }
            // A 400 by 300 photo size is passed in, and the thumbnails are expected to be 300
            // pixels wide whatever the count.
            CollageLayoutBuilder builder = new CollageLayoutBuilder(context, count, 400, 300);
            builder.fillBitmaps(photos);
            for (CollageProject layout : builder.getLayouts()) {
                Bitmap thumbnail = layout.getThumbnail();
                assertNotNull(thumbnail);
                assertEquals(300, thumbnail.getWidth());
                // More than 300 sampled matches, at one sample per four pixels, means roughly 1200
                // pixels of photo show in the thumbnail.
                assertTrue(layout.getName() + " shows no photo", countRedPixels(thumbnail) > 300);
            }
        }
    }

    @Test
    public void singlePhotoLayoutKeepsThePhotoAspect() {
        // A 400 by 200 photo must give a cell with a 2:1 aspect; when no size is given, the single
        // cell is square.
        CollageProject wide = new CollageLayoutBuilder(context, 1, 400, 200).getLayout(0);
        android.graphics.Rect rect = wide.getItems().get(0).getRect(0);
        assertEquals(2f, rect.width() / (float) rect.height(), 0.01f);
        CollageProject unknown = new CollageLayoutBuilder(context, 1).getLayout(0);
        rect = unknown.getItems().get(0).getRect(0);
        assertEquals(rect.width(), rect.height());
    }

    /**
     * Samples every second row and column, a quarter of the pixels, and counts those with red
     * above 150 and blue below 80.
     */
    private static int countRedPixels(Bitmap bitmap) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int c = bitmap.getPixel(x, y);
                if (Color.red(c) > 150 && Color.blue(c) < 80) {
                    n++;
                }
            }
        }
        return n;
    }
}
