/*
 * A JUnit rule that serves the files under stubs/contentserver/packs from a ContentServer for each
 * test. It publishes the server's address through the ContentHost system property and removes it
 * afterwards. Tests can stop and restart the server mid-test, and await pumps the Robolectric main
 * looper while waiting on asynchronous work.
 */
package contentserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import editor.photo.grid.layout.maker.collage.collagestar.model.ContentHost;

/** Starts the content server stand-in on a free port for each test and points the ContentHost setting at it. */
public class ContentServerRule extends ExternalResource {
    private ContentServer server;

    @Override
    protected void before() throws Throwable {
        start();
    }

    /** Starts a server (a new one after stop) and points the setting at its port. */
    public void start() throws Exception {
        // Port 0 lets the server pick a free port. start() returns the one it bound, and that
        // becomes the address.
        server = new ContentServer(new File("stubs/contentserver/packs"), 0);
        System.setProperty(ContentHost.PROPERTY, "http://127.0.0.1:" + server.start());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ContentHost.PROPERTY);
    }

    /**
     * Unlike after(), this leaves the property set. A test can take the server away and later call
     * start() for a new one on another port.
     */
    public void stop() {
        server.stop();
    }

    /** Runs the main looper (its clock too) until the condition holds, for at most 15 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // Each pass advances the looper clock 50 ms so delayed posts run, then sleeps so
        // background threads can progress. After 15 s the loop ends and the final assert fails
        // instead of waiting longer.
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(condition.call());
    }
}
