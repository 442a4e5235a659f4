/*
 * Static helpers for the editor tests. They write a bitmap as a PNG an editor can open, force a
 * view through detach and attach, and find a view by type or by shown text. Both finders walk the
 * tree depth first and return the first match in child order, or null when nothing matches.
 */
package editor.photo.grid.layout.maker.collage.collagestar;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shared by the editor tests: photo files for an editor to open, views found in a tree. */
public final class EditorTestHelper {

    /** Writes the bitmap as a PNG under this name in the app's cache folder. */
    public static File savePng(Bitmap bitmap, String name) throws IOException {
        // All files go into one folder, so a second call with the same name overwrites the first.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Takes the view out of its parent and puts it back at the same place, detaching and attaching it. */
    public static void reattach(View view) {
        // The view must have a ViewGroup parent; without one, the cast or the next call throws.
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        // Putting it back at its old index keeps its drawing order and its place among its
        // siblings.
        parent.addView(view, index);
    }

    /** The first view of this type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The root itself is checked first, so it is returned when it already has the type.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first TextView in the tree showing this text, depth first. */
    public static View findText(View view, String text) {
        // contentEquals compares characters only, so a spanned text still matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
