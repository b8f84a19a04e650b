/*
 * Is a full-screen finger-drawing view. While DrawActivity.isEditable, each single-finger gesture
 * becomes a Path stored as a StrokeRecord in the static strokes list, as type 3 for ink or type 1
 * for erasing. renderStrokes repaints strokeBitmap from DrawState.scratchBitmap plus every record
 * in order. draw() shows that bitmap with a brush cursor at the last touch. Gestures with more
 * than one pointer go to DrawActivity's zoom listener instead. A touch-down hides DrawActivity's
 * next button and action bar and slides away an open brush-size or color panel; a touch-up brings
 * the bar back when a step is active.
 */
package com.minedor.clothsdrawstepbystep.draw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.R;

import app.draw.listeners.DrawUiUpdater;

import java.util.ArrayList;

import app.draw.StrokeRecord;
import app.draw.DrawState;

import helpers.ActivityHelper;

public class LineDraw extends View implements View.OnTouchListener {

    public Path currentPath;
    public Paint strokePaint;

    public Context context;
    public float cursorX, cursorY;
    public Bitmap displayBitmap, strokeBitmap;
    public int brushColor;
    public float brushSize;
    public float touchX, touchY;
    /**
     * When true, draw() shows the bitmap without the brush cursor.
     */
    public boolean cursorHidden = false;
    /**
     * Makes the first editable frame park the cursor off-screen instead of drawing it.
     */
    public boolean firstFrame = true;
    /**
     * Static, so one erase setting is shared by every instance. It decides the record type of new
     * strokes and the cursor shape.
     */
    public static boolean eraseMode = false;
    /**
     * Static and shared by every instance. The list order is the drawing order, so an erase record
     * clears only what was drawn before it.
     */
    public static final ArrayList<StrokeRecord> strokes = new ArrayList<>();
    public static final ArrayList<StrokeRecord> undonePaths = new ArrayList<>();
    public Path tempPath;
    public float prevX;
    public float prevY;
    /**
     * Stays false until the first qualifying move of a gesture, so a tap without movement adds no
     * record.
     */
    public boolean strokeStarted = false;
    /**
     * Set when a second pointer appears. Moves are ignored until the next ACTION_DOWN clears it.
     */
    public boolean multiTouch = false;

    public LineDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        brushColor = Color.BLACK;

        // The context must be an Activity, or the cast below throws ClassCastException.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;

        // Sized to the screen in pixels, not to the view. At ARGB_8888 a 1080x1920 screen costs
        // 1080*1920*4 = 8,294,400 bytes per bitmap.
        displayBitmap = Bitmap.createBitmap(screenWidth , screenHeight , Bitmap.Config.ARGB_8888);
        Bitmap.createBitmap(screenWidth , screenHeight , Bitmap.Config.ARGB_8888);
        strokeBitmap = Bitmap.createBitmap(screenWidth , screenHeight , Bitmap.Config.ARGB_8888);

        brushSize = 5;
        Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawPaint.setStyle(Paint.Style.STROKE);  // Change to FILL if need fill the path.
        drawPaint.setColor(context.getResources().getColor(R.color.colorAccent));
        drawPaint.setDither(true);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeWidth(brushSize);

        Paint canvasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvasPaint.setStyle(Paint.Style.FILL);
        canvasPaint.setStrokeWidth(5);  // You can change this whatever you want.
        canvasPaint.setColor(context.getResources().getColor(R.color.colorAccent));

        tempPath = new Path();

        setOnTouchListener(this);

