/*
 * Checks TemplateView, the collage grid, with three solid-colour photos placed into the first
 * three-photo layout at 300 by 300 pixels. setUp supplies the template, the photos and a listener
 * that records selection events, then forces measure and layout so the cells have bounds. Tests
 * find cells as the ImageViewTouch children, in child order, and drive them with synthetic taps
 * sent to the parent. Native graphics mode makes bitmaps really draw, so pixel reads from
 * getResultBitmap reflect the actual rendering.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import editor.photo.grid.layout.maker.collage.collagestar.collage.imagezoom.ImageViewTouch;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.CollageLayoutBuilder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateViewTest {
    private TemplateView view;
    /**
     * Selection callbacks are appended in the order they fire, so a test can assert the whole
     * sequence.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new TemplateView(activity);
        activity.setContentView(view);
        List<Bitmap> photos = Arrays.asList(solid(Color.RED), solid(Color.GREEN), solid(Color.BLUE));
        // Takes the first layout CollageLayoutBuilder offers for three photos and fits it to 300
        // by 300.
        view.setTemplate(new CollageLayoutBuilder(activity, 3).getLayouts().get(0), 300, 300);
        view.setBitmapList(photos);
        view.setBitmaps(photos, true);
        view.setSinglePhotoListener(new TemplateView.OnSinglePhotoListener() {
            @Override
            public void onPhotoSelected() {
                events.add("selected");
            }

            @Override
            public void onPhotoUnselected() {
                events.add("unselected");
            }
        });
        relayout();
    }

    /**
     * A 40 by 30 landscape bitmap filled with one colour, so any pixel read shows which photo is
     * visible. Its width-to-height ratio decides which moves are possible in the limits test.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private void relayout() {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }

    /**
     * The index counts only ImageViewTouch children, so other child views between the cells do not
     * shift it.
     */
    private ImageViewTouch cell(int index) {
        List<ImageViewTouch> cells = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof ImageViewTouch) {
                cells.add((ImageViewTouch) view.getChildAt(i));
            }
        }
        return cells.get(index);
    }

    /**
     * Taps the centre of the cell in parent coordinates and dispatches to the TemplateView, so the
     * view does its own hit testing. Idling 600 ms of looper time runs any callback posted with a
     * delay before the test asserts.
     */
    private void tap(ImageViewTouch cell) {
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aSecondTapOnTheSelectedCellUnselectsIt() {
        tap(cell(0));
        tap(cell(0));
        assertEquals(Arrays.asList("selected", "unselected"), events);
        // With nothing selected after the second tap, there is no photo to move, so moveUp reports
        // false.
        assertFalse(view.moveUp());
    }

    @Test
    public void zoomAndMovesStopAtTheirLimits() {
        tap(cell(1));
        // The wide cell is filled by the photo's width, so only vertical room is left.
        assertFalse(view.moveLeft());
        // The photo starts at its smallest scale for the cell, so it cannot zoom out further.
        assertFalse(view.zoomOut());
        int steps = 0;
        // The 1000-step cap keeps a move that never stops from hanging the test; the assert then
        // requires that the moves did stop at a limit.
        while (view.moveUp() && steps < 1000) {
            steps++;
        }
        assertTrue(steps > 0 && steps < 1000);
        // Once the top limit is reached, moving back down is allowed again.
        assertTrue(view.moveDown());
        steps = 0;
        while (view.zoomIn() && steps < 1000) {
            steps++;
        }
        assertTrue(steps > 0 && steps < 1000);
        // Zooming in makes the photo wider than the cell, so horizontal room appears and moveLeft
        // succeeds.
        assertTrue(view.moveLeft());
    }

    @Test
    public void bordersAndRadiusShowTheBackgroundAroundTheCells() {
        // With no border and no radius, pixel (8, 8) near the top-left corner falls inside the
        // first, red cell.
        int corner = view.getResultBitmap(300).getPixel(8, 8);
        assertEquals(Color.RED, corner);
        // A radius of 100 rounds the cell corners, so (8, 8) now falls outside the cell and shows
        // the background.
        view.setRadius(100);
        assertNotEquals(Color.RED, view.getResultBitmap(300).getPixel(8, 8));
        view.setRadius(0);
        // Only the outer border changes, to 100, and the inner border is kept. relayout is needed
        // because the cell bounds move.
        view.applyLayout(1, 100, view.innerBorder);
        relayout();
        assertNotEquals(Color.RED, view.getResultBitmap(300).getPixel(8, 8));
    }

    @Test
    public void renderingACellAtTwiceItsWidthLeavesTheCellOnScreenAsItWas() {
        ImageViewTouch first = cell(0);
        Matrix shown = new Matrix(first.getImageMatrix());
        // Renders the cell off screen at double size. The red pixel shows the photo was drawn, and
        // the unchanged matrix shows that the rendering restored the matrix the cell displays.
        Bitmap rendered = first.renderToBitmap(first.getWidth() * 2, first.getHeight() * 2);
        assertEquals(Color.RED, rendered.getPixel(4, 4));
        assertEquals(shown, first.getImageMatrix());
    }
}
