/*
 * Records finger strokes onto an offscreen bitmap sized from the given view dimensions, and keeps
 * each finished stroke so the drawing can be undone. Touches arrive through handleTouch as
 * fractions of the bitmap size: DOWN starts a new BrushPath, MOVE extends it with quadratic curves
 * and paints it, and UP stores it in paths. drawBitmap is the output; it starts as a copy of the
 * black baseBitmap, and a full redraw paints that base again before replaying every stored path
 * with its own color and width. Results and stroke progress go to an optional PaintCallback.
 */
package com.melralin.libfuncview.maskview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;

import com.melralin.libfuncview.masicview.PaintController;

import java.util.ArrayList;

public class MaskPaintView implements PaintController{

    private Canvas canvas;
    private Paint paint;
    private Bitmap drawBitmap;

    private PaintCallback listener;

    /**
     * Tracks which of the two brush colors is active: true means black and false means red.
     * toggleColor and setBlackMode keep it and color in step.
     */
    private boolean blackMode = false;

    //颜色
    private int color;

    private float brushWidth;

    //当前宽度
    private float currentWidth;

    /**
     * Reference zoom that handleTouch divides the incoming zoom by; it is set with setScale and
     * reset to 1.
     */
    private float scale;

    private Bitmap baseBitmap;

    //当前步骤的画笔
    private BrushPath currentPath;
    //用来记录所有的画笔的路径
    ArrayList<BrushPath> paths = new ArrayList<BrushPath>();
    //用来记录所有撤销操作的路径
    ArrayList<BrushPath> redoPaths = new ArrayList<BrushPath>();

    private float lastX ;
    private float lastY ;

    /**
     * Set by undo so that the next drawPaths paints the base again and replays paths, instead of
     * drawing only the current stroke.
     */
    private boolean needRedraw = false;
    /**
     * Set after an undo; the next ACTION_DOWN empties redoPaths before the new stroke starts.
     */
    private boolean clearRedoOnDraw = false;



    public MaskPaintView(Context context, int w, int h) {

        brushWidth = 30;
        currentWidth = brushWidth;

        color = Color.RED;
        scale = 1;

        // The longer side is fixed at 480 pixels and the shorter one is scaled by the aspect
        // ratio. For example, w=1080, h=1920 takes the else branch and gives 270x480, while
        // 1920x1080 gives 480x270. Equal sides also take the else branch and give 480x480.
        int targetWidth = 480;
        if(w > h){
            int shortSide = (int) (((float) h/w) * targetWidth);
            baseBitmap = Bitmap.createBitmap(targetWidth, shortSide, Bitmap.Config.ARGB_8888);
        } else{
            int shortSide = (int) (((float) w/h) * targetWidth);
            baseBitmap = Bitmap.createBitmap(shortSide, targetWidth, Bitmap.Config.ARGB_8888);
        }
        // Fills the base with black; this is the image that every full redraw and every reset
        // paints back.
        Canvas ct = new Canvas(baseBitmap) ;
        ct.drawColor(Color.BLACK);

        // Mutable copy that receives the strokes, so baseBitmap stays untouched for later redraws.
        drawBitmap =  baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Log.i("mirasize", "画盘 w:" + drawBitmap.getWidth() + " h:" + drawBitmap.getHeight());
        initPaint();
    }

    public void setListener(PaintCallback listener) {
        this.listener = listener;
    }

    private void initPaint(){
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(brushWidth);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        currentPath = new BrushPath();
        currentPath.setStrokeWidth(brushWidth);

        // All drawing goes into drawBitmap through this canvas, so initPaint must run after
        // drawBitmap exists.
        canvas = new Canvas(drawBitmap);
    }

    /**
     * Either replays the whole history after an undo, or paints only the current path with the
     * current width and color. The current path is drawn over what is already on the bitmap,
     * without clearing it first.
     */
    protected void drawPaths(){

        if(needRedraw){
            needRedraw = false;
            drawBaseBitmap();
            for(BrushPath p: paths){
                paint.setColor(p.getColor());
                paint.setStrokeWidth(p.getStrokeWidth());
                canvas.drawPath(p, paint);
            }
        }else{
            paint.setStrokeWidth(currentWidth);
            paint.setColor(color);
            canvas.drawPath(currentPath, paint);
        }
    }

