/*
 * Picks one photo and opens the matching editor, chosen by the "function" intent extra (default
 * 1). Selection is handled once: 1 opens SingleActivity with the uri and two forwarded home
 * extras, 5 opens BodyActivity with the uri, and both finish the picker. Analytics sessions go to
 * MobclickAgent, and the shared SelectorCache is released on destroy.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.melralin.snappic.activity.SquarePhotoSelectorActivity;

import org.photoart.lib.cache.SelectorCache;

public class SinglePhotoSelectorActivity extends SquarePhotoSelectorActivity {

    /**
     * Set on the first selection, even a null one, so repeated taps cannot start a second editor.
     */
    private boolean navigated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        function = getIntent().getIntExtra("function", 1);
    }

    @Override
    protected void onPhotoSelected(Uri uri) {
        if (navigated) {
            return;
        }
        navigated = true;
        if (uri == null) {
            return;
        }
        // For any value other than 1 or 5 nothing opens, yet later selections stay blocked.
        if (function == 1) {
            Intent intent = new Intent(this, SingleActivity.class);
            intent.putExtra("uri", uri);
            intent.putExtra("effect_home_select", getIntent().getSerializableExtra("effect_home_select"));
            intent.putExtra("sticker_home", getIntent().getSerializableExtra("sticker_home"));
            this.startActivity(intent);
            finish();
        } else if (function == 5) {
            Intent intent = new Intent(this, BodyActivity.class);
            intent.putExtra("uri", uri);
            this.startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result closes the picker before the base class sees it.
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared selector cache once this screen is destroyed.
        SelectorCache.getInstance().release();
    }
}
