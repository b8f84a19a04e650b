/*
 * Shows the guide path for the current drawing step and moves and zooms DrawActivity's layouts
 * around it. drawPathById looks up the path strings for a drawing id in IconFrames and parses the
 * one at DrawState.pathIndex. It records that path's center and, when DrawState.pendingPaths
 * equals the current step's entry in DrawState.steps, the largest path size so far. It then calls
 * animateTo, which stores a fit position and schedules two PathAnimationTask runs. setPhase slides
 * a dash pattern along the path so it appears drawn or undrawn. The static animateFit and
 * animateReset use fitX/fitY and maxPathWidth/Height written by the instance methods. pathPaint is
 * never created here and must be set before drawPathById, setPhase or onDraw run.
 */
package com.minedor.clothsdrawstepbystep.draw;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.minedor.clothsdrawstepbystep.DrawActivity;

import java.io.File;
import java.util.ArrayList;

import app.draw.DrawState;
import app.draw.DrawPatternTable;
import app.draw.IconFrames;
import app.draw.PathAnimationTask;

import androidx.core.graphics.PathParser;

public class PathView extends View {


    public final Context context;
    public final float defaultStrokeWidth = 5f;
    /**
     * Equals defaultStrokeWidth, 5.
     */
    public final float strokeWidth = defaultStrokeWidth;
    public Path path;

