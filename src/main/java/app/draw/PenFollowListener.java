package app.draw;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.draw.HintPenView;
import com.minedor.clothsdrawstepbystep.draw.PenView;

/**
 * Moves the pen (kind 1) or the hint hand (kind 2) along the path being revealed, as the 0..1
 * animator of PathAnimationTask runs; pos is the scratch point.
 */
public final class PenFollowListener implements ValueAnimator.AnimatorUpdateListener {
    public final PathAnimationTask task;
    public final int kind;
    public final float[] pos;

    public PenFollowListener(PathAnimationTask task, int kind, float[] pos) {
        this.task = task;
        this.kind = kind;
        this.pos = pos;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        PathMeasure measure = task.pathView.penMeasure;
        measure.getPosTan(measure.getLength() * (float) animator.getAnimatedValue(), pos, null);
        if (kind == 1) {
            DrawActivity.penView.setTranslationX(pos[0]);
            DrawActivity.penView.setTranslationY(pos[1] - PenView.penHeight);
        } else {
            DrawActivity.hintPenView.setTranslationX(pos[0]);
            DrawActivity.hintPenView.setTranslationY(pos[1] - HintPenView.handHeight);
        }
    }
}
