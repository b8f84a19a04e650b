/*
 * Turns seek bar moves into brush size changes on the shared paint view, redraws the view and asks
 * the activity for a brush preview. Only the brush size bar is acted on.
 */
package app.draw.listeners;

import android.widget.SeekBar;

import com.minedor.clothsdrawstepbystep.DrawActivity;

/**
 * Updates the brush size from the brush size seek bar.
 */
public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {

	public final DrawActivity activity;

	public BrushSizeListener(DrawActivity act) {
		activity = act;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar == DrawActivity.binding.brushSizeBar) {
			// With progress 50 the size is 50 / 100 * 10 + 2 = 7, and progress 0 gives 2.
			DrawActivity.paintView.setBrushSize((progress / 100f) * 10 + 2);
			DrawActivity.paintView.invalidate();
			activity.scheduleBrushPreview();
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) { }
}
