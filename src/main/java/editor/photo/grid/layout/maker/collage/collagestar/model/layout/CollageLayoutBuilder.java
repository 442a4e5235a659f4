/*
 * Builds the list of collage templates for a given photo count and renders a small preview
 * thumbnail for each one. A constructor converts the 0 dp padding and 7 dp spacing to pixels and
 * hands them to buildLayouts, which clears the shared list and dispatches on the count to one
 * per-count class that appends templates. For a single photo the target width and height must be
 * stored first, because only that branch reads them. fillBitmaps then walks the list and, through
 * renderLayout and scaleRect, composites the caller's bitmaps into each template's cells on a 300
 * by 300 white canvas.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.collage.info.CollageCell;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

/**
 * collage create helper
 */

public class CollageLayoutBuilder {
    /**
     * Used both when building templates and when loading material and mask bitmaps during
     * rendering.
     */
    private final Context context;
    /**
     * A single final list: buildLayouts clears and refills it, and getLayouts hands out this same
     * instance, so callers see any later refill.
     */
    private final List<CollageProject> layouts = new ArrayList<>();

    /**
     * Stay 0 unless the count-1 constructor sets them; only the one-photo templates read them.
     */
    private int width = 0;
    private int height = 0;

    /**
     * Width and height stay at 0 here, so for a count of 1 the one-photo templates receive 0 by 0.
     */
    public CollageLayoutBuilder(Context context, int count) {
        this.context = context;
        int padding = ScreenUtils.dpToPx(context, 0);
        int spacing = ScreenUtils.dpToPx(context, 7);

        buildLayouts(spacing, spacing, padding, count);
    }

