/*
 * Builds a frame bitmap from eight asset pieces (four corners, four edges) supplied by a
 * BorderConfig, sized to surround a source image of the given width and height. createBorderResult
 * calls composeBitmap with sample size 1, then 2, then 4 after each OutOfMemoryError, and pairs
 * the bitmap with the config insets converted to source-image pixels. composeBitmap fixes the long
 * side from canvasSize or frameSize and derives the short side from the image aspect through
 * computeScale. It draws the corners first, then tiles each edge into the gap between its corners.
 * Every piece is recycled after drawing, so the config getters must return a fresh bitmap on each
 * call.
 */
package com.melralin.frame.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BorderBuilder {

    // 画框合成的基准尺寸
    static int canvasSize = 2048;

    /**
     * 计算缩放比例
     */
    protected static float computeScale(int width, int height, BorderConfig config) {
        // Insets are in canvasSize units, so the image is fitted into the 2048 square minus those
        // insets. Taking the smaller factor keeps both sides inside. Example: 1000x500 with 24 px
        // insets gives scaleW 2000/1000 = 2.0 and scaleH 2000/500 = 4.0, so 2.0 is returned.
        float fSrcWidth = width;
        float fSrcHeight = height;

        float scaleW = (canvasSize - config.getLeftInset() - config.getRightInset()) / fSrcWidth;
        float scaleH = (canvasSize - config.getTopInset() - config.getBottomInset()) / fSrcHeight;

        return (scaleW < scaleH) ? scaleW : scaleH;
    }


    /**
     * sampleSize shrinks the output and is raised by createBorderResult after a memory failure. On
     * OutOfMemoryError inside the drawing block, the partly drawn output is recycled and the error
     * is rethrown.
     */
    protected static Bitmap composeBitmap(final Context context, int width, int height, final BorderConfig config, int sampleSize) {
        // 画框长边的尺寸
        int borderWidth = canvasSize / 2;

        // sampleSize shrinks the long side as it does the short side below, so the aspect holds.
        borderWidth /= sampleSize;
        // A positive frameSize replaces the long side outright, so sampleSize no longer reduces
        // it.
        if (config.getFrameSize() > 0) {
            borderWidth = config.getFrameSize();
        }
        // Dividing by 2 * sampleSize matches borderWidth = canvasSize / 2 / sampleSize.
        // Example: scale 2.0, height 500, insets 24+24: (1000 + 48) / 2 = 524 px short side, 1024
        // px long side.
        int sr = sampleSize * 2;
        float scale = computeScale(width, height, config);
        int bitmapWidth, bitmapHeight;
        // Only a strictly wider image takes the landscape branch. A square image goes to the else
        // branch and gets a portrait frame whose height is borderWidth.
        if (width > height) {
            bitmapHeight = (int) ((height * scale + config.getTopInset() + config.getBottomInset()) / sr);
            bitmapWidth = borderWidth;
        } else {
            bitmapWidth = (int) ((width * scale + config.getLeftInset() + config.getRightInset()) / sr);
            bitmapHeight = borderWidth;
        }
        // rate maps asset pixels, drawn against canvasSize, to output pixels. Sample size 1 gives
        // 1024/2048 = 0.5 and sample size 2 gives 0.25. When frameSize is set, borderWidth equals
        // frameSize, so rate is 1.0 and pieces keep their decoded size.
        float rate = (float) borderWidth / canvasSize;
        if (config.getFrameSize() > 0) {
            rate = (float) borderWidth / config.getFrameSize();
        }

        // 计算完毕初始化
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        try {
            // The drawn corner sizes are kept so that each edge strip later fills only the span
            // between its two corners.
            int topLeftWidth = 0, topLeftHeight = 0, bottomLeftWidth = 0, bottomLeftHeight = 0;
            int topRightWidth = 0, topRightHeight = 0, bottomRightWidth = 0, bottomRightHeight = 0;

            /**************************
             * 贴最外层上下左右的四个角
             ***************************/

            // 贴左上角 leftTop
            do {
                Bitmap bm = config.getTopLeftBitmap();
                int rw = scaleDimension(bm.getWidth(), rate);
                int rh = scaleDimension(bm.getHeight(), rate);
                Rect dest = new Rect(0, 0, rw, rh);
                canvas.drawBitmap(bm, null, dest, paint);
                topLeftWidth = rw;
                topLeftHeight = rh;
                bm.recycle();
            } while (false);

            // 贴左下角 leftBottom
            do {
                Bitmap bm = config.getBottomLeftBitmap();
                int rw = scaleDimension(bm.getWidth(), rate);
                int rh = scaleDimension(bm.getHeight(), rate);
                int l = 0;
                // The top is placed at bitmapHeight - rh so the corner sits flush with the bottom
                // edge; the right corners use the same rule on the x axis.
                int t = bitmapHeight - rh;
                int r = l + rw;
                int b = t + rh;
                Rect dest = new Rect(l, t, r, b);
                canvas.drawBitmap(bm, null, dest, null);
                bottomLeftWidth = rw;
                bottomLeftHeight = rh;
                bm.recycle();
            } while (false);

            // 贴右上角 rightTop
            do {
                Bitmap bm = config.getTopRightBitmap();
                int rw = scaleDimension(bm.getWidth(), rate);
                int rh = scaleDimension(bm.getHeight(), rate);
                int l = bitmapWidth - rw;
                int t = 0;
                int r = l + rw;
                int b = t + rh;
                Rect dest = new Rect(l, t, r, b);
                canvas.drawBitmap(bm, null, dest, null);
                topRightWidth = rw;
                topRightHeight = rh;
                bm.recycle();
            } while (false);

            // 贴右下角 rightBottom
            do {
                Bitmap bm = config.getBottomRightBitmap();
                int rw = scaleDimension(bm.getWidth(), rate);
                int rh = scaleDimension(bm.getHeight(), rate);
                int l = bitmapWidth - rw;
                int t = bitmapHeight - rh;
                int r = l + rw;
                int b = t + rh;
                Rect dest = new Rect(l, t, r, b);
                canvas.drawBitmap(bm, null, dest, null);
                bottomRightWidth = rw;
                bottomRightHeight = rh;
                bm.recycle();
            } while (false);


            /**************************
             * 贴垂直方向上左侧的图片
             ***************************/

            // 贴左侧区域 left
            do {
                Bitmap unitBm = config.getLeftBitmap();
                // 计算原图缩放
                int rw = scaleDimension(unitBm.getWidth(), rate);
                int rh = scaleDimension(unitBm.getHeight(), rate);
                // 高度 = 位图高度 - 上部占用高度 - 下部占用高度
                int areaHeight = bitmapHeight - topLeftHeight - bottomLeftHeight;
                if (areaHeight > 0) {
                    // 平铺单元图片填满该区域
                    Bitmap bm = tileVertically(unitBm, areaHeight, rw, rh);
                    // Both tile helpers always allocate a new bitmap, so this branch is taken and
                    // the decoded unit is freed.
                    if (bm != unitBm) {
                        unitBm.recycle();
                    }
                    int l = 0;
                    int t = topLeftHeight;
                    int r = l + rw;
                    int b = t + areaHeight;
                    Rect dest = new Rect(l, t, r, b);
                    canvas.drawBitmap(bm, null, dest, null);
                    bm.recycle();
                }
            } while (false);

            /**************************
             * 贴顶部、右侧、底部的图片
             ***************************/

            // 贴顶部区域 top
            do {
                Bitmap unitBm = config.getTopBitmap();
                int rh = scaleDimension(unitBm.getHeight(), rate);
                int rw = scaleDimension(unitBm.getWidth(), rate);
                int areaWidth = bitmapWidth - topLeftWidth - topRightWidth;
                if (areaWidth > 0) {
                    Bitmap bm = tileHorizontally(unitBm, areaWidth, rw, rh);
                    if (bm != unitBm) {
                        unitBm.recycle();
                    }
                    int l = topLeftWidth;
                    int t = 0;
                    int r = l + areaWidth;
                    int b = t + rh;
                    Rect dest = new Rect(l, t, r, b);
                    canvas.drawBitmap(bm, null, dest, null);
                    bm.recycle();
                }
            } while (false);

            // 贴右边区域 right
            do {
                Bitmap unitBm = config.getRightBitmap();
                int rw = scaleDimension(unitBm.getWidth(), rate);
                int rh = scaleDimension(unitBm.getHeight(), rate);
                // The right gap uses the right corners' heights, which can differ from the left
                // ones.
                int areaHeight = bitmapHeight - topRightHeight - bottomRightHeight;
                int l = bitmapWidth - rw;
                if (areaHeight > 0) {
                    Bitmap bm = tileVertically(unitBm, areaHeight, rw, rh);
                    if (bm != unitBm) {
                        unitBm.recycle();
                    }

                    int t = topRightHeight;
                    int r = l + rw;
                    int b = t + areaHeight;
                    Rect dest = new Rect(l, t, r, b);
                    canvas.drawBitmap(bm, null, dest, null);
                    bm.recycle();
                }
            } while (false);

            // 贴底部区域 bottom
            do {
                Bitmap unitBm = config.getBottomBitmap();
                int rw = scaleDimension(unitBm.getWidth(), rate);
                int rh = scaleDimension(unitBm.getHeight(), rate);
                int areaWidth = bitmapWidth - bottomLeftWidth - bottomRightWidth;
                // The strip is anchored flush with the bottom edge, using the scaled height of the
                // edge piece rather than of the corners.
                int t = bitmapHeight - rh;
                if (areaWidth > 0) {
                    Bitmap bm = tileHorizontally(unitBm, areaWidth, rw, rh);
                    if (bm != unitBm) {
                        unitBm.recycle();
                    }
                    int l = bottomLeftWidth;
                    int b = t + rh;
                    int r = l + areaWidth;
                    Rect dest = new Rect(l, t, r, b);
                    canvas.drawBitmap(bm, null, dest, null);
                    bm.recycle();
                }
            } while (false);
            return bitmap;        // 返回新生成的画框
        }catch (OutOfMemoryError e){
            // Freeing the large output before rethrowing leaves memory for the caller's retry at a
            // higher sample size.
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle() ;
            }
            throw e ;
        }
    }


    public static BorderResult createBorderResult(final Context context, int width, int height, final BorderConfig config) {
        Bitmap bitmap = null ;
        try {
            bitmap = composeBitmap(context, width, height, config, 1);
        }catch (OutOfMemoryError err1){
            try {
                bitmap = composeBitmap(context, width, height, config, 2);
            }catch (OutOfMemoryError err2){
                try {
                    bitmap = composeBitmap(context, width, height, config, 4);
                }catch (OutOfMemoryError err3){
                    // After three failures the bitmap is null, but the insets below are still
                    // computed, so callers must check the bitmap.
                    bitmap = null ;
                }
            }
        }
        // 按合成时的缩放比例，将画框内边距换算回原图尺寸
        float srcScale = computeScale(width, height, config);
        // The conversion ignores sampleSize, so the insets match the source image at every retry
        // level. Example: srcScale 2.0 turns an inset of 24 into 12; 25 gives 12.5, which the cast
        // truncates to 12.
        int dstLeft = (int) (config.getLeftInset() / srcScale);
        int dstTop = (int) (config.getTopInset() / srcScale);
        int dstRight = (int) (config.getRightInset() / srcScale);
        int dstBottom = (int) (config.getBottomInset() / srcScale);
        return new BorderResult(bitmap, dstLeft, dstTop, dstRight, dstBottom);
    }



    /**
     * 在垂直方向上平铺单元图片以填充指定高度
     */
    private static Bitmap tileVertically(Bitmap src, int dstHeight, int unitWidth, int unitHeight) {
        // 计算k值， 使其能使得垂直方向上缺失的控制在一个unitHeight之内
        int k = dstHeight / unitHeight;
        // unitHeight must be positive or the division throws. With a remainder, k rounds to the
        // nearer multiple, and a tie keeps the lower one. Example: with unit 100, a target of 250
        // stays at k 2 (50 against 50), while 260 becomes k 3 (40 < 60).
        if (dstHeight % unitHeight != 0) {
            // 依赖于k的取值, 使其使得垂直方向缺失最小
            if (k * unitHeight + unitHeight - dstHeight < dstHeight - k * unitHeight) {
                ++k;
            }
        }
        int height = k * unitHeight;
        // k is 0 only when the target is below half a unit; the height is then 0, so the original
        // target height is kept.
        dstHeight = (height > 0) ? height : dstHeight;
        Bitmap dst = Bitmap.createBitmap(unitWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        Rect tileRect = new Rect(0, 0, unitWidth, unitHeight);
        Rect dstRect = new Rect(0, 0, unitWidth, dstHeight);
        // With k 0, one draw squeezes the whole unit into the short strip. Example: unit 100 and
        // target 40 give one 40 px tile.
        if (k == 0) {
            canvas.drawBitmap(src, null, dstRect, null);
            return dst;
        }

        // The k draws exactly fill the k*unitHeight bitmap, so no partial tile is drawn.
        for (int i = 0; i < k; ++i) {
            // tileRect is the moving destination of each tile, stepped down by one unit per
            // iteration.
            canvas.drawBitmap(src, null, tileRect, null);
            tileRect.top += unitHeight;
            tileRect.bottom += unitHeight;
        }

        return dst;
    }

    /**
     * 在水平方向上平铺单元图片以填充指定宽度
     */
    private static Bitmap tileHorizontally(Bitmap src, int dstWidth, int unitWidth, int unitHeight) {
        // 计算k值， 使其能使得水平方向上缺失的控制在一个unitWidth之内
        int k = dstWidth / unitWidth;
        // Same nearest-multiple rounding as tileVertically, along the width; unitWidth must be
        // positive.
        if (dstWidth % unitWidth != 0) {
            // 依赖于k的取值, 使其使得水平方向缺失最小
            if (k * unitWidth + unitWidth - dstWidth < dstWidth - k * unitWidth) {
                ++k;
            }
        }
        int width = k * unitWidth;
        dstWidth = (width > 0) ? width : dstWidth;
        Bitmap dst = Bitmap.createBitmap(dstWidth, unitHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        Rect tileRect = new Rect(0, 0, unitWidth, unitHeight);
        Rect dstRect = new Rect(0, 0, dstWidth, unitHeight);
        if (k == 0) {
            canvas.drawBitmap(src, null, dstRect, null);
            return dst;
        }
        for (int i = 0; i < k; ++i) {
            canvas.drawBitmap(src, null, tileRect, null);
            // tileRect is the moving destination of each tile, stepped right by one unit per
            // iteration.
            tileRect.left += unitWidth;
            tileRect.right += unitWidth;
        }
        return dst;
    }
    /**
     * Rounds half up for non-negative products. Example: 25 * 0.5 = 12.5 gives 13, and 3 * 0.25 =
     * 0.75 gives 1.
     */
    private static int scaleDimension(int size, float scale) {
        float fRet = size * scale;
        int iRet = (int) (fRet);
        if (Math.abs(fRet - iRet) >= 0.5f) {
            ++iRet;
        }
        return iRet;
    }
}
