/*
 * Handles the buttons of DrawActivity's dialogs, chosen by mode. Every mode plays the click sound
 * and dismisses the dialog; an unlisted mode then saves the image, and mode 2 resets the drawing.
 * The reset clears the stroke lists, puts the shared DrawState, PathView and DrawActivity fields
 * back to their start values, restores the step counter and next button, and then fires the next
 * button's listener itself with isUserClick cleared.
 */
package app.draw.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.draw.LineDraw;
import com.minedor.clothsdrawstepbystep.draw.PathView;

import java.util.ArrayList;

import app.draw.DrawState;
import helpers.ActivityHelper;

public final class ResetDrawClick implements View.OnClickListener {
    public final Dialog dialog;
    public final DrawActivity activity;
    /**
     * 0, 1, 3 and 4 only close the dialog; 2 resets; any other value closes it and then saves.
     */
    public final int mode;

    public ResetDrawClick(DrawActivity drawActivity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = drawActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                ActivityHelper.playClickSound(this.activity);
                this.dialog.dismiss();
                this.activity.saveImage();
                return;
            }
            case 4: {
                ActivityHelper.playClickSound(this.activity);
                this.dialog.dismiss();
                return;
            }
            case 3: {
                ActivityHelper.playClickSound(this.activity);
                this.dialog.dismiss();
                return;
            }
            case 2: {
                ActivityHelper.playClickSound(this.activity);
                this.dialog.dismiss();
                // Closes an open brush-size or colour panel before resetting.
                if (DrawActivity.binding.brushSizePanel.getVisibility() == View.VISIBLE || DrawActivity.binding.colorPanel.getVisibility() == View.VISIBLE) {
                    this.activity.getBackDispatcher().dispatchOnBackPressed();
                }
                LineDraw paintView = DrawActivity.paintView;
                ArrayList paths = LineDraw.strokes;
                boolean cleared;
                // Strokes and the undo list are cleared only when strokes exist; renderStrokes
                // then redraws from the emptied list.
                if (paths.size() > 0) {
                    paths.clear();
                    LineDraw.undonePaths.clear();
                    paintView.renderStrokes();
                    cleared = true;
                } else {
                    cleared = false;
                }
                // The reset is skipped only when nothing was cleared and the step is already 0;
                // e.g. an empty canvas at step 3 still resets to step 0.
                if (!cleared && DrawState.currentStep == 0) {
                    Toast.makeText(this.activity, "No more reset item", Toast.LENGTH_SHORT).show();
                    return;
                }
                DrawActivity.upperImage.setVisibility(View.GONE);
                // The resumed drawing is cleared too, so a later save must not merge it back in.
                DrawActivity.hasSavedDraw = false;
                // Zeroes PathView's shared fit offset and maximum path size along with the step
                // indices below.
                PathView.fitX = 0.0f;
                PathView.fitY = 0.0f;
                PathView.maxPathWidth = 0.0f;
                PathView.maxPathHeight = 0.0f;
                DrawState.pathIndex = 0;
                DrawState.currentStep = 0;
                DrawState.lineIndex = 0;
                PathView.drawingComplete = false;
                this.activity.allStepsShown = false;
                DrawActivity.backgroundImage.setImageBitmap(null);
                // Shows the counter restarted, e.g. "0/12" when DrawState.steps holds 12 steps.
                DrawActivity.binding.stepText.setText(DrawState.currentStep + "/" + DrawState.steps.size());
                DrawActivity.binding.stepText.setVisibility(View.VISIBLE);
                DrawActivity.binding.nextButton.setVisibility(View.VISIBLE);
                // The isOnPaper extra, false when absent, picks which next-button image is shown.
                if (this.activity.getIntent().getBooleanExtra("isOnPaper", false)) {
                    DrawActivity.binding.nextButton.setImageResource(R.drawable.img_next);
                } else {
                    DrawActivity.binding.nextButton.setImageResource(R.drawable.img_nxt);
                }
                DrawActivity.binding.nextButton.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.inout));
                DrawActivity.binding.nextButton.setEnabled(true);
                // firstFrame is set before invalidate, so it is already in place when paintView
                // next draws.
                DrawActivity.paintView.firstFrame = true;
                DrawActivity.paintView.invalidate();
                PathView.animateReset();
                DrawActivity.isUserClick = false;
                // Both are set before callOnClick, so the next-button listener runs with no
                // combined snapshot and with isUserClick false.
                DrawState.combinedSnapshot = null;
                DrawActivity.binding.nextButton.callOnClick();
                return;
            }
            case 1: {
                ActivityHelper.playClickSound(this.activity);
                this.dialog.dismiss();
                return;
            }
            // Mode 0 has no body of its own and falls through to the close steps after the switch.
            case 0: 
        }
        ActivityHelper.playClickSound(this.activity);
        this.dialog.dismiss();
    }
}
