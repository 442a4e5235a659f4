/*
 * Derives a decode size limit from the screen's pixel size and a quality level.
 */
package com.melralin.snappic.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Decode limits of the editors.
 */
public class Utils {

    /**
     * Longest side, in pixels, an editor decodes its photo to: "high" twice the screen's longer
     * side, "low" half of it, anything else ("middle") the longer side itself, never below 480.
     */
    public static int getMaxImageSize(Context context, String level) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int side = Math.max(dm.widthPixels, dm.heightPixels);
        // Because the literal comes first in equals, a null level counts as middle.
        if ("high".equals(level)) {
            side *= 2;
        } else if ("low".equals(level)) {
            side /= 2;
        }
        // For example, a 480x800 screen at low gives 400, which is raised to 480; a 1080x2340
        // screen at high gives 4680.
        return Math.max(side, 480);
    }
}
