package editor.photo.grid.layout.maker.collage.collagestar;

import static org.junit.Assert.assertTrue;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import editor.photo.grid.layout.maker.collage.collagestar.application.CollageStarApplication;

/** The start: the manifest's Application under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CollageStarApplication);
        assertTrue(CollageStarApplication.getAppContext() != null);
    }
}
