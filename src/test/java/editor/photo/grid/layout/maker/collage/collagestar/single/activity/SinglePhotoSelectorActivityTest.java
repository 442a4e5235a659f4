/*
 * Checks that picking an image in the single-photo selector starts the editor chosen by the
 * "function" extra, passing the picked image's MediaStore URI. It finishes the selector too.
 * PhotoChooseActivityTest.FakeMediaStore supplies the images as the MediaStore provider.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.PhotoChooseActivityTest;

/** The single-photo selector over a faked MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class SinglePhotoSelectorActivityTest {

    @Test
    public void function1PickOpensTheSingleEditorWithTheUri() {
        // Function 1 leads to SingleActivity. Grid position 0 holds the image with id 1.
        Intent started = pick(1, 0);
        assertEquals(SingleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), started.getParcelableExtra("uri"));
    }

    @Test
    public void function5PickOpensTheBodyEditorWithTheUri() {
        // Function 5 leads to BodyActivity. Grid position 1 holds the image with id 2.
        Intent started = pick(5, 1);
        assertEquals(BodyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"), started.getParcelableExtra("uri"));
    }

    /** The grid holds every folder's images, newest first; the selector finishes after a pick. */
    private static Intent pick(int function, int position) {
        // The fake provider is registered before the selector is built, so the selector's first
        // query already reaches it.
        Robolectric.setupContentProvider(PhotoChooseActivityTest.FakeMediaStore.class, MediaStore.AUTHORITY);
        SinglePhotoSelectorActivity selector = Robolectric.buildActivity(SinglePhotoSelectorActivity.class,
                new Intent().putExtra("function", function)).setup().get();
        GridView grid = selector.findViewById(R.id.selector_grid);
        // The grid is filled later, so the test waits for the four images the fake store provides.
        PhotoChooseActivityTest.waitFor(() -> grid.getCount() == 4);

        // Clicks through the grid's listener with a freshly made item view, using the position as
        // the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        assertTrue(selector.isFinishing());
        return shadowOf(selector).getNextStartedActivity();
    }
}
