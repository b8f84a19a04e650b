package app.draw.listeners;

import android.animation.Animator;
import android.view.View;

import com.minedor.clothsdrawstepbystep.DrawActivity;

import app.draw.DrawState;
import app.backpress.ActionRunnable;

public final class AnimationEndListener implements Animator.AnimatorListener {

	public final DrawActivity activity;
	/**
	 * 0 shows the path view and posts a follow-up action; other values re-enable painting and
	 * mark the drawing as finished.
	 */
	public final int mode;

	public AnimationEndListener(DrawActivity act, int mode) {
		this.mode = mode;
		activity = act;
	}

	@Override
	public final void onAnimationCancel(Animator animation) { }

	@Override
	public final void onAnimationEnd(Animator animation) {
		switch (mode) {
			case 0:
				DrawActivity.pathView.setVisibility(View.VISIBLE);
				// Posted on the container so the action runs after the visibility change is laid
				// out.
				DrawActivity.binding.drawContainer.post(new ActionRunnable(13, this));
				break;
			default:
				DrawActivity.paintView.setEnabled(true);
				// -1 for both marks the drawing as finished.
				DrawState.pathIndex = DrawState.currentStep = -1;
				break;
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animation) { }

	@Override
	public final void onAnimationStart(Animator animation) { }
}
