/*
 * Starts one stroke animation for a PathView when run. The dash-phase modes set strokeActive and
 * measure the dash. They then animate the view's phase from 1 to 0 while a pen view sits at the
 * path's start, and leave the end to an AnimationEndListener. The follow modes rebuild penMeasure
 * from the current path and let a PenFollowListener react to each step of a 0 to 1 ValueAnimator.
 * Every branch takes its duration from pathMeasure's length and reads static state on DrawActivity
 * and PathView.
 */
package app.draw;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.media.MediaPlayer;
import android.view.View;

import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.draw.HintPenView;
import com.minedor.clothsdrawstepbystep.draw.PathView;
import com.minedor.clothsdrawstepbystep.draw.PenView;

/**
 * Runnable that starts one of four stroke animations on a PathView, chosen by mode: 0 and 2
 * animate the dash phase with a pen or hint pen shown, 1 and any other value drive a
 * PenFollowListener through a 0..1 ValueAnimator.
 */
public final class PathAnimationTask implements Runnable {
    public final PathView pathView;
    public final int mode;

    public PathAnimationTask(PathView pathView, int mode) {
        this.mode = mode;
        this.pathView = pathView;
    }

    public void run() {
        PathView pathView = this.pathView;
        switch (mode) {
            case 0:
                pathView.strokeActive = true;
                // The static soundPlayer is created only while it is null, so while it stays set a
                // new stroke starts no new sound.
                if (PathView.soundPlayer == null) {
                    MediaPlayer mp = MediaPlayer.create(pathView.context, R.raw.draw);
                    PathView.soundPlayer = mp;
                    mp.start();
                    PathView.soundPlayer.setOnCompletionListener(new SoundCompletionListener());
                }
                DrawActivity.binding.tapHintView.setVisibility(View.GONE);
                // dashLength is measured from the current path, while the duration below uses
                // pathMeasure, so the timing follows pathMeasure's length, not this path's.
                pathView.dashLength = new PathMeasure(pathView.path, false).getLength();
                ObjectAnimator phaseAnimator = ObjectAnimator.ofFloat(pathView, "phase", 1.0F, 0.0F);
                // The duration is length × 4.12525 ms, truncated to a long, so a 200-unit path
                // runs for 825 ms. ObjectAnimator reaches the property through PathView's
                // setPhase(float).
                phaseAnimator.setDuration((long) (pathView.pathMeasure.getLength() * 0.0082505D * 500.0D));
                float[] pos = PenPosition.start(pathView.pathMeasure);
                // The pen is placed at PenPosition before the animator starts, lifted by
                // penHeight.
                DrawActivity.penView.setTranslationX(pos[0]);
                DrawActivity.penView.setTranslationY(pos[1] - PenView.penHeight);
                DrawActivity.penView.setVisibility(View.VISIBLE);
                phaseAnimator.start();
                phaseAnimator.addListener(new AnimationEndListener(0, this));
                return;
            case 1:
                DrawActivity.binding.tapHintView.setVisibility(View.GONE);
                pathView.penMeasure = null;
                // The PenFollowListener receives this task, a mode tag (1 here, 2 in the default
                // branch) and a two-float scratch array.
                PenFollowListener listener = new PenFollowListener(this, 1, new float[]{0.0F, 0.0F});
                // penMeasure is assigned before start() because update callbacks can arrive as
                // soon as start() runs, and the listener reads the measure then.
                pathView.penMeasure = new PathMeasure(pathView.path, false);
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                // Here the length × 4.12525 ms is shortened by 100 ms. A 200-unit path gives 725
                // ms, while a 20-unit path gives -17 after truncation and is raised to 100 ms.
                // Results from 1 to 100 ms are kept as they are.
                long duration = (long) (pathView.pathMeasure.getLength() * 0.0082505D * 500.0D - 100.0D);
                if (duration <= 0L) {
                    duration = 100L;
                }
                valueAnimator.setDuration(duration);
                valueAnimator.addUpdateListener(listener);
                valueAnimator.start();
                return;
            // Mode 2 follows mode 0 but places the hint pen, lifted by handHeight, and neither
            // plays sound nor hides tapHintView.
            case 2:
                pathView.strokeActive = true;
                pathView.dashLength = new PathMeasure(pathView.path, false).getLength();
                ObjectAnimator phaseAnimator2 = ObjectAnimator.ofFloat(pathView, "phase", 1.0F, 0.0F);
                phaseAnimator2.setDuration((long) (pathView.pathMeasure.getLength() * 0.0082505D * 500.0D));
                float[] pos2 = PenPosition.start(pathView.pathMeasure);
                DrawActivity.hintPenView.setTranslationX(pos2[0]);
                DrawActivity.hintPenView.setTranslationY(pos2[1] - HintPenView.handHeight);
                DrawActivity.hintPenView.setVisibility(View.VISIBLE);
                phaseAnimator2.start();
                phaseAnimator2.addListener(new AnimationEndListener(1, this));
                return;
            // Mode 3 and any value other than 0, 1 or 2 land here. It matches mode 1 except for
            // listener tag 2 and leaving tapHintView as it is.
            default:
                pathView.penMeasure = null;
                PenFollowListener listener2 = new PenFollowListener(this, 2, new float[]{0.0F, 0.0F});
                pathView.penMeasure = new PathMeasure(pathView.path, false);
                ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0.0F, 1.0F);
                long duration2 = (long) (pathView.pathMeasure.getLength() * 0.0082505D * 500.0D - 100.0D);
                if (duration2 <= 0L) {
                    duration2 = 100L;
                }
                valueAnimator2.setDuration(duration2);
                valueAnimator2.addUpdateListener(listener2);
                valueAnimator2.start();
                return;
        }
    }
}
