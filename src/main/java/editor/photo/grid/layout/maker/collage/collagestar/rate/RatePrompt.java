/*
 * Decides on each call whether to show a rating dialog, counting calls in the private "rate"
 * preferences. show bumps and saves the counter first, then either returns or builds the dialog; a
 * Rate tap records "rated" and hands off to openStore, which tries the store app's link before the
 * web page.
 */
package editor.photo.grid.layout.maker.collage.collagestar.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import editor.photo.grid.layout.maker.collage.collagestar.R;

/**
 * Asks the user to rate the app on every third start until they choose Rate; forced, it asks now.
 */
public class RatePrompt {

    /**
     * Asking happens when the count is a multiple of this, so on calls 3, 6, 9 and so on.
     */
    private static final int STARTS = 3;

    public void show(Activity activity, boolean force) {
        SharedPreferences prefs = activity.getSharedPreferences("rate", Context.MODE_PRIVATE);
        // The count goes up on every call, forced or not, and is saved before deciding, so a
        // forced call also moves the cycle on.
        int starts = prefs.getInt("starts", 0) + 1;
        prefs.edit().putInt("starts", starts).apply();
        // force skips both the rated flag and the count test.
        if (!force && (prefs.getBoolean("rated", false) || starts % STARTS != 0)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // The flag is stored as soon as Rate is tapped, so later unforced calls return
                    // early; Later stores nothing and the counting goes on.
                    prefs.edit().putBoolean("rated", true).apply();
                    openStore(activity);
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }

    private void openStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // Reached only when no app handles the market: link, in which case the same package id
            // is opened as a web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
