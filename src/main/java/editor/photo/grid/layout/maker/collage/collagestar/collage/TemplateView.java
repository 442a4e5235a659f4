/*
 * Keeps two lists in step: photos, the bitmaps with their transforms and filters, and cells, one
 * touch-zoomable child view per cell of the current CollageProject. setBitmapList or setBitmaps
 * fill photos, and setTemplate rebuilds the cells and hands photos out. applyLayout turns the
 * project's cell rectangles and paths into child positions and clip shapes in view pixels. Drawing
 * paints the background in onDraw and each cell through its mask or path in drawChild. Filters
 * return through a GpuFilterHelper callback and land via showPhoto, which updates every cell
 * sharing the photo. renderResult replays the same drawing on an off-screen canvas for export.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melralin.snappic.snap.BestDragSnapView;
import com.melralin.snappic.util.BitmapHelper;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.collage.imagezoom.ImageViewTouch;
import editor.photo.grid.layout.maker.collage.collagestar.collage.info.CollageCell;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;
import editor.photo.grid.layout.maker.collage.collagestar.filter.GpuFilterHelper;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.peditor.lib.sticker.view.StStickerCanvasView;

/**
 * The collage: the photos laid into the cells of a CollageProject (3060 x 3060 layout space) over
 * a background, inside a rectangle of the chosen proportion centred in the view. Outer and inner
 * borders (0..100) inset the cells, the radius (0..100) rounds them. A tap selects a cell; the
 * selected photo can be rotated, mirrored, filtered, zoomed and moved.
 */
public class TemplateView extends FrameLayout {
    // A border of 100 insets the cells by 300 of the 3060 layout units.
    private static final int BORDER_UNITS = 3;
    // Zoom and move steps of one press of the edit bar.
    private static final float ZOOM_STEP = 1.05f;
    /**
     * Converted to pixels with the screen density in move; at density 3 one press moves 12 px.
     */
    private static final float MOVE_STEP_DP = 4;

    public int photoCount;
    /**
     * The default 20 becomes a margin of 60 layout units (20 * BORDER_UNITS); innerBorder likewise
     * becomes the gap.
     */
    public int outerBorder = 20;
    public int innerBorder = 20;
    /**
     * Width divided by height of the collage rectangle; 0.5 means twice as tall as wide.
     */
    public float proportion = 1.0f;
    /**
     * Set by setTemplate; onMeasure forces this exact size, and applyLayout does nothing while
     * either side is 0.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * The last all-photos filter and strength; each photo also keeps its own in Photo.filter and
     * progress.
     */
    public BitmapRes filterRes;
    /**
     * Mirrors the selected photo's filter; onCellTap reloads it from the tapped photo and
     * resetSelected clears it.
     */
    public BitmapRes singleFilterRes;
    public float filterProgress = 1.0f;
    public float singleFilterProgress = 1.0f;
    @BindView(R.id.drag_snap_view)
    BestDragSnapView dragSnapView;

