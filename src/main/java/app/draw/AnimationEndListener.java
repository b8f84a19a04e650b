/*
 * Finishes each animated guide path on the drawing screen. When the animator ends, the task's
 * PathView is drawn into a full-canvas bitmap, that bitmap is merged into DrawState.snapshot and
 * DrawState.combinedSnapshot, one of the two is shown as the background image, and any playing
 * stroke sound is stopped. In most branches the screen is then handed back to the user: buttons
 * and painting are re-enabled, the zoom listener is restored, DrawState.pathIndex advances and
 * DrawState.pendingPaths drops. While paths remain pending, clicking next chains the following
 * animation; otherwise a new step is marked pending. The start callback hides a pen view and
 * disables painting, while repeat and cancel only set or clear the stroke flag.
 */
package app.draw;

import android.animation.Animator;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.view.View;
import android.content.Context;

import app.backpress.ActionRunnable;

import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.draw.LineDraw;
import com.minedor.clothsdrawstepbystep.draw.PathView;

/**
 * Every callback switches on mode. Mode 0 works with penView and the next button, and any other
 * value works with hintPenView.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
    public final int mode;

    /**
     * Supplies the PathView whose path was animated. Every callback reads pathView from it, and
     * the editable first-hint branch reuses that view for two new tasks.
     */
    public final PathAnimationTask task;

    public AnimationEndListener(int mode, PathAnimationTask task) {
        this.mode = mode;

        this.task = task;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int mode = this.mode;
        PathAnimationTask task = this.task;
        switch (mode) {
            case 0:
                task.pathView.strokeActive = false;
                break;
            default:
                task.pathView.strokeActive = false;
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Holds the previous combined snapshot, whichever branch runs, before this path is merged
        // into it.
        Bitmap savedCombined;

        int mode = this.mode;
        PathAnimationTask task = this.task;
        switch (mode) {
            case 0:
                // isEditable is a static flag read when the animation ends, so a change made
                // during the animation decides the branch taken here.
                if (!DrawActivity.isEditable) {
                    PathAnimationTask pathAnimationTask = task;
                    pathAnimationTask.pathView.strokeActive = false;
                    MediaPlayer mediaPlayer = PathView.soundPlayer;
                    // The player is stopped and released only if it is playing. A player that is
                    // not playing stays referenced, and the next step plays it again.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        PathView.soundPlayer.stop();
                        PathView.soundPlayer.release();
                        PathView.soundPlayer = null;
                    }
                    // Shows the next button again, which onAnimationStart hid in mode 0, and
                    // re-enables the undo, redo, eraser, color, brush size and share buttons.
                    DrawActivity.binding.nextButton.setVisibility(View.VISIBLE);
                    DrawActivity.binding.undoButton.setEnabled(true);
                    DrawActivity.binding.redoButton.setEnabled(true);
                    DrawActivity.binding.eraserButton.setEnabled(true);
                    DrawActivity.binding.colorButton.setEnabled(true);
                    DrawActivity.binding.brushSizeButton.setEnabled(true);
                    DrawActivity.binding.shareButton.setEnabled(true);
                    // Gets a fresh full-canvas bitmap for the finished path alone; at 4 bytes per
                    // pixel, a 1080 by 1920 canvas needs 8,294,400 bytes for each path that ends.
                    Bitmap pathBitmap = Bitmap.createBitmap(DrawActivity.canvasWidth, DrawActivity.canvasHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(pathBitmap);
                    PathView pathView = pathAnimationTask.pathView;
                    // The view is drawn here, before path is cleared further down, so the bitmap
                    // captures the path that just finished animating.
                    pathView.draw(canvas);
                    // Accumulates the drawing: the first path becomes snapshot itself, and each
                    // later path is merged on top of the saved bitmap through
                    // PathView.mergeBitmaps.
                    Bitmap savedSnapshot = DrawState.snapshot;
                    if (savedSnapshot == null) {
                        DrawState.snapshot = pathBitmap;
                    } else {
                        DrawState.snapshot = PathView.mergeBitmaps(savedSnapshot, pathBitmap);
                    }
                    savedCombined = DrawState.combinedSnapshot;
                    // combinedSnapshot accumulates the same path bitmaps; when both fields were
                    // null, both now point to the one pathBitmap object.
                    DrawState.combinedSnapshot = savedCombined != null ? PathView.mergeBitmaps(savedCombined, pathBitmap) : pathBitmap;
                    // The background shows combinedSnapshot when editable and snapshot otherwise,
                    // so either way it includes the path just drawn.
                    if (DrawActivity.isEditable) {
                        DrawActivity.backgroundImage.setImageBitmap(DrawState.combinedSnapshot);
                    } else {
                        DrawActivity.backgroundImage.setImageBitmap(DrawState.snapshot);
                    }
                    // Undoes the start-of-animation state: painting is enabled again after
                    // onAnimationStart disabled it, the animated overlay and pen are hidden, and
                    // path is set to null.
                    DrawActivity.paintView.setEnabled(true);
                    pathView.setVisibility(View.GONE);
                    DrawActivity.penView.setVisibility(View.GONE);
                    pathView.path = null;
                    // On the last step, the next button image changes; for example, with 5 path
                    // strings this happens at pathIndex 4.
                    if (pathView.pathStrings.size() - 1 == DrawState.pathIndex) {
                        if (!DrawActivity.isEditable) {

                            DrawActivity.binding.nextButton.setImageResource(R.drawable.img_next);
                        } else {
                            DrawActivity.binding.nextButton.setImageResource(R.drawable.img_nxt);
                        }
                    }
                    // Reattaches the shared zoom touch listener to the zoom container, so pan and
                    // pinch work again once the path has finished.
                    DrawActivity.zoomContainer.setOnTouchListener(DrawActivity.zoomTouchListener);
                    // When not editable with one step pending, the tap hint is shown, the next
                    // button pulses, and ActionRunnable 11 saves the step image before pathIndex moves.
                    if (!DrawActivity.isEditable && DrawState.pendingPaths == 1) {
                        DrawActivity.binding.tapHintView.setVisibility(View.VISIBLE);
                        if (!DrawActivity.isEditable) {
                            DrawActivity.binding.nextButton.startAnimation(AnimationUtils.loadAnimation(pathView.context, R.anim.inout));
                            DrawActivity.binding.nextButton.setImageResource(R.drawable.img_next);
                        } else {
                            DrawActivity.binding.nextButton.startAnimation(AnimationUtils.loadAnimation(pathView.context, R.anim.inout));
                            DrawActivity.binding.nextButton.setImageResource(R.drawable.img_nxt);
                        }
                        DrawActivity.binding.nextButton.setEnabled(true);
                        DrawActivity.binding.previousButton.setEnabled(true);
                        // A currentStep of 0 means no step has completed yet, so previous stays
                        // hidden.
                        if (DrawState.currentStep < 1) {
                            DrawActivity.binding.previousButton.setVisibility(View.GONE);
                        } else {
                            DrawActivity.binding.previousButton.setVisibility(View.VISIBLE);
                        }
                        pathView.getClass();
                        new ActionRunnable(11, pathView).run();
                    } else {
                        // Reached when editable or when pendingPaths is not 1; next is enabled
                        // here only while the paint view is hidden.
                        if (DrawActivity.paintView.getVisibility() == View.GONE) {
                            DrawActivity.binding.nextButton.setEnabled(true);
                        }
                        LineDraw lineDraw = DrawActivity.paintView;
                        // Clearing cursorHidden and invalidating makes the paint view redraw with
                        // its cursor visible.
                        lineDraw.cursorHidden = false;
                        lineDraw.invalidate();
                        // With one path pending, animateFit runs only when the hint flag is
                        // already stored in the drawapp preferences. The first time, the flag is
                        // only written through apply(), which updates memory at once and disk
                        // later, and no fit animation runs.
                        if (DrawState.pendingPaths == 1) {
                            if (Boolean.valueOf(pathView.context.getSharedPreferences("drawapp", Context.MODE_PRIVATE).getBoolean("ishintshowed", false))) {
                                pathView.getClass();
                                PathView.animateFit();
                            } else {
                                SharedPreferences.Editor edit = pathView.context.getSharedPreferences("drawapp", Context.MODE_PRIVATE).edit();
                                edit.putBoolean("ishintshowed", true);
                                edit.apply();
                            }
                        }
                    }
                    // Path bookkeeping in every branch: pathIndex advances by one and pendingPaths
                    // drops by one. While paths remain, clicking next chains the following
                    // animation, so pendingPaths 3 plays three paths back to back.
                    int pathBefore = DrawState.pathIndex;
                    int pathAfter = pathBefore + 1;
                    DrawState.pathIndex = pathAfter;
                    int pathsLeft = DrawState.pendingPaths - 1;
                    DrawState.pendingPaths = pathsLeft;
                    if (pathsLeft > 0) {
                        // callOnClick calls the next button's click handler directly, from inside
                        // this callback, so the next path is requested before this method returns.
                        DrawActivity.binding.nextButton.callOnClick();
                        break;
                    } else {
                        // All pending paths are done: mark a new step pending and count one more
                        // completed step.
                        DrawActivity.newStepPending = true;
                        DrawState.currentStep++;
                        break;
                    }
                } else {
                    PathAnimationTask pathAnimationTask2 = task;
                    // This is the first hint display in editable mode. The flag is stored, so
                    // later ends take the other branch, and the trace hint is shown.
                    if (!Boolean.valueOf(pathAnimationTask2.pathView.context.getSharedPreferences("drawapp", Context.MODE_PRIVATE).getBoolean("ishintshowed", false))) {
                        PathView pathView2 = pathAnimationTask2.pathView;
                        SharedPreferences.Editor edit2 = pathView2.context.getSharedPreferences("drawapp", Context.MODE_PRIVATE).edit();
                        edit2.putBoolean("ishintshowed", true);
                        edit2.apply();
                        DrawActivity.binding.traceHintView.setVisibility(View.VISIBLE);

                        pathView2.strokeActive = false;
                        MediaPlayer mediaPlayer2 = PathView.soundPlayer;
                        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                            PathView.soundPlayer.stop();
                            PathView.soundPlayer.release();
                            PathView.soundPlayer = null;
                        }
                        // Commits this path to both snapshots as the full finish does, so the
                        // drawn path stays on the background while the hint is shown.
                        Bitmap pathBitmap2 = Bitmap.createBitmap(DrawActivity.canvasWidth, DrawActivity.canvasHeight, Bitmap.Config.ARGB_8888);
                        pathView2.draw(new Canvas(pathBitmap2));
                        Bitmap savedSnapshot2 = DrawState.snapshot;
                        if (savedSnapshot2 == null) {
                            DrawState.snapshot = pathBitmap2;
                        } else {
                            DrawState.snapshot = PathView.mergeBitmaps(savedSnapshot2, pathBitmap2);
                        }
                        savedCombined = DrawState.combinedSnapshot;
                        DrawState.combinedSnapshot = savedCombined != null ? PathView.mergeBitmaps(savedCombined, pathBitmap2) : pathBitmap2;
                        if (DrawActivity.isEditable) {
                            DrawActivity.backgroundImage.setImageBitmap(DrawState.combinedSnapshot);
                        } else {
                            DrawActivity.backgroundImage.setImageBitmap(DrawState.snapshot);
                        }
                        // Unlike the other branches, this one leaves pathView visible and painting
                        // disabled, and changes neither pathIndex nor pendingPaths.
                        DrawActivity.penView.setVisibility(View.GONE);
                        // Handler.postDelayed orders the tasks by delay, not by posting order. The
                        // mode 2 task runs after 50 ms and the mode 3 task after 100 ms, both on
                        // the thread that created these Handlers.
                        new Handler().postDelayed(new PathAnimationTask(pathView2, 3), 100L);
                        new Handler().postDelayed(new PathAnimationTask(pathView2, 2), 50L);
                        break;
                    } else {
                        // The hint was already shown, so this branch repeats the full finish of
                        // the non-editable branch.
                        PathView pathView3 = pathAnimationTask2.pathView;
                        pathView3.strokeActive = false;
                        MediaPlayer mediaPlayer3 = PathView.soundPlayer;
                        if (mediaPlayer3 != null && mediaPlayer3.isPlaying()) {
                            PathView.soundPlayer.stop();
                            PathView.soundPlayer.release();
                            PathView.soundPlayer = null;
                        }
                        DrawActivity.binding.nextButton.setVisibility(View.VISIBLE);
                        DrawActivity.binding.undoButton.setEnabled(true);
                        DrawActivity.binding.redoButton.setEnabled(true);
                        DrawActivity.binding.eraserButton.setEnabled(true);
                        DrawActivity.binding.colorButton.setEnabled(true);
                        DrawActivity.binding.brushSizeButton.setEnabled(true);
                        DrawActivity.binding.shareButton.setEnabled(true);
                        Bitmap pathBitmap3 = Bitmap.createBitmap(DrawActivity.canvasWidth, DrawActivity.canvasHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(pathBitmap3);
                        PathView pathView4 = pathAnimationTask2.pathView;
                        pathView4.draw(canvas2);
                        Bitmap savedSnapshot3 = DrawState.snapshot;
                        if (savedSnapshot3 == null) {
                            DrawState.snapshot = pathBitmap3;
                        } else {
                            DrawState.snapshot = PathView.mergeBitmaps(savedSnapshot3, pathBitmap3);
                        }
                        savedCombined = DrawState.combinedSnapshot;
                        DrawState.combinedSnapshot = savedCombined != null ? PathView.mergeBitmaps(savedCombined, pathBitmap3) : pathBitmap3;
                        if (DrawActivity.isEditable) {
                            DrawActivity.backgroundImage.setImageBitmap(DrawState.combinedSnapshot);
                        } else {
                            DrawActivity.backgroundImage.setImageBitmap(DrawState.snapshot);
                        }
                        DrawActivity.paintView.setEnabled(true);
                        pathView4.setVisibility(View.GONE);
                        DrawActivity.penView.setVisibility(View.GONE);
                        pathView4.path = null;
                        if (pathView4.pathStrings.size() - 1 == DrawState.pathIndex) {
                            if (!DrawActivity.isEditable) {
                                DrawActivity.binding.nextButton.setImageResource(R.drawable.img_next);
                            } else {
                                DrawActivity.binding.nextButton.setImageResource(R.drawable.img_nxt);
                            }
                        }
                        DrawActivity.zoomContainer.setOnTouchListener(DrawActivity.zoomTouchListener);
                        if (!DrawActivity.isEditable && DrawState.pendingPaths == 1) {
                            DrawActivity.binding.tapHintView.setVisibility(View.VISIBLE);
                            if (!DrawActivity.isEditable) {
                                DrawActivity.binding.nextButton.startAnimation(AnimationUtils.loadAnimation(pathView4.context, R.anim.inout));
                                DrawActivity.binding.nextButton.setImageResource(R.drawable.img_next);
                            } else {
                                DrawActivity.binding.nextButton.startAnimation(AnimationUtils.loadAnimation(pathView4.context, R.anim.inout));
                                DrawActivity.binding.nextButton.setImageResource(R.drawable.img_nxt);
                            }
                            DrawActivity.binding.nextButton.setEnabled(true);
                            DrawActivity.binding.previousButton.setEnabled(true);
                            if (DrawState.currentStep < 1) {
                                DrawActivity.binding.previousButton.setVisibility(View.GONE);
                            } else {
                                DrawActivity.binding.previousButton.setVisibility(View.VISIBLE);
                            }
                            pathView4.getClass();
                            new ActionRunnable(11, pathView4).run();
                        } else {
                            if (DrawActivity.paintView.getVisibility() == View.GONE) {
                                DrawActivity.binding.nextButton.setEnabled(true);
                            }
                            LineDraw lineDraw2 = DrawActivity.paintView;
                            lineDraw2.cursorHidden = false;
                            lineDraw2.invalidate();
                            if (DrawState.pendingPaths == 1) {
                                if (Boolean.valueOf(pathView4.context.getSharedPreferences("drawapp", Context.MODE_PRIVATE).getBoolean("ishintshowed", false))) {
                                    pathView4.getClass();
                                    PathView.animateFit();
                                } else {
                                    SharedPreferences.Editor edit3 = pathView4.context.getSharedPreferences("drawapp", Context.MODE_PRIVATE).edit();
                                    edit3.putBoolean("ishintshowed", true);
                                    edit3.apply();
                                }
                            }
                        }
                        int pathBefore = DrawState.pathIndex;
                        int pathAfter = pathBefore + 1;
                        DrawState.pathIndex = pathAfter;
                        int pathsLeft = DrawState.pendingPaths - 1;
                        DrawState.pendingPaths = pathsLeft;
                        if (pathsLeft > 0) {
                            DrawActivity.binding.nextButton.callOnClick();
                            break;
                        } else {
                            DrawActivity.newStepPending = true;
                            DrawState.currentStep++;
                            break;
                        }
                    }
                }
            // Other modes do the same finish, but also hide traceHintView, hide hintPenView instead of
            // penView, and always call animateFit on the last pending step without checking the
            // hint flag.
            default:
                PathAnimationTask pathAnimationTask3 = task;
                pathAnimationTask3.pathView.strokeActive = false;
                MediaPlayer mediaPlayer4 = PathView.soundPlayer;
                if (mediaPlayer4 != null && mediaPlayer4.isPlaying()) {
                    PathView.soundPlayer.stop();
                    PathView.soundPlayer.release();
                    PathView.soundPlayer = null;
                }
                // Unlike mode 0, this mode also sets the previous button's visibility when not
                // editable: it is hidden through step 1 and shown from step 2. The later
                // single-pending check uses currentStep below 1, so it can show the button again
                // at step 1.
                DrawActivity.binding.nextButton.setVisibility(View.VISIBLE);
                if (!DrawActivity.isEditable) {
                    if (DrawState.currentStep <= 1) {
                        DrawActivity.binding.previousButton.setVisibility(View.GONE);
                    } else {
                        DrawActivity.binding.previousButton.setVisibility(View.VISIBLE);
                    }
                }
                DrawActivity.binding.traceHintView.setVisibility(View.GONE);
                DrawActivity.binding.undoButton.setEnabled(true);
                DrawActivity.binding.redoButton.setEnabled(true);
                DrawActivity.binding.eraserButton.setEnabled(true);
                DrawActivity.binding.colorButton.setEnabled(true);
                DrawActivity.binding.brushSizeButton.setEnabled(true);
                DrawActivity.binding.shareButton.setEnabled(true);
                Bitmap pathBitmap4 = Bitmap.createBitmap(DrawActivity.canvasWidth, DrawActivity.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas3 = new Canvas(pathBitmap4);
                PathView pathView5 = pathAnimationTask3.pathView;
                pathView5.draw(canvas3);
                Bitmap savedSnapshot4 = DrawState.snapshot;
                if (savedSnapshot4 == null) {
                    DrawState.snapshot = pathBitmap4;
                } else {
                    DrawState.snapshot = PathView.mergeBitmaps(savedSnapshot4, pathBitmap4);
                }
                savedCombined = DrawState.combinedSnapshot;
                DrawState.combinedSnapshot = savedCombined != null ? PathView.mergeBitmaps(savedCombined, pathBitmap4) : pathBitmap4;
                if (DrawActivity.isEditable) {
                    DrawActivity.backgroundImage.setImageBitmap(DrawState.combinedSnapshot);
                } else {
                    DrawActivity.backgroundImage.setImageBitmap(DrawState.snapshot);
                }
                DrawActivity.paintView.setEnabled(true);
                pathView5.setVisibility(View.GONE);
                DrawActivity.hintPenView.setVisibility(View.GONE);
                pathView5.path = null;
                // On the last path this mode also starts the inout pulse on next, which mode 0
                // does only in its non-editable single-pending branch.
                if (pathView5.pathStrings.size() - 1 == DrawState.pathIndex) {
                    if (!DrawActivity.isEditable) {
                        DrawActivity.binding.nextButton.startAnimation(AnimationUtils.loadAnimation(pathView5.context, R.anim.inout));
                        DrawActivity.binding.nextButton.setImageResource(R.drawable.img_next);
                    } else {
                        DrawActivity.binding.nextButton.startAnimation(AnimationUtils.loadAnimation(pathView5.context, R.anim.inout));
                        DrawActivity.binding.nextButton.setImageResource(R.drawable.img_nxt);
                    }
                }
                DrawActivity.zoomContainer.setOnTouchListener(DrawActivity.zoomTouchListener);
                if (!DrawActivity.isEditable && DrawState.pendingPaths == 1) {
                    DrawActivity.binding.tapHintView.setVisibility(View.VISIBLE);
                    if (!DrawActivity.isEditable) {

                        DrawActivity.binding.nextButton.setImageResource(R.drawable.img_next);
                    } else {
                        DrawActivity.binding.nextButton.setImageResource(R.drawable.img_nxt);
                    }
                    DrawActivity.binding.nextButton.setEnabled(true);
                    DrawActivity.binding.previousButton.setEnabled(true);
                    if (DrawState.currentStep < 1) {
                        DrawActivity.binding.previousButton.setVisibility(View.GONE);
                    } else {
                        DrawActivity.binding.previousButton.setVisibility(View.VISIBLE);
                    }
                    pathView5.getClass();
                    new ActionRunnable(11, pathView5).run();
                } else {
                    if (DrawActivity.paintView.getVisibility() == View.GONE) {
                        DrawActivity.binding.nextButton.setEnabled(true);
                    }
                    LineDraw lineDraw3 = DrawActivity.paintView;
                    lineDraw3.cursorHidden = false;
                    lineDraw3.invalidate();
                    if (DrawState.pendingPaths == 1) {

                        pathView5.getClass();
                        PathView.animateFit();
                    }
                }
                int pathBefore = DrawState.pathIndex;
                int pathAfter = pathBefore + 1;
                DrawState.pathIndex = pathAfter;
                int pathsLeft = DrawState.pendingPaths - 1;
                DrawState.pendingPaths = pathsLeft;
                if (pathsLeft > 0) {
                    DrawActivity.binding.nextButton.callOnClick();
                    break;
                } else {
                    DrawActivity.newStepPending = true;
                    DrawState.currentStep++;
                    break;
                }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int mode = this.mode;
        PathAnimationTask task = this.task;
        switch (mode) {
            case 0:
                task.pathView.strokeActive = true;
                break;
            default:
                task.pathView.strokeActive = true;
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                DrawActivity.binding.nextButton.clearAnimation();
                DrawActivity.binding.nextButton.setVisibility(View.GONE);

                DrawActivity.penView.setVisibility(View.GONE);
                DrawActivity.paintView.setEnabled(false);
                return;
            default:
                DrawActivity.hintPenView.setVisibility(View.GONE);
                DrawActivity.paintView.setEnabled(false);
                return;
        }
    }
}