        // Initial paint only; every ACTION_DOWN replaces it with a fresh one.
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeWidth(brushSize);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // The corner radius is half the width, e.g. 2.5 for brush size 5.
        strokePaint.setPathEffect(new CornerPathEffect(brushSize / 2));
        strokePaint.setColor(brushColor);
        strokePaint.setShadowLayer(1f, 0f, 0f, brushColor);



    }

    /**
     * Affects only gestures that start later and the cursor; existing records keep their own
     * Paint.
     */
    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
    }

    /**
     * Takes effect at the next ACTION_DOWN and at once for the cursor radius.
     */
    public void setBrushSize(float newSize) {
        this.brushSize = newSize;
    }

    public float getBrushSize() {
        return this.brushSize;
    }

    /**
     * Rebuilds the whole picture on each call, at one path draw per record, and it runs on every
     * move event.
     */
    public void renderStrokes() {
        Canvas localCanvas = new Canvas(this.strokeBitmap);
        // CLEAR wipes to fully transparent, so nothing from the previous render is left.
        localCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The scratch image sits beneath all strokes, so erase records also cut through it.
        if(DrawState.scratchBitmap != null) {
            localCanvas.drawBitmap(DrawState.scratchBitmap, 0.0F, 0.0F, null);
        }

        for (int i = 0; i < strokes.size(); i++) {
            StrokeRecord strokeRecord = strokes.get(i);
            Boolean eraser = strokes.get(i).eraser;

            int type = strokes.get(i).type;
            Path strokePath = strokeRecord.path;
            Paint paint = strokeRecord.paint;


            switch (type) {

                // Type 1 is an eraser record: the CLEAR xfermode turns its path's pixels
                // transparent instead of painting them. These settings repeat the ones given when
                // the record was created.
                case 1:
                    paint.setColor(Color.TRANSPARENT);
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    paint.setStrokeWidth(paint.getStrokeWidth());
                    localCanvas.drawPath(strokePath, paint);
                    break;

                // Type 3 is ink drawn with its own Paint; records of any other type draw nothing.
                case 3:
                    localCanvas.drawPath(strokePath, paint);
                    break;
            }
        }
        // After the first render both fields refer to the same bitmap, and the one made in the
        // constructor is no longer shown.
        this.displayBitmap = this.strokeBitmap;

        invalidate();
    }

    /**
     * super.draw paints the background first, so the stroke bitmap and the cursor go over it.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        Paint paint = new Paint();
        paint.setColor(Color.RED);


        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(displayBitmap, 0, 0, null);


        if (!cursorHidden) {
            if (DrawActivity.isEditable) {
                // The first frame sets the touch point to -brushSize/2 and returns without a
                // cursor. With size 5 the next frame centers a 2.5 radius dot at (-2.5, -2.5),
                // fully outside the view.
                if (firstFrame == true) {
                    firstFrame = false;
                    touchX = -brushSize / 2;
                    touchY = -brushSize / 2;
                    return;
                } else {
                    cursorX = touchX;
                    cursorY = touchY;

                }

                Paint cursor = new Paint(Paint.ANTI_ALIAS_FLAG);
                cursor.setStyle(Paint.Style.FILL);
                cursor.setColor(brushColor);
                // In erase mode the ring's radius equals brushSize, which is half the eraser's
                // doubled width. Ink gets a filled dot of radius brushSize/2, matching the stroke
                // width.
                if (eraseMode) {
                    cursor.setStyle(Paint.Style.STROKE);
                    cursor.setColor(brushColor);
                    canvas.drawCircle(cursorX, cursorY, brushSize, cursor);
                } else {
                    canvas.drawCircle(cursorX, cursorY, brushSize / 2, cursor);
                }

            }
        }
    }






    /**
     * Consumes every event while editable and passes all events on otherwise.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (DrawActivity.isEditable) {

            // Multi-pointer events go to the zoom listener, and touchX/touchY keep their last
            // single-finger values.
            if(event.getPointerCount() > 1){
                multiTouch = true;
                DrawActivity.zoomTouchListener.onTouch(DrawActivity.zoomContainer, event);
                return false;
            }

            // Stored so draw() can place the cursor at the finger.
            this.touchX = event.getX();
            this.touchY = event.getY();

            float x = touchX;
            float y = touchY;

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // A new single-finger gesture drawing again depends on this flag being cleared
                    // here.
                    if(multiTouch==true){
                        multiTouch=false;
                    }

                    DrawActivity.binding.nextButton.setVisibility(GONE);
                    DrawActivity.binding.actionLayout.setVisibility(GONE);

                    // Only one panel is closed per touch, and the brush-size panel is checked
                    // first.
                    if(DrawActivity.binding.brushSizePanel.getVisibility() == View.VISIBLE) {
                        int bw = ActivityHelper.dpToPx(200);
                        int bh = ActivityHelper.dpToPx(55);

                        // Slides the panel right by 255 dp (200 + 55) over 500 ms; fillAfter holds
                        // it at the end point.
                        float toXDelta = bh+bw;
                        TranslateAnimation animate = new TranslateAnimation(
                                0,
                                toXDelta,
                                0,
                                0);
                        animate.setDuration(500);
                        animate.setFillAfter(true);
                        DrawActivity.binding.brushSizePanel.startAnimation(animate);
                        // The panel is set GONE at once while the animation still plays.
                        DrawActivity.binding.brushSizePanel.setVisibility(View.GONE);
                        DrawActivity.binding.brushSizeButton.setImageResource(R.mipmap.brushsize_unpress);
                        // Posted after 500 ms, so it runs when the slide ends.
                        new Handler().postDelayed(new DrawUiUpdater(7), 500);

                    }else if (DrawActivity.binding.colorPanel.getVisibility() == View.VISIBLE) {
                        int bw = ActivityHelper.dpToPx(200);
                        int bh = ActivityHelper.dpToPx(55);

                        float toXDelta = bh+bw;
                        TranslateAnimation animate = new TranslateAnimation(
                                0,
                                toXDelta,
                                0,
                                0);
                        animate.setDuration(500);
                        animate.setFillAfter(true);
                        DrawActivity.binding.colorPanel.startAnimation(animate);
                        DrawActivity.binding.colorPanel.setVisibility(GONE);
                        DrawActivity.binding.colorButton.setImageResource(R.mipmap.color_unpress);
                        new Handler().postDelayed(new DrawUiUpdater(8), 500);
                    }




                    // A new Path per gesture is required because the earlier StrokeRecord still
                    // holds the old Path; reusing it would change that stroke.
                    currentPath = new Path();
                    currentPath.reset();
                    prevX = x;
                    prevY = y;

                    // A new Paint for the same reason: each record keeps its Paint, and the eraser
                    // branch alters the paint in place.
                    strokePaint = new Paint();
                    strokePaint.setAntiAlias(true);
                    strokePaint.setDither(true);
                    strokePaint.setStrokeWidth(brushSize);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeJoin(Paint.Join.ROUND);
                    strokePaint.setStrokeCap(Paint.Cap.ROUND);
                    Paint paint = strokePaint;
                    paint.setPathEffect(new CornerPathEffect(brushSize / 2));
                    strokePaint.setColor(brushColor);
                    strokePaint.setShadowLayer(1f, 0f, 0f, brushColor);

                    break;

                case MotionEvent.ACTION_MOVE:

                    if (!multiTouch) {
                        float dx = Math.abs(x - prevX);
                        float dy = Math.abs(y - prevY);
                        // Moves under 0.01 px on both axes leave the path unchanged, but the
                        // strokes are still rendered.
                        if (dx >= 0.01f || dy >= 0.01f) {

                            // The first qualifying move starts the path at the current point, not
                            // at the ACTION_DOWN point. The zero-length line makes a single
                            // round-capped dot visible.
                            if (!strokeStarted) {
                                currentPath.moveTo(x, y);
                                currentPath.lineTo(x, y);

                                if (eraseMode) {

                                    Paint eraser = new Paint();
                                    eraser.setAntiAlias(true);
                                    eraser.setDither(true);
                                    // Turns this gesture's paint into a CLEAR eraser twice the
                                    // brush width, e.g. 10 px for size 5.
                                    strokePaint.setColor(Color.TRANSPARENT);
                                    strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                    strokePaint.setStrokeWidth(brushSize*2);

                                    // The record is added now and holds the same Path object, so
                                    // the later quadTo calls show up in each render.
                                    strokes.add(new StrokeRecord(currentPath, strokePaint, 1, true));

                                }else{

                                    strokes.add(new StrokeRecord(currentPath, strokePaint, 3, false));
                                }
                                strokeStarted = true;
                            } else {
                                // With the control point equal to the end point, each segment is a
                                // straight line.
                                currentPath.quadTo(x, y, x, y);
                            }
                            prevX = x;
                            prevY = y;

                        }
                        // Redraws on every single-finger move, even below the threshold.
                        renderStrokes();
                    }
                    break;

                // The bar and next button come back only when DrawState.currentStep is not -1.
                case MotionEvent.ACTION_UP:

                    if (DrawState.currentStep != -1) {

                        // In erase mode the next button stays hidden. Both branches play the inout
                        // animation and differ only in the image.
                        if (DrawActivity.binding.nextButton != null && !eraseMode) {
                            DrawActivity.binding.nextButton.setVisibility(View.VISIBLE);
                            if (!DrawActivity.isEditable) {
                                DrawActivity.binding.nextButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.inout));
                                DrawActivity.binding.nextButton.setImageResource(R.drawable.img_next);
                            } else {
                                DrawActivity.binding.nextButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.inout));
                                DrawActivity.binding.nextButton.setImageResource(R.drawable.img_nxt);
                            }
                            DrawActivity.binding.nextButton.setEnabled(true);

                        }

                        DrawActivity.binding.actionLayout.setVisibility(View.VISIBLE);

                    }
                    // Cleared so the next gesture's first move adds a new record instead of
                    // extending this one.
                    strokeStarted = false;
                    tempPath.lineTo(0, 0);
                    tempPath.reset();
                    break;

                default:
                    break;
            }
            // Runs for down and up too, so the cursor follows every accepted event.
            invalidate();
            return true;
        }
        return false;
    }
}
