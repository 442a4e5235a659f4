/*
 * Shows a scaled preview of a saved picture and sends it through a chooser. The preview is loaded
 * from the path extra, while the share button sends the separate URI string extra, so callers must
 * supply both.
 */
package editor.photo.grid.layout.maker.collage.collagestar.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.BaseActivity;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;

/**
 * Shows a saved picture (extras keyShareBmp, keyShareBmpWidth, keyShareBmpPath) and shares it
 * through Android's share sheet.
 */
public class CSShareActivity extends BaseActivity {

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_share_activity);
        String uri = getIntent().getStringExtra("keyShareBmp");
        String path = getIntent().getStringExtra("keyShareBmpPath");
        int size = getIntent().getIntExtra("keyShareBmpWidth", 0);
        // The width extra is the target size, at most 960: 0 or a missing extra gives 960, 600
        // gives 600 and 2048 gives 960.
        bitmap = BitmapUtils.scaleBitmap(BitmapUtils.loadBitmap(this, path), Math.min(size > 0 ? size : 960, 960));
        ((ImageView) findViewById(R.id.img_share)).setImageBitmap(bitmap);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_share).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            // Lets the chosen app read a content URI it would otherwise have no permission for.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, getString(R.string.share)));
        });
    }
}
