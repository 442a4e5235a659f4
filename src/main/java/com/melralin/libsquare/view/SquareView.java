/*
 * Composes one picture onto a canvas of any size in drawContent. The layers are a background, the
 * picture placed by a fit or cover scale, and optionally a shadow, an enlarged translucent copy,
 * feathered edges and an image border. Setters only store state, rebuilding the blurred copy or
 * the border when the picture changes, and then invalidate so the inner content view repaints.
 * getResultBitmap runs the same drawContent on an offscreen bitmap scaled to the requested size,
 * followed by drawLayers, where subclasses add their own layers. The blurred copy and the border
 * bitmap are owned here and recycled whenever they are rebuilt.
 */
package com.melralin.libsquare.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melralin.frame.border.BorderBuilder;
import com.melralin.frame.border.BorderConfig;
import com.melralin.frame.border.BorderListener;
import com.melralin.frame.border.BorderResult;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

/**
 * A picture on a canvas of any ratio. The picture is fitted inside the canvas; the room around it
 * shows the background: the picture blurred, a tile (or texture) resource, or a plain colour.
 * The picture can have one frame: a drop shadow, feathered edges, an overlapping enlarged copy
 * behind it, or an image border built from asset pieces. getResultBitmap draws the same canvas
 * at a given size.
 */
public class SquareView extends FrameLayout {

    /**
     * Listener of the canvas's result; the editors set one.
     */
    public interface OnGetResultBitmapListener {
    }

    private OnGetResultBitmapListener resultBitmapListener;

    /**
     * Held as given; drawContent draws nothing of it once it is recycled.
     */
    private Bitmap pictureBitmap;
    private Matrix pictureMatrix;
    private boolean keepOriginalRatio = true;

    private boolean isVisibleBg = false;
    private boolean isBlurBackground = true;
    private float blurValue = 0.6f;
    private int blurColor = 0;
    /**
     * An eighth-size blurred copy of the picture, owned by this view and made anew by
     * buildBlurBitmap.
     */
    private Bitmap blurBitmap;
    private int colorBg = 0;
    private FrameRes foreRes;
    private Bitmap foreBitmap;

    private boolean shadow;
    private boolean feather;
    private boolean overlapping;
    private BorderConfig borderRes;
    /**
     * Built for the picture's pixel size, so its insets are in picture pixels; its bitmap is
     * recycled on rebuild or reset.
     */
    private BorderResult borderResult;

    /**
     * The size asked for by resize; getResultBitmap uses it only while the view has not been laid
     * out.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Shared by the picture and background draws, with filtering to smooth scaled bitmaps; draws
     * that need a shader or alpha copy it rather than change it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public SquareView(Context context) {
        this(context, null);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The drawing is done by this child rather than by the FrameLayout, and the child is added
        // first, so views a subclass adds later draw above it.
        View contentView = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawContent(canvas, getWidth(), getHeight());
            }
        };
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnGetResultBitmapListener(OnGetResultBitmapListener listener) {
        this.resultBitmapListener = listener;
    }

    /**
     * The picture shown; the blurred background and an image border are made again for it.
     */
    public void setBitmap(Bitmap bitmap) {
        this.pictureBitmap = bitmap;
        // The blurred copy is only rebuilt while blur is on; turning blur on later through
        // setBlurBackground builds it then.
        if (isBlurBackground) {
            buildBlurBitmap();
        }
        // The border's insets depend on the picture's size, so a new picture needs a new border.
        if (borderRes != null) {
            buildBorder();
        }
        invalidateCanvas();
    }

    /**
     * A transform applied to the fitted picture; null puts the picture back in its fitted place.
     */
    public void setPictureMatrix(Matrix matrix) {
        this.pictureMatrix = matrix;
        invalidateCanvas();
    }

    /**
     * True when the canvas has the picture's own ratio: the picture then covers the whole canvas.
     */
    public void setOriginalRatio(boolean originalRatio) {
        this.keepOriginalRatio = originalRatio;
        invalidateCanvas();
    }

    public void setIsVisibleBg(boolean visible) {
        this.isVisibleBg = visible;
        invalidateCanvas();
    }

