/*
 * Tests three base pieces: named message channels, the permission result handler, and the bottom
 * view's back key. Channels are looked up by name; the test registers through MessageBus and posts
 * through EventBus, expecting both to reach the same channel. The permission test feeds results
 * straight into onRequestPermissionsResult instead of showing a dialog.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.EventBus;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.MessageBus;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BottomView;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Test
    public void busDeliversOnItsOwnChannelOnly() {
        List<Object> named = new ArrayList<>();
        List<Object> other = new ArrayList<>();
        // The listener is kept in a variable because each evaluation of a method reference makes a
        // new object. unregister needs the same instance that was registered.
        EventBus.MessageListener namedListener = named::add;
        MessageBus.get("StickerStoreDetailActivityBack").register(namedListener);
        EventBus.getDefault().register(other::add);

        EventBus.get("StickerStoreDetailActivityBack").post("group");
        assertEquals(List.of("group"), named);
        // A post to a named channel does not reach the default channel.
        assertTrue(other.isEmpty());

        MessageBus.get("StickerStoreDetailActivityBack").unregister(namedListener);
        EventBus.get("StickerStoreDetailActivityBack").post("again");
        // After unregistering, the second post reaches nothing, so the list keeps one entry.
        assertEquals(1, named.size());
    }

    @Test
    public void grantedListenerHearsOnlyAFullGrantOfItsCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionRequester requester = new PermissionRequester(activity);
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        requester.setPermissions(permissions, 999);
        List<Integer> granted = new ArrayList<>();
        requester.setOnGrantedListener(granted::add);
        int ok = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;

        // A partial grant, a grant under another request code, and an empty result, which Android
        // gives for a cancelled request, must all be ignored.
        requester.onRequestPermissionsResult(999, permissions, new int[]{ok, denied});
        requester.onRequestPermissionsResult(998, permissions, new int[]{ok, ok});
        requester.onRequestPermissionsResult(999, permissions, new int[0]);
        assertTrue(granted.isEmpty());
        assertFalse(requester.hasPermissions());

        requester.onRequestPermissionsResult(999, permissions, new int[]{ok, ok});
        // Only a result under the set code in which every entry is granted reaches the listener,
        // and the listener receives that code.
        assertEquals(List.of(999), granted);
    }

    @Test
    public void bottomViewClosesOnBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomView bottomView = new BottomView(activity);
        List<String> closed = new ArrayList<>();
        bottomView.setOnBottomViewCloseListener(() -> closed.add("closed"));
        bottomView.show();

        // While shown, back is consumed: the view hides and the close listener runs once.
        assertTrue(bottomView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, bottomView.getVisibility());
        assertEquals(1, closed.size());
        // Once the view is hidden, back is no longer consumed and falls through to the activity.
        assertFalse(bottomView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }
}