    public File file;
    /** The step image ActionRunnable 11 writes. */
    public File stepFile;
    public Paint pathPaint;
    /**
     * Used by setPhase as both the dash and the gap length.
     */
    public float dashLength;
    public ArrayList<String> pathStrings = new ArrayList();
    public static MediaPlayer soundPlayer;
    /**
     * Rebuilt for each new path by animateTo.
     */
    public PathMeasure penMeasure = null;
    public PathMeasure pathMeasure = null;
    public static boolean animating = false;
    /** Set when the next click is to show the finished drawing. */
    public static boolean drawingComplete = false;
    /**
     * Written by animateTo and read by animateFit.
     */
    public static float fitX;
    public static float fitY;
    /**
     * Static, and they only grow here, so the largest path seen sets the fit scale.
     */
    public static float maxPathWidth;
    public static float maxPathHeight;
    /**
     * Per view, so the step-to-path index conversion runs once per view.
     */
    public boolean pathIndexConverted = false;
    /**
     * Read only in onDraw; call invalidate after changing it.
     */
    public boolean strokeActive = true;


    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    /**
     * The output takes its size and config from base. overlay is drawn second, so it covers base
     * where opaque and is cut to base's size.
     */
    public static Bitmap mergeBitmaps(Bitmap base, Bitmap overlay) {
        // If base has no config, getConfig() returns null and createBitmap throws.
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(),
                base.getConfig());
        android.graphics.Canvas canvas = new android.graphics.Canvas(result);
        canvas.drawBitmap(base, new Matrix(), null);
        canvas.drawBitmap(overlay, 0, 0, null);
        return result;
    }

    /**
     * Hides the next button and action bar before zooming to fit.
     */
    public static void animateFit() {
        DrawActivity.binding.nextButton.setVisibility(View.GONE);
        DrawActivity.binding.actionLayout.setVisibility(View.GONE);

        float flip = 1;
        // Fits the largest step path with a 250 px horizontal and 150 px vertical margin, capped
        // at 10.990598. E.g. containerWidth 1250 and maxPathWidth 200 give 5, containerHeight 1150 and
        // maxPathHeight 500 give 2, so the scale is 2. A zero path size divides to infinity, and
        // the other side or the cap wins.
        float scale = Math.min(10.990598f, Math.min((DrawState.containerWidth - 250) / maxPathWidth, (DrawState.containerHeight - 150) / maxPathHeight));
        float x = fitX;
        float y = fitY;

        // The mirrored state lives in the flip button's tag. A tag of "1" negates scaleX, and a
        // null tag makes toString throw.
        if (DrawActivity.binding.flipButton.getTag().toString().equals("1")) {
            flip = -1;
        }

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "scaleX", flip*scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "scaleY", scale);
        ObjectAnimator offX = ObjectAnimator.ofFloat(DrawActivity.drawView, "x", x);
        ObjectAnimator offY = ObjectAnimator.ofFloat(DrawActivity.drawView, "y", y);
        AnimatorSet set = new AnimatorSet();
        // When the path is larger than the fit area, the scale comes out below 1. Then only the
        // position moves and the zoom is left as it is.
        if (scale < 1){
            set.playTogether(offX,offY);
        }else {
            set.playTogether(scaleX,scaleY,offX,offY);
        }
        set.setDuration(500);
        // If scaleX already equals the target, a 1 ms duration makes the move jump instead of
        // animate.
        if(DrawActivity.binding.zoomLayout.getScaleX() == flip*scale) set.setDuration(1);
        set.start();
    }

    /**
     * Returns the zoom to DrawState.scale and the draw view to initialScaleX/initialScaleY as x/y
     * positions, with the same flip and 1 ms rules.
     */
    public static void animateReset() {
        float flip = 1;
        float scale = DrawState.scale;
        if (DrawActivity.binding.flipButton.getTag().toString().equals("1")) {
            flip = -1;
        }

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "scaleX", flip*scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "scaleY", scale);
        ObjectAnimator offX = ObjectAnimator.ofFloat(DrawActivity.drawView, "x", DrawActivity.initialScaleX);
        ObjectAnimator offY = ObjectAnimator.ofFloat(DrawActivity.drawView, "y", DrawActivity.initialScaleY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX,scaleY,offX,offY);
        set.setDuration(500);
        if(DrawActivity.binding.zoomLayout.getScaleX() == flip*scale) set.setDuration(1);
        set.start();
    }

    /**
     * type is a numeric string id. A non-numeric id, a missing frame or any other exception is
     * swallowed by the catch and leaves path as an empty Path. A null id does the same without the
     * exception.
     */
    public void drawPathById(String type) {
        try {
            path = new Path();
            if (type != null) {
                // Element 1 of the frame is the list of path data strings; element 2, when
                // present, holds per-path stroke widths.
                pathStrings = (ArrayList<String>) IconFrames.getFrame(Integer.parseInt(type)).get(1);

                // A restored pathIndex counts steps. Adding up the pattern entries before it
                // turns it into a path index, e.g. pattern 3, 2, 4 with pathIndex 2 gives 5. This
                // is done once per view.
                if (DrawActivity.hasSavedDraw && !pathIndexConverted){
                    pathIndexConverted = true;
                    int totalStepCount = 0;
                    for (int i=0; i< DrawState.pathIndex; i++){
                        totalStepCount = totalStepCount + ((Integer) DrawPatternTable.getPattern(Integer.parseInt(type)).get(i));

                    }
                    DrawState.pathIndex = totalStepCount;
                }

                // An index past the end of the list leaves the path empty and starts no animation.
                if(pathStrings.size() > DrawState.pathIndex){

                    // Reset first so one path's custom width does not carry over to the next.
                    pathPaint.setStrokeWidth(defaultStrokeWidth);
                    if (DrawActivity.isEditable) {
                        if(IconFrames.getFrame(Integer.parseInt(type)).get(2) != null) {
                            if (!((String) ((ArrayList<String>) IconFrames.getFrame(Integer.parseInt(type)).get(2)).get(DrawState.pathIndex)).equals("0")) {
                                // A width string such as "12" gives 12; "0" keeps the default of
                                // 5.
                                pathPaint.setStrokeWidth((Integer.parseInt((String) ((ArrayList<String>) IconFrames.getFrame(Integer.parseInt(type)).get(2)).get(DrawState.pathIndex))));
                            }
                        }
                    }

                    path = PathParser.createPathFromPathData(((String) this.pathStrings.get(DrawState.pathIndex)));

                        float leftXValue = 0;
                        float topYValue = 0;
                        int offsetX = 0;
                        int offsetY = 0;

                        RectF rectF = new RectF();
                        // With exact true, the bounds include the full extent of the curves, not
                        // only their control points.
                        this.path.computeBounds(rectF, true);
                        // Adding pathViewLeft/Top moves the center from path coordinates into the
                        // container's coordinates.
                        DrawState.pathCenterX = (float) rectF.centerX() + DrawState.pathViewLeft;
                        DrawState.pathCenterY = (float) rectF.centerY() + DrawState.pathViewTop;

                    if(DrawState.pendingPaths == DrawState.steps.get(DrawState.currentStep)) {

                        float pathWidth = rectF.width();
                        float pathHeight = rectF.height();

                        if(maxPathWidth == 0 || maxPathWidth < pathWidth) {
                            maxPathWidth = pathWidth;
                        }
                        if(maxPathHeight == 0 || maxPathHeight < pathHeight) {
                            maxPathHeight = pathHeight;
                        }

                    }


                        // Both branches give pathViewLeft + containerCenterX - pathCenterX, which is
                        // containerCenterX - centerX; e.g. containerCenterX 540 and centerX 300 give 240.
                        if (DrawState.pathCenterX <= DrawState.containerCenterX) {
                            leftXValue = DrawState.pathViewLeft + DrawState.containerCenterX;
                            leftXValue = leftXValue - DrawState.pathCenterX;

                            offsetX = (int)leftXValue;
                        } else {
                            if (DrawState.pathCenterX > DrawState.containerCenterX) {
                                leftXValue = DrawState.pathCenterX - DrawState.containerCenterX;
                                leftXValue = DrawState.pathViewLeft - leftXValue;

                                offsetX = (int)leftXValue;
                            }
                        }

                        // Likewise offsetY is containerCenterY - centerY, truncated to int.
                        if (DrawState.pathCenterY <= DrawState.containerCenterY) {
                            topYValue = DrawState.pathViewTop + DrawState.containerCenterY;
                            topYValue = topYValue - DrawState.pathCenterY;

                            offsetY = (int)topYValue;
                        } else if (DrawState.pathCenterY > DrawState.containerCenterY) {

                            topYValue = DrawState.pathCenterY - DrawState.containerCenterY;
                            topYValue = DrawState.pathViewTop - topYValue;

                            offsetY = (int)topYValue;
                        }
                         DrawState.pathCenterX = (float) rectF.centerX() + DrawState.pathViewLeft;
                         DrawState.pathCenterY = (float) rectF.centerY() + DrawState.pathViewTop;

                         // The offsets were truncated to int and are passed on as floats.
                         animateTo((float)offsetX, (float)offsetY);
                }
            }

        } catch (Exception ignore) {
        }
    }

    /**
     * If dashLength is the path length, phase 0 shows the whole path and phase 1 none of it. With
     * dashLength 800 and phase 0.25 the offset is 200, so the first 600 px show. A negative phase
     * clamps to 0.
     */
    public void setPhase(float phase) {
        pathPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, Math.max(phase * dashLength, 0.0f)));
        invalidate();
    }

    /**
     * Stores the fit position for the current step, moves the zoom layout back to its start, and
     * starts the stroke animation for the new path.
     */
    public void animateTo(float x, float y) {
        // Multiplying and dividing by the width reduces to scaleX * x, truncated, minus half the
        // width surplus: scaleX 2, x 240, containerWidth 1200 and canvasWidth 1000 give 480 - 100 = 380.
        float newX = (float) (int) (DrawActivity.pathView.getScaleX() * DrawActivity.pathView.getWidth() * x / DrawActivity.pathView.getWidth()) - (DrawState.containerWidth - DrawActivity.canvasWidth) / 2;
        // y minus half the height surplus: y 300, containerHeight 1400 and canvasHeight 1000 give
        // 100.
        float newY = y - ((DrawState.containerHeight - DrawActivity.canvasHeight) / 2);

        // On the last step while not editable, the fit position is the initial one.
        if (DrawState.steps.size()-1 == DrawState.currentStep && !DrawActivity.isEditable){
            newX = DrawActivity.initialScaleX;
            newY = DrawActivity.initialScaleY;
        }

        // The same condition drawPathById uses for the size maxima, so the fit position and the
        // maxima come from the same paths.
        if(DrawState.pendingPaths == DrawState.steps.get(DrawState.currentStep)) {
            fitX = newX;
            fitY = newY;
        }
        // The layout moves to DrawActivity.initialScaleX/scaleY; newX and newY are only kept in
        // fitX/fitY for animateFit.
        ObjectAnimator animX = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "x", DrawActivity.initialScaleX);
        ObjectAnimator animY = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "y", DrawActivity.initialScaleY);

        AnimatorSet s1 = new AnimatorSet();
        s1.setDuration(100);
        s1.playTogether(animX, animY);
        s1.start();

        // forceClosed false measures the open path, so its length excludes a closing segment.
        pathMeasure = new PathMeasure(path, false);
        // The task with 1 is posted first but runs later, at 100 ms when the layout move ends. The
        // task with 0 runs at 50 ms.
        new Handler().postDelayed(new PathAnimationTask(this,1), 100);
        new Handler().postDelayed(new PathAnimationTask(this,0), 50);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is set only while editable: black when strokeActive, gray otherwise.
        if (DrawActivity.isEditable) {
            if(strokeActive){
                pathPaint.setColor(Color.BLACK);

            }else{
                pathPaint.setColor(Color.GRAY);
            }
        }

        // path stays null until the first drawPathById call.
        if (canvas == null || path == null) return;
        canvas.drawPath(path, pathPaint);
    }
}
