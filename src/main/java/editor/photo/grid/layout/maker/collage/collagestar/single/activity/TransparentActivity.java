/*
 * Shows a transparent layout that closes itself after three seconds and cannot be dismissed with
 * Back.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class TransparentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transparent);
        findViewById(R.id.rootView).setOnClickListener(view -> {
            onRootClick(view);
        });

        // Finishes on the UI thread after the delay, without blocking it.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 3000);
    }

    private static void onRootClick(View view) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
