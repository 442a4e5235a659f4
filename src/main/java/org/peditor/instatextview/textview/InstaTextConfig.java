/*
 * Builds the shared typeface list once, on first use, and hands the same list to every caller.
 * List order is the order of the editor's buttons, and index 0 is the default for new texts.
 */
package org.peditor.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/** Shared set-up of the text tools: the typefaces the text editor offers. */
public class InstaTextConfig {

    private static List<Typeface> tfList;

    /**
     * Only builds the list ahead of time; the context is not used.
     */
    public static void init(Context context) {
        getTfList();
    }

    /**
     * Synchronized so two first callers cannot each build a list.
     */
    static synchronized List<Typeface> getTfList() {
        if (tfList == null) {
            tfList = new ArrayList<>();
            tfList.add(Typeface.DEFAULT);
            tfList.add(Typeface.DEFAULT_BOLD);
            tfList.add(Typeface.SERIF);
            tfList.add(Typeface.MONOSPACE);
            tfList.add(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
        }
        return tfList;
    }
}