    /**
     * For count 1, a zero in either dimension replaces both, e.g. (0, 500) becomes (300, 400); for
     * any other count width and height are ignored.
     */
    public CollageLayoutBuilder(Context context, int count, int width, int height) {
        this.context = context;
        int padding = ScreenUtils.dpToPx(context, 0);
        int spacing = ScreenUtils.dpToPx(context, 7);

        if (count == 1) {
            if (width == 0 || height == 0) {
                width = 300;
                height = 400;
            }
            // Must run before buildLayouts, which passes these fields on to the one-photo
            // templates.
            setSize(width, height);
        }
        buildLayouts(spacing, spacing, padding, count);
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter what fillBitmaps and
     * getLayout see.
     */
    public List<CollageProject> getLayouts() {
        return layouts;
    }

    /**
     * Returns null when no templates exist, e.g. for a count outside 1 to 15; an index beyond the
     * list size still throws from List.get.
     */
    public CollageProject getLayout(int index) {
        if (layouts == null || layouts.size() <= 0) {
            return null;
        }
        return layouts.get(index);
    }

    private void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Replaces each template's thumbnail with a fresh render. Bitmaps are matched to cells by
     * position, so the list needs at least as many bitmaps as the template with the most cells, or
     * bitmaps.get throws.
     */
    public void fillBitmaps(List<Bitmap> bitmaps) {
        for (int index = 0; index < getLayouts().size(); index++) {
            CollageProject layout = getLayouts().get(index);
            layout.setThumbnail(renderLayout(layout, bitmaps));
        }
    }

    /**
     * Paints white, then the template's material image stretched over the whole canvas if it has
     * an image path, then each cell in turn. Cell i shows bitmaps.get(i), center-cropped to the
     * cell's aspect ratio and clipped either to the cell's mask bitmap or to its path.
     */
    private Bitmap renderLayout(CollageProject layout, List<Bitmap> bitmaps) {

        int baseWidth = 300;
        int baseHeight = 300;
        Paint paint = new Paint();
        Bitmap shadowBitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
        Canvas shadowCanvas = new Canvas(shadowBitmap);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        shadowCanvas.drawColor(0xFFFFFFFF);

        if (!TextUtils.isEmpty(layout.getImagePath())) {
            Bitmap material = layout.loadMaterialBitmap(context);
            if (material != null && !material.isRecycled()) {
                shadowCanvas.drawBitmap(material, new Rect(0, 0, material.getWidth(), material.getHeight()),
                        new Rect(0, 0, baseWidth, baseHeight), paint);
                // Recycled right after drawing, so this reference cannot be drawn again.
                material.recycle();
            }
        }

        for (int i = 0; i < layout.getItems().size(); i++) {
            CollageCell item = layout.getItems().get(i);
            Rect rect = item.getRect(1);

            // Target area on the 300 px canvas; its size also sets the size of the cache bitmap,
            // so the final draw copies it 1:1.
            Rect scaledRect = scaleRect(baseWidth, rect);
            int imageWidth = scaledRect.right - scaledRect.left;
            int imageHeight = scaledRect.bottom - scaledRect.top;
            Bitmap bitmap = bitmaps.get(i);
            Rect src = new Rect();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            float imageAspect = imageWidth * 1.f / imageHeight;
            float bitmapAspect = bitmapWidth * 1.f / bitmapHeight;
            // Center crop: when the cell is relatively wider, keep the full width and trim top and
            // bottom; otherwise keep the full height and trim the sides. E.g. a 150x100 cell
            // (aspect 1.5) and a 400x400 bitmap give cropHeight 266, top 67 and src
            // (0,67,400,333).
            if (imageAspect > bitmapAspect) {
                int cropHeight = (int) (bitmapWidth / imageAspect);
                src.left = 0;
                src.top = (int) ((bitmapHeight - cropHeight) / 2f);
                src.right = bitmapWidth;
                src.bottom = src.top + cropHeight;
            } else {
                int cropWidth = (int) (bitmapHeight * imageAspect);
                src.left = (int) ((bitmapWidth - cropWidth) / 2f);
                src.top = 0;
                src.right = src.left + cropWidth;
                src.bottom = bitmapHeight;
            }
            // layout coordinates are based on a 3060 px wide canvas
            float scale = baseWidth * 1.f / CollageCell.SPACE;

            // With a mask, the mask is first stretched over the cell; SRC_IN then keeps photo
            // pixels only where the mask is opaque, so the mask's alpha gives the cell its shape.
            Bitmap mask = item.loadBitmap(context);
            if (mask != null) {
                Bitmap canvasBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                Canvas cacheCanvas = new Canvas(canvasBitmap);
                Paint cachePaint = new Paint();
                Rect maskRect = new Rect(0, 0, imageWidth, imageHeight);
                cacheCanvas.drawBitmap(mask, null, maskRect, cachePaint);
                cachePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                cacheCanvas.drawBitmap(bitmap, src, maskRect, cachePaint);
                shadowCanvas.drawBitmap(canvasBitmap, null, scaledRect, paint);
            } else {
                Bitmap canvasBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                Canvas cacheCanvas = new Canvas(canvasBitmap);
                Paint cachePaint = new Paint();
                // The fill color never shows: SRC_IN replaces it with photo pixels, so only the
                // path's coverage matters.
                cachePaint.setColor(0xFF00FF00);
                Rect maskRect = new Rect(0, 0, imageWidth, imageHeight);
                Path clipPath = item.createPath(scale, scale, rect.left, rect.top, 1);
                cacheCanvas.drawPath(clipPath, cachePaint);
                cachePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                cacheCanvas.drawBitmap(bitmap, src, maskRect, cachePaint);
                shadowCanvas.drawBitmap(canvasBitmap, null, scaledRect, paint);
            }
        }
        return shadowBitmap;
    }

    /**
     * Maps a cell rect from layout units to canvas pixels and moves only the left and top edges in
     * by 3 px. Width and height shrink by the same 3, so right and bottom stay put: scaled edges 0
     * and 150 become left 3, width 147, right 150. A neighbor starting at 150 then begins at 153,
     * leaving a 3 px gap.
     */
    private Rect scaleRect(int baseSize, Rect fromRect) {
        float scale = baseSize * 1.f / CollageCell.SPACE;

        // inset each cell by 3 px
        int inset = 3;
        int left = (int) (fromRect.left * scale + inset);
        int top = (int) (fromRect.top * scale + inset);
        int width = (int) ((fromRect.right - fromRect.left) * scale - inset);
        int height = (int) ((fromRect.bottom - fromRect.top) * scale - inset);
        Rect rect = new Rect();
        rect.left = left;
        rect.top = top;
        rect.right = left + width;
        rect.bottom = top + height;
        return rect;
    }

    /**
     * Clears first so a rebuild never accumulates templates. A count outside 1 to 15 matches no
     * branch and leaves the list empty. Only the one-photo branch receives width and height.
     */
    private void buildLayouts(int hSpacing, int vSpacing, int padding, int count) {
        layouts.clear();

        if (count == 1) {
            //1 pic
            Collage1Layouts.addLayouts(hSpacing, vSpacing, padding, width, height, layouts, context);
        } else if (count == 2) {
            //2 pic
            TwoPicsCollages.addTemplates(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 3) {
            //3 pic
            ThreePicsCollages.addTemplates(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 4) {
            //4 pic
            FourPicsCollages.addTemplates(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 5) {
            //5 pic
            FivePicsCollages.addTemplateGroups(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 6) {
            //6 pic
            SixPicsCollages.addSixPicsTemplates(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 7) {
            //7 pic
            SevenPicsCollages.addSevenPicsTemplates(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 8) {
            //8 pic
            EightPicsCollages.addEightPicsTemplates(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 9) {
            //9 pic
            NinePicsCollages.addNinePicsTemplates(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 10) {
            //10 pic
            Collage10Layouts.addLayouts(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 11) {
            //11 pic
            Collage11Layouts.addLayouts(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 12) {
            //12 pic
            Collage12Layouts.addLayouts(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 13) {
            //13 pic
            Collage13Layouts.addLayouts(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 14) {
            //14 pic
            Collage14Layouts.addLayouts(hSpacing, vSpacing, padding, layouts, context);
        } else if (count == 15) {
            //15 pic
            Collage15Layouts.addLayouts(hSpacing, vSpacing, padding, layouts, context);
        }
    }
}
