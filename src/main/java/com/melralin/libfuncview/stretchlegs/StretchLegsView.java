package com.melralin.libfuncview.stretchlegs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
 * Taller editor: two lines on the picture choose a horizontal band (a touch moves the nearer
 * line), and the seek bar stretches that band up to one and a half times its height. Confirm
 * hands the taller bitmap to the listener.
 */
public class StretchLegsView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    private static final float MAX_AMOUNT = 0.5f;

    private final Bitmap sourceBitmap;
    private final ImageView imageView;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarViewControlListener barListener;
    private float amount = 0f;
    /**
     * The band, as fractions of the source height.
     */
    private float bandTop = 0.5f;
    private float bandBottom = 0.9f;

    public StretchLegsView(Context context, Bitmap bitmap) {
        super(context);
        sourceBitmap = bitmap;
        setWillNotDraw(false);
        LayoutInflater.from(context).inflate(R.layout.view_bar_bodywarp, this, true);
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.body_taller_title);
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
                barListener.onOk(stretch(sourceBitmap, bandTop, bandBottom, amount));
            }
        });
        imageView.setOnTouchListener((v, event) -> onImageTouch(event));
        linePaint.setColor(Color.CYAN);
        linePaint.setStrokeWidth(3f);
    }

    public void setBarViewControlListener(BarViewControlListener listener) {
        barListener = listener;
    }

    /**
     * Where the shown bitmap lies in the image view.
     */
    private RectF shownRect() {
        RectF rect = new RectF(0, 0, imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight());
        imageView.getImageMatrix().mapRect(rect);
        rect.offset(imageView.getLeft(), imageView.getTop());
        return rect;
    }

    private boolean onImageTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RectF rect = shownRect();
            if (rect.height() > 0) {
                // The touch is read against the shown (stretched) picture, then taken back to the
                // source's height.
                float shown = (event.getY() + imageView.getTop() - rect.top) / rect.height();
                float y = Math.max(0f, Math.min(1f, toSource(shown)));
                if (Math.abs(y - bandTop) < Math.abs(y - bandBottom)) {
                    bandTop = Math.min(y, bandBottom);
                } else {
                    bandBottom = Math.max(y, bandTop);
                }
                imageView.setImageBitmap(stretch(sourceBitmap, bandTop, bandBottom, amount));
                invalidate();
            }
        }
        return true;
    }

    /**
     * A fraction of the stretched height taken to the same point as a fraction of the source.
     */
    private float toSource(float shown) {
        float total = 1f + (bandBottom - bandTop) * amount;
        float y = shown * total;
        if (y <= bandTop) {
            return y;
        }
        float stretchedBottom = bandTop + (bandBottom - bandTop) * (1f + amount);
        if (y <= stretchedBottom) {
            return bandTop + (y - bandTop) / (1f + amount);
        }
        return y - (bandBottom - bandTop) * amount;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (imageView.getDrawable() == null) {
            return;
        }
        RectF rect = shownRect();
        float total = 1f + (bandBottom - bandTop) * amount;
        float top = rect.top + rect.height() * bandTop / total;
        float bottom = rect.top + rect.height() * (bandTop + (bandBottom - bandTop) * (1f + amount)) / total;
        canvas.drawLine(rect.left, top, rect.right, top, linePaint);
        canvas.drawLine(rect.left, bottom, rect.right, bottom, linePaint);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        amount = progress / 100f * MAX_AMOUNT;
        imageView.setImageBitmap(stretch(sourceBitmap, bandTop, bandBottom, amount));
        invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Rows between top and bottom (fractions of the height) are drawn 1 + amount times as tall;
     * the rows above and below are copied as they are, so the result is taller by that much.
     */
    static Bitmap stretch(Bitmap src, float top, float bottom, float amount) {
        int w = src.getWidth();
        int h = src.getHeight();
        int bandTop = (int) (top * h);
        int bandBottom = (int) (bottom * h);
        int extra = Math.round((bandBottom - bandTop) * amount);
        int outH = h + extra;
        int[] in = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        int[] out = new int[w * outH];
        for (int y = 0; y < outH; y++) {
            int sy;
            if (y < bandTop) {
                sy = y;
            } else if (y < bandBottom + extra) {
                sy = bandTop + (int) ((y - bandTop) / (1f + amount));
            } else {
                sy = y - extra;
            }
            System.arraycopy(in, Math.min(h - 1, sy) * w, out, y * w, w);
        }
        Bitmap result = Bitmap.createBitmap(w, outH, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, outH);
        return result;
    }
}