    @Override
    public void handleTouch(MotionEvent event, float x, float y, float scale, float strokeScale) {

        // x and y are fractions of the bitmap size. For example, 0.5 and 0.25 on a 270x480 bitmap
        // map to pixels 135 and 120.
        float touchX = x * drawBitmap.getWidth();
        float touchY = y * drawBitmap.getHeight();

        // The incoming zoom is made relative to the stored one. Zoom 2 with this.scale 1 stays 2,
        // so the brush width is 30/2 = 15 bitmap pixels. When this.scale is 0 or less, the
        // incoming value is used unchanged.
        if (this.scale > 0){
            scale = scale / this.scale;
        }

        paint.setStrokeWidth(brushWidth / scale);
        currentPath.setStrokeWidth(brushWidth / scale);
        currentWidth = brushWidth / scale;

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                // 每次down下去重新new一个BrushPath对象并重置画笔位置到点击处
                currentPath = new BrushPath();
                currentPath.setStrokeWidth(brushWidth / scale);
                currentPath.setColor(color);
                lastX = touchX;
                lastY = touchY;
                currentPath.moveTo(lastX, lastY);
                if (listener != null){
                    listener.onBegin();
                }
                // 撤销之后重新绘制时清空可重做的路径
                if (clearRedoOnDraw){
                    clearRedoOnDraw = false;
                    redoPaths.clear();
                }
                drawPaths();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Points under 3 pixels away on both axes are skipped without updating
                // lastX/lastY, so small moves add up until one axis reaches 3.
                float dx = Math.abs(lastX - touchX);
                float dy = Math.abs(lastY - touchY);
                // 两点之间的距离大于等于3时，生成贝塞尔绘制曲线
                boolean needMovePath = dx >= 3 || dy >= 3;
                if (needMovePath){
                    // 二次贝塞尔：上一个点为操作点，当前点为终点
                    currentPath.quadTo(lastX, lastY, touchX, touchY);
                    lastX = touchX;
                    lastY = touchY;
                    drawPaths();

                    if (listener != null){
                        listener.onResult(drawBitmap);
                        // onStroke receives the raw fractional coordinates, not bitmap pixels.
                        listener.onStroke(x, y, strokeScale);
                    }
                }

                break;
            }
            case MotionEvent.ACTION_UP:{
                // Paints the final state, then keeps the stroke with the width and color it got on
                // DOWN so that later redraws can replay it.
                drawPaths();
                paths.add(currentPath);
                if (listener != null){
                    listener.onResult(drawBitmap);
                    listener.onEnd();
                }
                break;
            }

        }
    }

    //撤销
    public void undo(){
        // Moves the newest stroke to redoPaths, then redraws from the base so the removed stroke
        // disappears. It does nothing when there are no strokes.
        if(paths.size() >= 1){
            redoPaths.add(paths.remove(paths.size()-1));
            needRedraw = true;
            clearRedoOnDraw = true;
            drawPaths();
            listener.onResult(drawBitmap);
        }
    }


    /**
     * Switches between red and black; each new stroke takes the color that is active at its
     * ACTION_DOWN.
     */
    public void toggleColor(){

        if (blackMode){
            blackMode = false;
            paint.setColor(Color.RED);
            color = Color.RED;
        } else {
            blackMode = true;
            paint.setColor(Color.BLACK);
            color = Color.BLACK;
        }


    }

    public void setBlackMode(boolean mode){
        blackMode = mode;
        if (blackMode){
            paint.setColor(Color.BLACK);
            color = Color.BLACK;

        } else {
            paint.setColor(Color.RED);
            color = Color.RED;
        }
    }

    /**
     * Covers the whole drawing with the base image, which erases the strokes; it is skipped if the
     * base bitmap has been recycled.
     */
    public void drawBaseBitmap(){
        if(canvas != null && baseBitmap != null && !baseBitmap.isRecycled())
            canvas.drawBitmap(baseBitmap, 0, 0, null);
    }

    public boolean canUndo(){
        return paths.size()>0;
    }

    public boolean canRedo(){
        return redoPaths.size()>0;
    }

    /**
     * Clears the history, restores the default brush width, color and zoom, and erases the drawing
     * by painting the base image back. No callback is fired.
     */
    public void reset(){
        if (redoPaths != null){
            redoPaths.clear();
        }
        if (paths != null) {
            paths.clear();
        }
        blackMode = false;

        needRedraw = false;
        clearRedoOnDraw = false;

        brushWidth=30;
        currentWidth=brushWidth;

        color = Color.RED;

        scale = 1;

        drawBaseBitmap();

    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
