package app.draw.listeners;

import pl.droidsonroids.gif.AnimationListener;

/**
 * Told when the one-loop completion GIF on the drawing screen has played. Nothing shows what the
 * app did here, so it does nothing: the GIF stays on its last frame and the completion layout
 * stays up (the back press reads that layout's visibility).
 */
public final class GifCompleteListener implements AnimationListener {
	@Override
	public final void onAnimationCompleted(int loopNumber) {
	}
}