    /**
     * Background = the picture blurred by blur (0 sharp .. 1 strongest), under color (0 = none),
     * when isBlur. ratio is the canvas's width / height; the background covers whatever size
     * resize gives the canvas.
     */
    public void setBlurBackground(int color, float blur, boolean isBlur, float ratio) {
        this.blurColor = color;
        this.blurValue = blur;
        this.isBlurBackground = isBlur;
        // Choosing blur clears the resource background. Turning blur off changes nothing else:
        // drawBackground then shows foreBitmap if one is still held, else colorBg.
        if (isBlur) {
            this.foreRes = null;
            buildBlurBitmap();
        }
        invalidateCanvas();
    }

    public boolean getIsBlurBackground() {
        return isBlurBackground;
    }

    /**
     * Colour of the background when it is neither blurred nor a resource.
     */
    public void setColorbg(int color) {
        this.colorBg = color;
        invalidateCanvas();
    }

    /**
     * Background = the resource's image, tiled, or scaled to cover the canvas for a BitmapRes with
     * FillMode SCALE; a resource without an image shows the plain colour. ratio as in
     * setBlurBackground.
     */
    public void setForeRes(FrameRes res, float ratio) {
        this.foreRes = res;
        this.isBlurBackground = false;
        this.isVisibleBg = true;
        if (foreBitmap != null && !foreBitmap.isRecycled()) {
            foreBitmap.recycle();
        }
        foreBitmap = null;
        // Only a BitmapRes carries an image; any other resource leaves foreBitmap null, so
        // drawBackground paints colorBg.
        if (res instanceof BitmapRes) {
            foreBitmap = ((BitmapRes) res).getBitmap();
        }
        invalidateCanvas();
    }

    public FrameRes getCurrentForeRes() {
        return foreRes;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
        invalidateCanvas();
    }

    public void setFeatherBitmap(boolean feather) {
        this.feather = feather;
        invalidateCanvas();
    }

    public void setOverlapping(boolean overlapping) {
        this.overlapping = overlapping;
        invalidateCanvas();
    }

    /**
     * An image border around the picture, built from the BorderConfig's pieces.
     */
    public void setBorder(FrameRes res, BorderListener listener) {
        if (res instanceof BorderConfig) {
            borderRes = (BorderConfig) res;
            borderRes.setListener(listener);
            buildBorder();
        } else {
            resetBorder();
        }
        invalidateCanvas();
    }

    /**
     * Drops the border and recycles its bitmap; the picture is then fitted with no room reserved
     * around it.
     */
    public void resetBorder() {
        borderRes = null;
        if (borderResult != null && borderResult.bitmap != null && !borderResult.bitmap.isRecycled()) {
            borderResult.bitmap.recycle();
        }
        borderResult = null;
        invalidateCanvas();
    }

