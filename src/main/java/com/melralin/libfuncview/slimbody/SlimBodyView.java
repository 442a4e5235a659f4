package com.melralin.libfuncview.slimbody;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melralin.libfuncview.res.BarViewControlListener;

import editor.photo.grid.layout.maker.collage.collagestar.R;

/**
 * Slim editor: the seek bar narrows the middle of the picture across its width (the sides are
 * widened to keep the size). Confirm hands the narrowed bitmap to the listener.
 */
public class SlimBodyView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * Strength at progress 100: the centre column then takes 1.5 source columns per pixel.
     */
    private static final float MAX_AMOUNT = 0.5f;

    private final Bitmap sourceBitmap;
    private final ImageView imageView;
    private BarViewControlListener barListener;
    private float amount = 0f;

    public SlimBodyView(Context context, Bitmap bitmap) {
        super(context);
        sourceBitmap = bitmap;
        LayoutInflater.from(context).inflate(R.layout.view_bar_bodywarp, this, true);
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.body_slim_title);
        imageView = findViewById(R.id.img_show);
        imageView.setImageBitmap(bitmap);
        ((SeekBar) findViewById(R.id.seekbar_amount)).setOnSeekBarChangeListener(this);
        findViewById(R.id.ly_cancel).setOnClickListener(v -> {
            if (barListener != null) {
                barListener.onCancel();
            }
        });
        findViewById(R.id.ly_confirm).setOnClickListener(v -> {
            if (barListener != null) {
                barListener.onOk(slim(sourceBitmap, amount));
            }
        });
    }

    public void setBarViewControlListener(BarViewControlListener listener) {
        barListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        amount = progress / 100f * MAX_AMOUNT;
        imageView.setImageBitmap(slim(sourceBitmap, amount));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Output column u (0..1) shows source column u - k sin(2 pi u) / (2 pi): the edges stay put,
     * the middle is squeezed by 1 + k and the sides stretched by 1 - k.
     */
    static Bitmap slim(Bitmap src, float k) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] in = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        int[] columns = new int[w];
        for (int x = 0; x < w; x++) {
            double u = (x + 0.5) / w;
            double s = u - k * Math.sin(2 * Math.PI * u) / (2 * Math.PI);
            columns[x] = Math.max(0, Math.min(w - 1, (int) (s * w)));
        }
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                out[row + x] = in[row + columns[x]];
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
