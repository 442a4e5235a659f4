/*
 * Builds the Draw panel directly and wires it to a MasicView whose 100x100 layer is laid out at
 * 200x200, so a touch at view point (x, y) falls on layer pixel (x/2, y/2). Each test draws with
 * the default colour, the eraser, a mosaic or an emoji, then reads the layer bitmap. Undo/redo
 * selection, cancel, the hidden state and the emoji tab's one-time point are checked as well.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.melralin.libfuncview.masicview.MasicEmojiManager;
import com.melralin.libfuncview.masicview.MasicImageManager;
import com.melralin.libfuncview.masicview.MasicView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.PreferenceUtil;

/** The Draw panel painting on a MasicView over a 100x100 photo shown at 200x200. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleCanvasBottomViewTest {

    private ContextThemeWrapper context;
    private SingleCanvasBottomView panel;
    private MasicView masicView;
    private View undo, redo;
    private Bitmap photo;

    @Before
    public void setUp() {
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A gradient where pixel (x, y) is rgb(2x, 2y, 128). Pixel (50, 50) is (100, 100, 128) and
        // pixel (51, 50) has red 102, so neighbouring pixels always differ.
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, Color.rgb(x * 2, y * 2, 128));
            }
        }
        masicView = new MasicView(context);
        // The layer starts fully transparent, so alpha 0 means a pixel was never painted or has
        // been cleared.
        masicView.initBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Laying the view out at 200x200 over a 100x100 layer gives a scale of two between view
        // and layer.
        masicView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        masicView.layout(0, 0, 200, 200);
        undo = new View(context);
        redo = new View(context);
        // As the single editor builds it (SnapPicMain2Activity.initCanvasBottomView).
        panel = new SingleCanvasBottomView(context);
        panel.setBitmap(photo);
        panel.setMosaicView(masicView);
        panel.setUndoRedoViews(undo, redo);
        // Setters first, then init() and show(). The hidden-panel test shows that strokes do
        // nothing while the panel is hidden.
        panel.init();
        panel.show();
    }

    /** A stroke across the middle of the view, layer row 50 from x 20 to 80. */
    private void stroke() {
        // View x 40 to 160 at view y 100 maps to layer x 20 to 80 on row 50. Event times rise from
        // 0 to 30.
        masicView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 100, 0));
        masicView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        masicView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 160, 100, 0));
        masicView.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 160, 100, 0));
    }

    private int layerPixel(int x, int y) {
        return masicView.getImageBitmap().getPixel(x, y);
    }

    @Test
    public void colourStrokePaintsTheLayerAlongThePath() {
        stroke();
        // The default colour paints black along the stroke. Row 10, far from the stroke, stays
        // transparent.
        assertEquals(Color.BLACK, layerPixel(30, 50));
        assertEquals(Color.BLACK, layerPixel(70, 50));
        assertEquals(0, Color.alpha(layerPixel(50, 10)));
    }

    @Test
    public void undoRestoresTheLayerAndRedoReappliesIt() {
        stroke();
        assertTrue(undo.isSelected());
        // Undo brings back the transparent layer and selects redo. Redo paints the stroke again,
        // selects undo and clears redo's selection.
        undo.performClick();
        assertEquals(0, Color.alpha(layerPixel(50, 50)));
        assertTrue(redo.isSelected());
        redo.performClick();
        assertEquals(Color.BLACK, layerPixel(50, 50));
        assertTrue(!redo.isSelected() && undo.isSelected());
    }

    @Test
    public void eraserClearsPaintedPixels() {
        stroke();
        panel.findViewById(R.id.eraser).performClick();
        // An eraser tap at view (100, 100) clears layer (50, 50). Layer (25, 50), lying under the
        // earlier stroke, stays black.
        masicView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        masicView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(0, Color.alpha(layerPixel(50, 50)));
        assertEquals(Color.BLACK, layerPixel(25, 50));
    }

    @Test
    public void mosaicPixelatesThePhotoUnderTheStroke() {
        // The first mosaic entry makes the stroke show a pixelated copy of the photo.
        panel.onItemClick(new MasicImageManager(context).getResList().get(0));
        stroke();
        int pixel = layerPixel(50, 50);
        assertEquals(255, Color.alpha(pixel));
        // One block of the pixelated photo covers two photo pixels that differ.
        assertNotEquals(photo.getPixel(50, 50), photo.getPixel(51, 50));
        assertEquals(pixel, layerPixel(51, 50));
        // Neighbours 50 and 51 share one block colour. Its red and green are close to 100, the
        // photo's value near (50, 50).
        assertTrue(Math.abs(Color.red(pixel) - 100) <= 4 && Math.abs(Color.green(pixel) - 100) <= 4);
        assertEquals(0, Color.alpha(layerPixel(50, 10)));
    }

    @Test
    public void emojiStampsTheItemAlongThePath() {
        panel.onItemClick(new MasicEmojiManager(context).getResList().get(0));
        stroke();
        // With the first emoji, the stroke's start point at layer x 20 takes the stamped colour
        // rgb(255, 200, 0).
        assertEquals(Color.rgb(255, 200, 0), layerPixel(20, 50));
        assertEquals(0, Color.alpha(layerPixel(50, 10)));
    }

    @Test
    public void cancelClearsTheLayer() {
        stroke();
        // Cancel clears the layer and deselects undo.
        panel.onCancel();
        assertEquals(0, Color.alpha(layerPixel(50, 50)));
        assertTrue(!undo.isSelected());
    }

    @Test
    public void hiddenPanelLeavesTheLayerUntouched() {
        panel.hide();
        stroke();
        assertEquals(0, Color.alpha(layerPixel(50, 50)));
    }

    @Test
    public void openingTheEmojiTabHidesItsPointForGood() {
        TabLayout tabs = panel.findViewById(R.id.bottom_view_action);
        // Tab 1 carries a point view that starts visible.
        View point = tabs.getTabAt(1).getCustomView().findViewById(R.id.point);
        assertEquals(View.VISIBLE, point.getVisibility());
        // Selecting the tab hides the point and saves "false" under the "EmojiPoint" preference,
        // so it stays hidden later.
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, point.getVisibility());
        assertEquals("false", PreferenceUtil.getValue(context, "EmojiPoint", "show"));
    }
}
