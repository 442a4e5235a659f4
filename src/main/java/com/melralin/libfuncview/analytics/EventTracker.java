/*
 * Logs at info level under the tag EventTracker; category "edit" and event "save" give the line
 * "edit: save".
 */
package com.melralin.libfuncview.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Analytics hook: logs each event with its category.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    public static void trackEvent(Context context, String category, String event) {
        Log.i(TAG, category + ": " + event);
    }
}
