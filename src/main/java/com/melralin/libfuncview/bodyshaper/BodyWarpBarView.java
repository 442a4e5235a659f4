/*
 * Subclasses supply only warp; this base inflates the bar, turns seek bar progress into amount and
 * redraws, and calls warp again on confirm to produce the listener's result.
 */
package com.melralin.libfuncview.bodyshaper;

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
 * A body editor on the view_bar_bodywarp bar: the picture, a title, a seek bar for the strength
 * and cancel/confirm. Confirm hands the reshaped bitmap to the listener.
 */
public abstract class BodyWarpBarView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * Strength at progress 100.
     */
    private static final float MAX_AMOUNT = 0.5f;

    /**
     * Never changed; every warp starts from it, so edits do not pile up as the bar moves.
     */
    protected final Bitmap sourceBitmap;
    protected final ImageView imageView;
    private BarViewControlListener barListener;
    /**
     * Stays 0 until the bar moves, so the picture is first shown unchanged.
     */
    protected float amount = 0f;

    protected BodyWarpBarView(Context context, Bitmap bitmap, int titleRes) {
        super(context);
        sourceBitmap = bitmap;
        // attachToRoot true puts the layout inside this view, which the findViewById calls below
        // rely on.
        LayoutInflater.from(context).inflate(R.layout.view_bar_bodywarp, this, true);
        ((TextView) findViewById(R.id.txt_title)).setText(titleRes);
        imageView = findViewById(R.id.img_show);
        imageView.setImageBitmap(bitmap);
        ((SeekBar) findViewById(R.id.seekbar_amount)).setOnSeekBarChangeListener(this);
        // Without a listener, cancel and confirm do nothing.
        findViewById(R.id.ly_cancel).setOnClickListener(v -> {
            if (barListener != null) {
                barListener.onCancel();
            }
        });
        findViewById(R.id.ly_confirm).setOnClickListener(v -> {
            if (barListener != null) {
                barListener.onOk(warp());
            }
        });
    }

    /**
     * The source reshaped with the current settings.
     */
    protected abstract Bitmap warp();

    public void setBarViewControlListener(BarViewControlListener listener) {
        barListener = listener;
    }

    /**
     * Shows the reshaped picture.
     */
    protected void showWarp() {
        // Runs a full warp on every call, so each progress step recomputes the picture from the
        // source.
        imageView.setImageBitmap(warp());
        invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 40 gives 40 / 100 × 0.5 = 0.2; fromUser is ignored, so a progress set from code
        // also redraws.
        amount = progress / 100f * MAX_AMOUNT;
        showWarp();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