    /**
     * The canvas size; the layout params carry it to the layout.
     */
    public void resize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        requestLayout();
        invalidateCanvas();
    }

    /**
     * A new mutable bitmap of the canvas, its longer side longSide pixels.
     */
    public Bitmap getResultBitmap(int longSide) {
        // The on-screen size comes first so the export matches what is shown. Before layout the
        // size from resize is used; with neither, the picture's own size; with no picture either,
        // a square of longSide.
        int w = getWidth() > 0 ? getWidth() : viewWidth;
        int h = getHeight() > 0 ? getHeight() : viewHeight;
        if (w <= 0 || h <= 0) {
            w = pictureBitmap != null ? pictureBitmap.getWidth() : longSide;
            h = pictureBitmap != null ? pictureBitmap.getHeight() : longSide;
        }
        int outW, outH;
        // Example: a 1080 x 720 canvas with longSide 2048 gives outW 2048 and outH round(2048 *
        // 720 / 1080) = 1365; max(1, ...) keeps a very thin canvas at least one pixel high.
        if (w >= h) {
            outW = longSide;
            outH = Math.max(1, Math.round(longSide * (float) h / w));
        } else {
            outH = longSide;
            outW = Math.max(1, Math.round(longSide * (float) w / h));
        }
        Bitmap result = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White shows wherever the layers leave transparency, for instance when the background is
        // hidden or the picture does not cover the canvas.
        canvas.drawColor(Color.WHITE);
        // drawContent works in units of w x h, so one scale maps them onto the output; in the
        // example both factors are about 1.896.
        canvas.scale(outW / (float) w, outH / (float) h);
        drawContent(canvas, w, h);
        // Subclass layers go over the picture, in the same w x h units.
        drawLayers(canvas, w, h);
        return result;
    }

    /**
     * Layers over the picture that go into the result, drawn in canvas coordinates.
     */
    protected void drawLayers(Canvas canvas, int width, int height) {
    }

    private void invalidateCanvas() {
        invalidate();
        // The FrameLayout does not draw the picture itself, so each child, the content view
        // included, is invalidated too.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    /**
     * The old blurred copy is recycled first, so after this call blurBitmap is either null, when
     * there is no usable picture, or a fresh copy.
     */
    private void buildBlurBitmap() {
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            blurBitmap.recycle();
        }
        blurBitmap = null;
        if (pictureBitmap == null || pictureBitmap.isRecycled()) {
            return;
        }
        // The blur runs on a copy an eighth of the size; the radius grows with the value.
        int w = Math.max(1, pictureBitmap.getWidth() / 8);
        // Example: a 1000 x 750 picture is blurred at 125 x 93; max(1, ...) keeps pictures under 8
        // pixels at one pixel.
        int h = Math.max(1, pictureBitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(pictureBitmap, w, h, true);
        // createScaledBitmap can return the picture itself when the size is unchanged; copying it
        // keeps a later recycle of blurBitmap from recycling the picture.
        if (small == pictureBitmap) {
            small = pictureBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Example: the default 0.6 gives round(7.2) = 7, a 15-pixel window; a value of 0 gives
        // radius 0, and the small copy stays sharp.
        int radius = Math.round(blurValue * 12);
        if (radius > 0) {
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            // Two rounds of row-then-column box blur give a smoother falloff than one round would.
            for (int pass = 0; pass < 2; pass++) {
                boxBlur(pixels, w, h, radius, true);
                boxBlur(pixels, w, h, radius, false);
            }
            // setPixels needs a mutable bitmap, so an immutable result is swapped for a mutable
            // copy and then recycled.
            if (!small.isMutable()) {
                Bitmap copy = small.copy(Bitmap.Config.ARGB_8888, true);
                small.recycle();
                small = copy;
            }
            small.setPixels(pixels, 0, w, 0, 0, w, h);
        }
        blurBitmap = small;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, edges clamped.
     */
    private static void boxBlur(int[] pixels, int w, int h, int radius, boolean horizontal) {
        // For rows there are h lines of w pixels; for columns there are w lines of h pixels,
        // indexed with stride w.
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int[] line = new int[length];
        int window = radius * 2 + 1;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                // The line is copied first because the pass overwrites pixels as it goes, and
                // later windows still need the unblurred values.
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            int a = 0, r = 0, g = 0, b = 0;
            // The first window, centred on index 0, is summed with out-of-range indices clamped to
            // the end pixels, so the edges are repeated rather than darkened.
            for (int i = -radius; i <= radius; i++) {
                int c = line[Math.min(length - 1, Math.max(0, i))];
                // Alpha uses an unsigned shift, because a sign-extending shift of an opaque pixel
                // would go negative. With blur values in 0..1 the radius is at most 12, so a
                // window sums at most 25 values of at most 255.
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            // Sliding window: the average is written for position i, then the pixel leaving on the
            // left is dropped and the one entering on the right is added, both clamped. Each pixel
            // costs the same work whatever the radius.
            for (int i = 0; i < length; i++) {
                pixels[horizontal ? l * w + i : i * w + l] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int out = line[Math.max(0, i - radius)];
                int in = line[Math.min(length - 1, i + radius + 1)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /**
     * Recycles any old border, then builds a new one when both a config and a usable picture
     * exist; otherwise borderResult stays null and no border is drawn.
     */
    private void buildBorder() {
        if (borderResult != null && borderResult.bitmap != null && !borderResult.bitmap.isRecycled()) {
            borderResult.bitmap.recycle();
        }
        borderResult = null;
        if (borderRes == null || pictureBitmap == null || pictureBitmap.isRecycled()) {
            return;
        }
        borderResult = BorderBuilder.createBorderResult(getContext(), pictureBitmap.getWidth(), pictureBitmap.getHeight(), borderRes);
    }

    private void drawBackground(Canvas canvas, int w, int h) {
        // The order is blur (when on and built), then the resource image (only while blur is off),
        // then colorBg; with blur on and no picture yet, colorBg shows.
        if (isBlurBackground && blurBitmap != null && !blurBitmap.isRecycled()) {
            drawCover(canvas, blurBitmap, w, h);
            // The colour is drawn over the blurred image, so a translucent colour tints it and an
            // opaque one hides it; 0 skips it.
            if (blurColor != 0) {
                canvas.drawColor(blurColor);
            }
        } else if (!isBlurBackground && foreBitmap != null && !foreBitmap.isRecycled()) {
            // Tiling is the default; only a BitmapRes whose fill mode is SCALE is scaled to cover.
            if (foreRes instanceof BitmapRes && ((BitmapRes) foreRes).getFillMode() == BitmapRes.FillMode.SCALE) {
                drawCover(canvas, foreBitmap, w, h);
            } else {
                // The copy keeps the shared paint's flags without leaving the shader on it. The
                // REPEAT shader tiles the image from the canvas origin at its own pixel size.
                Paint tilePaint = new Paint(paint);
                tilePaint.setShader(new BitmapShader(foreBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                canvas.drawRect(0, 0, w, h, tilePaint);
            }
        } else {
            canvas.drawColor(colorBg);
        }
    }

    /**
     * Scales the bitmap, keeping its ratio, until it covers w x h, and centres it; the overflow
     * falls outside. Example: a 100 x 50 bitmap on an 800 x 800 canvas takes max(8, 16) = 16 and
     * is drawn 1600 x 800 from x = -400.
     */
    private void drawCover(Canvas canvas, Bitmap bitmap, int w, int h) {
        float scale = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        float dw = bitmap.getWidth() * scale;
        float dh = bitmap.getHeight() * scale;
        RectF dst = new RectF((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
        canvas.drawBitmap(bitmap, null, dst, paint);
    }

    /**
     * Background, then the picture fitted in the canvas (with the border's room around it), then
     * its frame.
     */
    protected void drawContent(Canvas canvas, int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }
        if (isVisibleBg) {
            drawBackground(canvas, w, h);
        }
        if (pictureBitmap == null || pictureBitmap.isRecycled()) {
            return;
        }
        int pw = pictureBitmap.getWidth();
        int ph = pictureBitmap.getHeight();
        // A border whose bitmap is missing or recycled counts as no border, so it neither reserves
        // room nor draws.
        BorderResult border = borderResult != null && borderResult.bitmap != null && !borderResult.bitmap.isRecycled() ? borderResult : null;
        int bl = border != null ? border.left : 0;
        int bt = border != null ? border.top : 0;
        int br = border != null ? border.right : 0;
        int bb = border != null ? border.bottom : 0;
        // Fitting is done on the picture plus the border insets, in picture pixels, so the border
        // scales with the picture.
        float fullW = pw + bl + br;
        float fullH = ph + bt + bb;
        // Cover (max) is used only for the original ratio without a border, otherwise fit (min).
        // Example: a 1000 x 500 picture on an 800 x 800 canvas fits at 0.8, as 800 x 400 at top
        // 200. With cover it takes 1.6, as 1600 x 800 from x = -400, and the clip cuts off the
        // overflow.
        float scale = keepOriginalRatio && border == null
                ? Math.max(w / fullW, h / fullH) : Math.min(w / fullW, h / fullH);
        float left = (w - fullW * scale) / 2;
        float top = (h - fullH * scale) / 2;
        // The picture sits inside the fitted whole, shifted by the scaled left and top insets.
        // Example: insets of 50 around that picture make fullW 1100 and fullH 600; at scale 800 /
        // 1100 ≈ 0.727 the picture starts about 36.4 in from the whole's left edge.
        RectF picRect = new RectF(left + bl * scale, top + bt * scale, left + (bl + pw) * scale, top + (bt + ph) * scale);

        Matrix matrix = new Matrix();
        // Maps picture pixels exactly onto picRect; postConcat then applies the user's transform
        // in canvas coordinates, so it pans and zooms around the fitted placement.
        matrix.setRectToRect(new RectF(0, 0, pw, ph), picRect, Matrix.ScaleToFit.FILL);
        if (pictureMatrix != null) {
            matrix.postConcat(pictureMatrix);
        }
        canvas.save();
        // Everything is clipped to the canvas, so cover scaling, the enlarged copy or a zoomed
        // picture never draw outside it.
        canvas.clipRect(0, 0, w, h);
        if (shadow) {
            // The shadow steps out by 2% of the shorter canvas side. Three rectangles, each
            // shifted down-right by that offset and grown by a third, two thirds and all of it,
            // are drawn at alpha 40. Where they overlap they darken, so the shadow is densest
            // nearest the picture, which is drawn over most of them.
            float offset = Math.min(w, h) * 0.02f;
            Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            for (int i = 3; i >= 1; i--) {
                shadowPaint.setColor(Color.argb(40, 0, 0, 0));
                RectF r = new RectF(picRect);
                r.offset(offset, offset);
                r.inset(-offset * i / 3, -offset * i / 3);
                canvas.drawRect(r, shadowPaint);
            }
        }
        if (overlapping) {
            Paint overPaint = new Paint(paint);
            overPaint.setAlpha(110);
            Matrix big = new Matrix(matrix);
            // The copy is 12% larger around the picture's centre and drawn at alpha 110 of 255
            // before the picture, so it shows only around it.
            big.postScale(1.12f, 1.12f, picRect.centerX(), picRect.centerY());
            canvas.drawBitmap(pictureBitmap, big, overPaint);
        }
        if (feather) {
            // The layer, bounded to picRect, holds only the picture, so DST_OUT erases the
            // picture's own alpha at its edges and leaves the background alone. In this mode the
            // picture is also cut to picRect, even if the user's matrix moves it.
            int layer = canvas.saveLayer(picRect, null);
            canvas.drawBitmap(pictureBitmap, matrix, paint);
            Paint fade = new Paint();
            fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // Each edge fades over 12% of the picture's shorter side. Each gradient runs from
            // opaque black at the edge, which erases fully, to transparent inward, which erases
            // nothing, so corners take two passes and fade most.
            float fw = Math.min(picRect.width(), picRect.height()) * 0.12f;
            fade.setShader(new LinearGradient(picRect.left, 0, picRect.left + fw, 0, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(picRect.left, picRect.top, picRect.left + fw, picRect.bottom, fade);
            fade.setShader(new LinearGradient(picRect.right, 0, picRect.right - fw, 0, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(picRect.right - fw, picRect.top, picRect.right, picRect.bottom, fade);
            fade.setShader(new LinearGradient(0, picRect.top, 0, picRect.top + fw, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(picRect.left, picRect.top, picRect.right, picRect.top + fw, fade);
            fade.setShader(new LinearGradient(0, picRect.bottom, 0, picRect.bottom - fw, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(picRect.left, picRect.bottom - fw, picRect.right, picRect.bottom, fade);
            // Restoring the layer composites the faded picture onto the canvas.
            canvas.restoreToCount(layer);
        } else {
            canvas.drawBitmap(pictureBitmap, matrix, paint);
        }
        // The white outline is drawn after the picture so it sits on its edge; its width is 0.8%
        // of the shorter canvas side and never under 2.
        if (overlapping) {
            Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setColor(Color.WHITE);
            stroke.setStrokeWidth(Math.max(2, Math.min(w, h) * 0.008f));
            canvas.drawRect(picRect, stroke);
        }
        // The border bitmap is stretched over the whole fitted rectangle, picture plus insets, and
        // drawn last, so it overlays the picture's edges and effects.
        if (border != null) {
            RectF fullRect = new RectF(left, top, left + fullW * scale, top + fullH * scale);
            canvas.drawBitmap(border.bitmap, new Rect(0, 0, border.bitmap.getWidth(), border.bitmap.getHeight()), fullRect, paint);
        }
        // Matches the save before the clip, so drawLayers gets the canvas back unclipped.
        canvas.restore();
    }
}
