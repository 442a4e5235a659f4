package com.melralin.libfuncview.bodyshaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melralin.libfuncview.res.BarViewControlListener;

import editor.photo.grid.layout.maker.collage.collagestar.R;

/**
 * Bust editor: a tap on the picture chooses the centre and the seek bar swells the round area
 * around it. Confirm hands the reshaped bitmap to the listener.
 */
public class BreastShaperView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    private static final float MAX_AMOUNT = 0.5f;
    /**
     * Radius of the swollen area, as a fraction of the picture's shorter side.
     */
    private static final float RADIUS = 0.2f;

    private final Bitmap sourceBitmap;
    private final ImageView imageView;
    private BarViewControlListener barListener;
    private float amount = 0f;
    private float centerX = 0.5f;
    private float centerY = 0.4f;

    public BreastShaperView(Context context, Bitmap bitmap) {
        super(context);
        sourceBitmap = bitmap;
        LayoutInflater.from(context).inflate(R.layout.view_bar_bodywarp, this, true);
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.body_breast_title);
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
                barListener.onOk(swell(sourceBitmap, centerX, centerY, amount));
            }
        });
        imageView.setOnTouchListener((v, event) -> onImageTouch(event));
    }

    public void setBarViewControlListener(BarViewControlListener listener) {
        barListener = listener;
    }

    private boolean onImageTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && imageView.getDrawable() != null) {
            RectF rect = new RectF(0, 0, imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight());
            imageView.getImageMatrix().mapRect(rect);
            if (rect.width() > 0 && rect.height() > 0) {
                centerX = Math.max(0f, Math.min(1f, (event.getX() - rect.left) / rect.width()));
                centerY = Math.max(0f, Math.min(1f, (event.getY() - rect.top) / rect.height()));
                imageView.setImageBitmap(swell(sourceBitmap, centerX, centerY, amount));
            }
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        amount = progress / 100f * MAX_AMOUNT;
        imageView.setImageBitmap(swell(sourceBitmap, centerX, centerY, amount));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Inside the circle a pixel at distance r shows the source at r (1 - amount (1 - (r/R)^2)):
     * the centre is magnified by 1 / (1 - amount), the rim stays put.
     */
    static Bitmap swell(Bitmap src, float cx, float cy, float amount) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] in = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        int[] out = in.clone();
        float radius = Math.min(w, h) * RADIUS;
        float centerX = cx * w;
        float centerY = cy * h;
        int left = Math.max(0, (int) (centerX - radius));
        int right = Math.min(w - 1, (int) (centerX + radius));
        int top = Math.max(0, (int) (centerY - radius));
        int bottom = Math.min(h - 1, (int) (centerY + radius));
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                float dx = x - centerX;
                float dy = y - centerY;
                float r = (float) Math.sqrt(dx * dx + dy * dy) / radius;
                if (r < 1f) {
                    float f = 1f - amount * (1f - r * r);
                    int sx = Math.max(0, Math.min(w - 1, (int) (centerX + dx * f)));
                    int sy = Math.max(0, Math.min(h - 1, (int) (centerY + dy * f)));
                    out[y * w + x] = in[sy * w + sx];
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
