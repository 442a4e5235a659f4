/*
 * Checks the app's own entry points. The running Application must be the manifest's class with its
 * static context set. The single launcher activity is found by an intent query rather than by
 * name, then built and drawn. Rendering the decor view into a file proves the first screen
 * inflates and draws without throwing.
 */
package editor.photo.grid.layout.maker.collage.collagestar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.application.CollageStarApplication;

/**
 * The start: the manifest's Application, then its MAIN/LAUNCHER activity, whose screen is drawn
 * and saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsTheLauncherActivityAndSavesItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CollageStarApplication);
        assertTrue(CollageStarApplication.getAppContext() != null);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one activity of this package may answer the launcher intent.
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        // The intent gets the found class as its component, so the activity receives the same
        // intent it would get at launch.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                launcher.setClassName(app, name)).setup().get();

        View screen = activity.getWindow().getDecorView();
        // The decor view has a size only after setup() has run layout. A zero size would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