    private CollageProject project;
    /**
     * May be shorter than cells; assignPhotos then reuses photos in turn.
     */
    private final List<Photo> photos = new ArrayList<>();
    private final List<Cell> cells = new ArrayList<>();
    /**
     * The collage rectangle in view pixels; it stays empty until applyLayout has run with a
     * project and a size, and drawing and export skip while it is empty.
     */
    private final Rect content = new Rect();
    private int radius;
    private int backgroundColor = Color.WHITE;
    /**
     * When present it is drawn instead of materialBitmap.
     */
    private Bitmap backgroundTile;
    private Bitmap materialBitmap;
    private Cell selected;
    /**
     * True only during renderResult's draw, which keeps the selection outline out of the exported
     * bitmap.
     */
    private boolean rendering;
    private OnSinglePhotoListener singlePhotoListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * DST_IN keeps the already drawn photo only where the mask has alpha, so the mask's shape cuts
     * the photo.
     */
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before ButterKnife.bind, which looks up dragSnapView among
        // the inflated children.
        inflate(context, R.layout.cs_layout_template_view, this);
        ButterKnife.bind(this);
        // ViewGroups skip onDraw by default; without this the background would never be painted.
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        selectPaint.setColor(ContextCompat.getColor(context, R.color.app_theme_color));
    }

    public interface OnSinglePhotoListener {
        void onPhotoSelected();

        void onPhotoUnselected();
    }

    public interface OnResultBitmapListener {
        void onResult(Bitmap bitmap);
    }

    public void setSinglePhotoListener(OnSinglePhotoListener listener) {
        this.singlePhotoListener = listener;
    }

    /**
     * One cell view per cell of the layout, photo i in cell i; the photos keep their rotation and
     * filter across layouts, their zoom starts again.
     */
    public void setTemplate(CollageProject project, int width, int height) {
        this.project = project;
        this.viewWidth = width;
        this.viewHeight = height;
        for (Cell cell : cells) {
            removeView(cell);
        }
        cells.clear();
        // The old selected cell view was just removed, so the selection is dropped without telling
        // the listener.
        selected = null;
        List<CollageCell> items = project.getItems();
        for (int i = 0; i < items.size(); i++) {
            Cell cell = new Cell(getContext());
            // A null mask makes drawChild clip with the cell's path instead.
            cell.mask = items.get(i).loadBitmap(getContext());
            cells.add(cell);
            // Inserted at index i, so cells come before the inflated children and are drawn
            // beneath them.
            addView(cell, i);
        }
        materialBitmap = project.loadMaterialBitmap(getContext());
        // Photos are assigned before layout, and the layout reuses the current proportion and
        // borders, so a new template keeps those settings.
        assignPhotos();
        applyLayout(proportion, outerBorder, innerBorder);
        requestLayout();
    }

    public void setBitmapList(List<Bitmap> bitmaps) {
        photos.clear();
        // New Photo objects start unfiltered and unturned, with source and display the same
        // bitmap.
        for (Bitmap bitmap : bitmaps) {
            photos.add(new Photo(bitmap));
        }
    }

    /**
     * Puts the photos into the cells; with reset, the given bitmaps replace the photos first.
     */
    public void setBitmaps(List<Bitmap> bitmaps, boolean reset) {
        // With reset false and an equal count, the existing Photo objects are kept with their
        // filters and turns, and the given bitmaps are ignored; for example, 3 photos plus 3 new
        // bitmaps leave the old photos in place.
        if (reset || photos.size() != bitmaps.size()) {
            setBitmapList(bitmaps);
        }
        assignPhotos();
    }

    private void assignPhotos() {
        // Photos go out round-robin: 2 photos in 4 cells give photos 0, 1, 0, 1, and one Photo
        // then backs two cells. With no photos the cells are left as they are.
        for (int i = 0; i < cells.size() && !photos.isEmpty(); i++) {
            Cell cell = cells.get(i);
            cell.photo = photos.get(i % photos.size());
            cell.setImageBitmap(cell.photo.display);
        }
    }

    /**
     * Lays the cells into the largest rectangle of the given width/height ratio that fits the
     * view, with the outer border as margin and the inner border as gap.
     */
    public void applyLayout(float ratio, int outer, int inner) {
        this.proportion = ratio;
        this.outerBorder = outer;
        this.innerBorder = inner;
        // The new values are stored before the early return, so a later call with a project and
        // size uses them.
        if (project == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int w = viewWidth;
        // For example, a view of 1080 x 1600 with ratio 0.5 gives h 2160, which is too tall, so h
        // becomes 1600 and w 800; content is then left 140, top 0, 800 wide.
        int h = Math.round(w / ratio);
        if (h > viewHeight) {
            h = viewHeight;
            w = Math.round(h * ratio);
        }
        content.set((viewWidth - w) / 2, (viewHeight - h) / 2, (viewWidth - w) / 2 + w, (viewHeight - h) / 2 + h);
        List<CollageCell> items = project.getItems();
        // An outer border of 20 sends a margin of 60 layout units to the project before the cell
        // rectangles are read.
        project.setMargin(outer * BORDER_UNITS);
        project.setGap(inner * BORDER_UNITS);
        // Layout units to pixels, per axis, so non-square collages scale each axis separately.
        float sx = w / (float) CollageCell.SPACE;
        float sy = h / (float) CollageCell.SPACE;
        for (int i = 0; i < cells.size() && i < items.size(); i++) {
            CollageCell item = items.get(i);
            Cell cell = cells.get(i);
            Rect r = item.getRect(1);
            int left = content.left + Math.round(r.left * sx);
            int top = content.top + Math.round(r.top * sy);
            int right = content.left + Math.round(r.right * sx);
            int bottom = content.top + Math.round(r.bottom * sy);
            // Each side is kept at least 1 px so the child never gets a zero-size layout.
            cell.bounds.set(left, top, Math.max(right, left + 1), Math.max(bottom, top + 1));
            Path path = item.createPath(sx, sy, r.left, r.top, 1);
            // The offset puts the path in the view's coordinates, the space where drawChild clips
            // and outlines.
            path.offset(left, top);
            cell.path = roundPath(path);
            // FrameLayout places children at the top-left plus their margins, so the margins set
            // each cell's position.
            LayoutParams lp = new LayoutParams(cell.bounds.width(), cell.bounds.height());
            lp.leftMargin = left;
            lp.topMargin = top;
            cell.setLayoutParams(lp);
        }
        invalidate();
    }

    private Path roundPath(Path path) {
        if (radius <= 0) {
            return path;
        }
        Paint corner = new Paint();
        corner.setStyle(Paint.Style.FILL);
        // The corner radius is the shorter content side times radius / 400; content of 800 x 1600
        // with radius 100 gives 200 px, and radius 50 gives 100 px.
        corner.setPathEffect(new CornerPathEffect(Math.min(content.width(), content.height()) * radius / 400f));
        Path rounded = new Path();
        // getFillPath applies the corner effect and writes the rounded outline into a new path,
        // which is then used for clipping.
        corner.getFillPath(path, rounded);
        return rounded;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // The paths are built in applyLayout, so a new radius only shows after the layout runs
        // again.
        applyLayout(proportion, outerBorder, innerBorder);
    }

    public int getRadius() {
        return radius;
    }

    /**
     * The resource's bitmap tiles the background (over the colour, white), in place of the
     * layout's own background image.
     */
    public void setBackgroundRes(BitmapRes res) {
        backgroundTile = res == null ? null : res.getBitmap();
        // The layout's own background is dropped; it returns only when setTemplate loads it again,
        // even after a null res.
        materialBitmap = null;
        invalidate();
    }

    /**
     * Filters the selected photo (singlePhoto) or all photos with the res's lookup image at the
     * given strength (0..1). A res without a path removes the filter.
     */
    public void setFilter(BitmapRes res, float strength, boolean singlePhoto) {
        if (singlePhoto) {
            // With no selection nothing changes, including the single-filter fields.
            if (selected == null || selected.photo == null) {
                return;
            }
            singleFilterRes = res;
            singleFilterProgress = strength;
            filterPhoto(selected.photo, res, strength);
        } else {
            filterRes = res;
            filterProgress = strength;
            // Every photo, including one filtered on its own, is given the new filter.
            for (Photo photo : photos) {
                filterPhoto(photo, res, strength);
            }
        }
    }

    private void filterPhoto(final Photo photo, BitmapRes res, float strength) {
        photo.filter = res;
        photo.progress = strength;
        GPUImageFilter filter = BitmapHelper.createFilter(res, strength);
        // When no filter is built, the turned source is shown again directly.
        if (filter == null) {
            showPhoto(photo, photo.source);
            return;
        }
        GpuFilterHelper.applyFilterCallback(photo.source, filter, bitmap -> {
            // A later filter choice for the same photo wins over a slower earlier one.
            if (photo.filter == res && photo.progress == strength) {
                showPhoto(photo, bitmap);
            }
        });
    }

    private void showPhoto(Photo photo, Bitmap bitmap) {
        // Every cell sharing this photo is updated, so round-robin duplicates stay the same.
        photo.display = bitmap;
        for (Cell cell : cells) {
            if (cell.photo == photo) {
                cell.setImageBitmap(bitmap);
            }
        }
    }

    public void clearSelected() {
        // Keeps the single-filter fields, unlike resetSelected; neither method notifies the
        // listener.
        selected = null;
        invalidate();
    }

    public void resetSelected() {
        selected = null;
        singleFilterRes = null;
        singleFilterProgress = 1.0f;
        invalidate();
    }

    private void onCellTap(Cell cell) {
        // Tapping the selected cell again deselects it.
        if (selected == cell) {
            selected = null;
            invalidate();
            if (singlePhotoListener != null) {
                singlePhotoListener.onPhotoUnselected();
            }
            return;
        }
        selected = cell;
        // The single-filter fields follow the tapped photo, so a filter UI can show that photo's
        // current choice.
        singleFilterRes = cell.photo == null ? null : cell.photo.filter;
        singleFilterProgress = cell.photo == null ? 1.0f : cell.photo.progress;
        invalidate();
        if (singlePhotoListener != null) {
            singlePhotoListener.onPhotoSelected();
        }
    }

    /**
     * Turns the selected photo by the given degrees.
     */
    public void rotate(float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        transformSelected(matrix);
    }

    /**
     * -180 mirrors the selected photo left-right, 0 top-bottom.
     */
    public void mirror(float degrees) {
        Matrix matrix = new Matrix();
        // Only exactly -180 flips left-right; any other value, including 180, flips top-bottom.
        if (degrees == -180.0f) {
            matrix.postScale(-1, 1);
        } else {
            matrix.postScale(1, -1);
        }
        transformSelected(matrix);
    }

    private void transformSelected(Matrix matrix) {
        if (selected == null || selected.photo == null) {
            return;
        }
        Photo photo = selected.photo;
        // A display that is a separate bitmap from source means a filter is showing.
        boolean filtered = photo.display != photo.source;
        // Both source and filtered display are turned by the same matrix, so the filter does not
        // have to run again. A 90-degree turn swaps width and height.
        photo.source = Bitmap.createBitmap(photo.source, 0, 0, photo.source.getWidth(), photo.source.getHeight(), matrix, true);
        showPhoto(photo, filtered ? Bitmap.createBitmap(photo.display, 0, 0, photo.display.getWidth(), photo.display.getHeight(), matrix, true) : photo.source);
    }

    public boolean zoomIn() {
        // The result is zoomBy's; with no selection it is false.
        return selected != null && selected.zoomBy(ZOOM_STEP);
    }

    public boolean zoomOut() {
        return selected != null && selected.zoomBy(1 / ZOOM_STEP);
    }

    public boolean moveUp() {
        return move(0, -1);
    }

    public boolean moveDown() {
        return move(0, 1);
    }

    public boolean moveLeft() {
        return move(-1, 0);
    }

    public boolean moveRight() {
        return move(1, 0);
    }

    /**
     * Moves the selected photo one step in its cell; false when its edge already meets the cell's.
     */
    private boolean move(int dirX, int dirY) {
        if (selected == null) {
            return false;
        }
        // The image's rectangle in the cell's coordinates; null is treated as nothing to move.
        RectF rect = selected.bitmapRect();
        if (rect == null) {
            return false;
        }
        float step = MOVE_STEP_DP * getResources().getDisplayMetrics().density;
        float room;
        if (dirX < 0) {
            // Room is how far the image edge on the far side extends past the cell. For a cell 400
            // wide and an image from -100 to 500, there are 100 px to move left and 100 px to move
            // right.
            room = rect.right - selected.getWidth();
        } else if (dirX > 0) {
            room = -rect.left;
        } else if (dirY < 0) {
            room = rect.bottom - selected.getHeight();
        } else {
            room = -rect.top;
        }
        // Anything up to half a pixel counts as touching, which stops sub-pixel steps.
        if (room <= 0.5f) {
            return false;
        }
        // The last step is cut to the remaining room so the edges meet exactly: a step of 12 with
        // room 5 moves 5.
        float d = Math.min(step, room);
        selected.scrollBy(dirX * d, dirY * d);
        return true;
    }

    /**
     * The collage at the given size of its longer side.
     */
    public Bitmap getResultBitmap(int size) {
        return renderResult(size, null);
    }

    /**
     * The collage at the given size with the stickers of the canvas view drawn over it.
     */
    public void createResultBitmap(int size, OnResultBitmapListener listener, StStickerCanvasView canvasView) {
        Bitmap bitmap = renderResult(size, canvasView);
        if (listener != null) {
            listener.onResult(bitmap);
        }
    }

    private Bitmap renderResult(int size, View overlay) {
        // Returns null before the first layout.
        if (content.isEmpty()) {
            return null;
        }
        // The scale maps the longer content side to size: content of 800 x 1600 with size 2048
        // gives 1.28 and a 1024 x 2048 bitmap.
        float scale = size / (float) Math.max(content.width(), content.height());
        Bitmap bitmap = Bitmap.createBitmap(Math.round(content.width() * scale), Math.round(content.height() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        // Moves the content's corner to the origin, so only the collage rectangle lands in the
        // bitmap.
        canvas.translate(-content.left, -content.top);
        rendering = true;
        draw(canvas);
        rendering = false;
        if (overlay != null) {
            // The overlay is drawn under the same scale and offset, so it lines up only if it
            // shares this view's coordinates.
            overlay.draw(canvas);
        }
        return bitmap;
    }

    public void release() {
        // The cells keep showing their bitmaps; only the photo list, selection and listener are
        // dropped.
        singlePhotoListener = null;
        selected = null;
        photos.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewWidth > 0 && viewHeight > 0) {
            // The size from setTemplate overrides whatever the parent offers.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (content.isEmpty()) {
            return;
        }
        canvas.save();
        // The clip keeps the background inside the collage rectangle; the area around it stays
        // unpainted.
        canvas.clipRect(content);
        canvas.drawColor(backgroundColor);
        if (backgroundTile != null && !backgroundTile.isRecycled()) {
            Paint tile = new Paint(paint);
            BitmapShader shader = new BitmapShader(backgroundTile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Matrix local = new Matrix();
            // The local matrix starts the tiles at the content's corner rather than at the view's.
            local.setTranslate(content.left, content.top);
            shader.setLocalMatrix(local);
            tile.setShader(shader);
            canvas.drawRect(content, tile);
        } else if (materialBitmap != null && !materialBitmap.isRecycled()) {
            // Stretched to fill the content rectangle.
            canvas.drawBitmap(materialBitmap, null, content, paint);
        }
        canvas.restore();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Non-cell children and cells not laid out yet draw normally.
        if (!(child instanceof Cell) || ((Cell) child).path == null) {
            return super.drawChild(canvas, child, drawingTime);
        }
        Cell cell = (Cell) child;
        boolean result;
        if (cell.mask != null) {
            // The layer is needed for DST_IN: the photo is drawn into it, the mask stretched to
            // the bounds trims it, and restoring composites the result.
            int save = canvas.saveLayer(new RectF(cell.bounds), null);
            result = super.drawChild(canvas, child, drawingTime);
            canvas.drawBitmap(cell.mask, null, cell.bounds, maskPaint);
            canvas.restoreToCount(save);
        } else {
            int save = canvas.save();
            canvas.clipPath(cell.path);
            result = super.drawChild(canvas, child, drawingTime);
            canvas.restoreToCount(save);
        }
        // The outline uses the same path as the clip and is drawn over the photo.
        if (cell == selected && !rendering) {
            canvas.drawPath(cell.path, selectPaint);
        }
        return result;
    }

    /**
     * The photo shown in one or more cells: its turned/mirrored source and what is shown of it.
     */
    private static class Photo {
        /**
         * The unfiltered bitmap with all turns and mirrors applied; filters always start from it.
         */
        Bitmap source;
        /**
         * What the cells show; the same object as source while unfiltered.
         */
        Bitmap display;
        BitmapRes filter;
        float progress = 1.0f;

        Photo(Bitmap bitmap) {
            source = bitmap;
            display = bitmap;
        }
    }

    /**
     * Zoom and pan of the photo within its bounds come from ImageViewTouch; the cell adds its
     * position, shape and photo.
     */
    private class Cell extends ImageViewTouch {
        final Rect bounds = new Rect();
        Path path;
        Bitmap mask;
        Photo photo;

        Cell(Context context) {
            super(context);
            // Double-tap zoom is off; a single tap selects the cell instead.
            setDoubleTapToZoomEnabled(false);
        }

        RectF bitmapRect() {
            return getBitmapRect();
        }

        @Override
        protected boolean onSingleTap(MotionEvent e) {
            onCellTap(this);
            return true;
        }
    }
}
