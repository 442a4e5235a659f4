/*
 * All painting goes into one layer the size of the photo given at construction; the photo itself
 * is only read, for the pixelated mosaic. A stroke runs ACTION_DOWN, which snapshots the layer for
 * undo, then ACTION_MOVE segments drawn from the last point, then ACTION_UP or ACTION_CANCEL. Undo
 * and redo swap full layer copies between two lists. Tool settings are plain fields read at each
 * segment, so a change applies from the next event.
 */
package com.melralin.libfuncview.masicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import editor.photo.grid.layout.maker.collage.collagestar.single.mosaic.ColorMaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints strokes into a transparent layer the size of the photo: a colour, stamps of the item's
 * bitmap, or a mosaic fill (the photo pixelated, or the item's image tiled); the eraser clears.
 * Each stroke can be undone and redone. Every change is reported through onBitmapUpdated.
 */
public class MasicCore {

    /** Also the style a MaskInfo carries. */
    public enum PaintMode {
        COLOR,
        BITMAP,
        MOSAIC,
        ERASER
    }

    public interface HistoryListener {
        void onRedoEmpty();

        void onUndoEmpty();

        void onRedoAvailable();

        void onUndoAvailable();
    }

    /**
     * On each new stroke, the oldest snapshot beyond this count is dropped.
     */
    private static final int MAX_HISTORY = 20;
    /** Pixelation blocks along the photo's longer side. */
    private static final int MOSAIC_BLOCKS = 48;

    private Bitmap source;
    /**
     * Fixed at the first photo's size; setBitmap does not resize it, and every history copy has
     * this size.
     */
    private final Bitmap layer;
    private final Canvas layerCanvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The pixelated photo, built on the first mosaic segment that needs it and dropped by
     * setBitmap.
     */
    private Bitmap pixelated;
    private Bitmap stamp;
    private Bitmap texture;
    private int color = Color.BLACK;

    private PaintCallback paintCallback;
    private HistoryListener historyListener;
    private PaintMode paintMode = PaintMode.COLOR;
    private int brushRadius = 30;
    private int eraserRadius = 30;
    private int masicRadius = 60;

    private final List<Bitmap> undoList = new ArrayList<>();
    private final List<Bitmap> redoList = new ArrayList<>();
    /**
     * True between a handled ACTION_DOWN and its ACTION_UP or ACTION_CANCEL.
     */
    private boolean stroking;
    private float lastX, lastY;
    /**
     * Distance moved since the last stamp, modulo the stamp spacing, carried across ACTION_MOVE
     * events.
     */
    private float stampDistance;

    public MasicCore(Context context, Bitmap source) {
        this.source = source;
        layer = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        // Round caps draw each point and line end as a disc of the brush radius, and round joins
        // keep wide strokes smooth.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** A new photo for the mosaic fill; the layer and its history stay. */
    public void setBitmap(Bitmap source) {
        this.source = source;
        // Dropping the cache makes the next mosaic segment rebuild it from the new photo.
        pixelated = null;
    }

    /** Reports the layer at once, so touches map onto it from the first stroke. */
    public void setPaintCallback(PaintCallback paintCallback) {
        this.paintCallback = paintCallback;
        notifyUpdated();
    }

    public void setHistoryListener(HistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    public void setBrushRadius(int brushRadius) {
        this.brushRadius = brushRadius;
    }

    public void setEraserRadius(int eraserRadius) {
        this.eraserRadius = eraserRadius;
    }

    public void setMasicRadius(int masicRadius) {
        this.masicRadius = masicRadius;
    }

    public void setPaintMode(PaintMode paintMode) {
        this.paintMode = paintMode;
    }

    public void useEraser() {
        paintMode = PaintMode.ERASER;
    }

    /** Takes the item's mode and what it paints with: its colour, stamp or mosaic image. */
    public void setMaskInfo(MaskInfo maskInfo) {
        paintMode = maskInfo.getPaintMode();
        // ColorMaskInfo is checked first and only sets the colour; otherwise BITMAP takes the
        // stamp, and MOSAIC takes a texture, or none when the info has no path, so that the
        // pixelated photo is used.
        if (maskInfo instanceof ColorMaskInfo) {
            color = ((ColorMaskInfo) maskInfo).getColor();
        } else if (paintMode == PaintMode.BITMAP) {
            stamp = maskInfo.getBitmap();
        } else if (paintMode == PaintMode.MOSAIC) {
            texture = maskInfo.getPath() == null ? null : maskInfo.getBitmap();
        }
    }

    public boolean canUndo() {
        return !undoList.isEmpty();
    }

    public boolean canRedo() {
        return !redoList.isEmpty();
    }

    public void undo() {
        // Requires canUndo(): the current layer goes to redo, then the latest snapshot replaces
        // it; on an empty list remove(-1) throws.
        redoList.add(layer.copy(Bitmap.Config.ARGB_8888, false));
        restore(undoList.remove(undoList.size() - 1));
        if (historyListener != null) {
            historyListener.onRedoAvailable();
            if (undoList.isEmpty()) {
                historyListener.onUndoEmpty();
            }
        }
    }

    public void redo() {
        // Mirror of undo, and requires canRedo().
        undoList.add(layer.copy(Bitmap.Config.ARGB_8888, false));
        restore(redoList.remove(redoList.size() - 1));
        if (historyListener != null) {
            historyListener.onUndoAvailable();
            if (redoList.isEmpty()) {
                historyListener.onRedoEmpty();
            }
        }
    }

    /** Clears the layer and the history. */
    public void reset() {
        layer.eraseColor(Color.TRANSPARENT);
        undoList.clear();
        redoList.clear();
        notifyUpdated();
        if (historyListener != null) {
            historyListener.onUndoEmpty();
            historyListener.onRedoEmpty();
        }
    }

    private void restore(Bitmap state) {
        // Cleared first because drawBitmap blends over what is there, so transparent pixels in the
        // snapshot would not erase newer paint.
        layer.eraseColor(Color.TRANSPARENT);
        layerCanvas.drawBitmap(state, 0, 0, null);
        notifyUpdated();
    }

    private void notifyUpdated() {
        if (paintCallback != null) {
            paintCallback.onBitmapUpdated(layer);
        }
    }

    /**
     * x and y are fractions of the layer; the brush radius is scaled by viewScale (layer pixels
     * per view pixel) and brushScale.
     */
    public void handleTouch(MotionEvent event, float x, float y, float viewScale, float brushScale) {
        float px = x * layer.getWidth();
        float py = y * layer.getHeight();
        // Example: brushRadius 30, viewScale 2 and brushScale 1 give a radius of 60 layer pixels,
        // a stroke 120 wide.
        float radius = currentRadius() * viewScale * brushScale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The snapshot is taken before any paint, so undo returns to the state before this
                // stroke; starting a stroke also drops the redo branch.
                undoList.add(layer.copy(Bitmap.Config.ARGB_8888, false));
                if (undoList.size() > MAX_HISTORY) {
                    undoList.remove(0);
                }
                redoList.clear();
                stroking = true;
                stampDistance = 0;
                // lastX and lastY start at the touch point, so the first segment is a dot.
                lastX = px;
                lastY = py;
                if (paintCallback != null) {
                    paintCallback.onTouchStart();
                }
                drawSegment(px, py, radius);
                break;
            case MotionEvent.ACTION_MOVE:
                // An ACTION_MOVE with no handled ACTION_DOWN before it is ignored.
                if (!stroking) {
                    return;
                }
                drawSegment(px, py, radius);
                if (paintCallback != null) {
                    paintCallback.onTouchMove(px, py, radius);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!stroking) {
                    return;
                }
                stroking = false;
                if (paintCallback != null) {
                    paintCallback.onTouchEnd();
                }
                // Redo was cleared at ACTION_DOWN and a snapshot was added, so both states are
                // reported now.
                if (historyListener != null) {
                    historyListener.onUndoAvailable();
                    historyListener.onRedoEmpty();
                }
                // Returns before notifyUpdated because the layer did not change.
                return;
            default:
                return;
        }
        // The next segment starts from here.
        lastX = px;
        lastY = py;
        notifyUpdated();
    }

    private int currentRadius() {
        switch (paintMode) {
            case ERASER:
                return eraserRadius;
            case MOSAIC:
                return masicRadius;
            default:
                return brushRadius;
        }
    }

    private void drawSegment(float x, float y, float radius) {
        if (paintMode == PaintMode.BITMAP) {
            drawStamps(x, y, radius);
            return;
        }
        // Stroke width is the diameter.
        paint.setStrokeWidth(radius * 2);
        // The Paint is shared by every mode, so the transfer mode, shader and colour are reset
        // before each use to keep one mode's settings out of another.
        paint.setXfermode(null);
        paint.setShader(null);
        paint.setColor(color);
        if (paintMode == PaintMode.ERASER) {
            // CLEAR turns the layer pixels under the stroke transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else if (paintMode == PaintMode.MOSAIC) {
            // The shader supplies the colour; opaque black only gives the paint full alpha.
            paint.setColor(Color.BLACK);
            // A texture tiles from the layer origin; otherwise the pixelated photo, which is
            // layer-sized, lines up pixel for pixel with the layer.
            paint.setShader(texture != null
                    ? new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    : new BitmapShader(getPixelated(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // ACTION_DOWN always lands here, since lastX and lastY were just set to the touch point,
        // and leaves a round dot.
        if (x == lastX && y == lastY) {
            layerCanvas.drawPoint(x, y, paint);
        } else {
            layerCanvas.drawLine(lastX, lastY, x, y, paint);
        }
    }

    /** Stamps the item's bitmap, 2 radius wide, every 2 radius along the stroke. */
    private void drawStamps(float x, float y, float radius) {
        // With no stamp set, or a zero radius, nothing is drawn.
        if (stamp == null || radius <= 0) {
            return;
        }
        float step = radius * 2;
        float dx = x - lastX, dy = y - lastY;
        float length = (float) Math.hypot(dx, dy);
        if (length == 0) {
            stampAt(x, y, radius);
            return;
        }
        // Example at radius 10, step 20: a 30 px move stamps at 20 and carries 10; a following 15
        // px move starts at d = 20 - 10 = 10, 20 from the last stamp, and carries (10 + 15) % 20 =
        // 5.
        for (float d = step - stampDistance; d <= length; d += step) {
            stampAt(lastX + dx * d / length, lastY + dy * d / length, radius);
        }
        stampDistance = (stampDistance + length) % step;
    }

    private void stampAt(float x, float y, float radius) {
        // The stamp's longer side becomes 2 radius with its aspect kept: a 200 by 100 stamp at
        // radius 10 covers 20 by 10.
        float half = radius * stamp.getHeight() / Math.max(stamp.getWidth(), stamp.getHeight());
        float halfW = radius * stamp.getWidth() / Math.max(stamp.getWidth(), stamp.getHeight());
        layerCanvas.drawBitmap(stamp, null, new RectF(x - halfW, y - half, x + halfW, y + half), null);
    }

    /** The photo at layer size, in square blocks of one colour each. */
    private Bitmap getPixelated() {
        if (pixelated == null) {
            int w = layer.getWidth(), h = layer.getHeight();
            // Example: 960 by 720 gives blocks of 960 / 48 = 20, so a 48 by 36 copy; blocks are
            // never smaller than 2 pixels.
            int block = Math.max(2, Math.max(w, h) / MOSAIC_BLOCKS);
            Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, w / block), Math.max(1, h / block), false);
            // Scaling back up without filtering keeps hard block edges.
            pixelated = Bitmap.createScaledBitmap(small, w, h, false);
        }
        return pixelated;
    }
}
