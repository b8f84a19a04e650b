/*
 * Sizes the drawing views to the draw container once layout is done. Mode 0 runs on the first
 * layout of the container. It unregisters itself and records the container size. It then centers
 * the canvas-sized path and background views and the full-size pen views. It also resets the
 * drawing step state, registers a mode 1 listener on the draw layout and schedules the intro
 * update. Mode 1 runs on later layouts of that view and refreshes the center, origin and fit scale
 * kept in DrawState.
 */
package app.draw.listeners;

import android.graphics.Point;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.draw.PathView;

import app.draw.DrawState;

public final class DrawLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DrawActivity activity;
    public final int mode;

    public DrawLayoutListener(DrawActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        int i = mode;
        DrawActivity act = activity;
        switch (i) {
            case 0:
                // The listener is removed first so the one-time setup does not run again on later
                // layout passes.
                DrawActivity.binding.drawContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                DrawActivity.screenWidth = DrawActivity.binding.drawContainer.getWidth();
                DrawActivity.screenHeight = DrawActivity.binding.drawContainer.getHeight();

                DrawActivity.drawView.getLayoutParams().width = DrawActivity.screenWidth;
                DrawActivity.drawView.getLayoutParams().height = DrawActivity.screenHeight;

                RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(
                        DrawActivity.canvasWidth, DrawActivity.canvasHeight);
                canvasParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                RelativeLayout.LayoutParams fullSizeParams = new RelativeLayout.LayoutParams(
                        DrawActivity.screenWidth, DrawActivity.screenHeight);
                fullSizeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                DrawActivity.pathView.setLayoutParams(canvasParams);
                DrawActivity.backgroundImage.setLayoutParams(canvasParams);

                // The pen views cover the whole container, so these offsets move canvas
                // coordinates onto the centered canvas; a container 1080 wide and a canvas 800
                // wide give (1080 - 800) / 2 = 140.
                DrawActivity.penView.offsetX = (DrawActivity.screenWidth - DrawActivity.canvasWidth) / 2;
                DrawActivity.penView.offsetY = (DrawActivity.screenHeight - DrawActivity.canvasHeight) / 2;
                DrawActivity.penView.setLayoutParams(fullSizeParams);

                DrawActivity.hintPenView.offsetX = (DrawActivity.screenWidth - DrawActivity.canvasWidth) / 2;
                DrawActivity.hintPenView.offsetY = (DrawActivity.screenHeight - DrawActivity.canvasHeight) / 2;
                DrawActivity.hintPenView.setLayoutParams(fullSizeParams);

                // Mode 1 reads the path view's laid-out size, which follows the canvas params set
                // above.
                act.drawLayout.getViewTreeObserver().addOnGlobalLayoutListener(new DrawLayoutListener(act, 1));

                // Undo history from an earlier drawing is dropped for the new one.
                DrawState.pathHistory.clear();

                // With no steps, -1 marks the drawing as finished at once; otherwise the step
                // restarts at 0 unless a saved drawing is present, which keeps its current step.
                if (DrawActivity.stepCount == 0) {
                    DrawState.pathIndex = -1;
                    DrawState.currentStep = -1;
                    PathView.drawingComplete = true;
                } else {
                    if (!DrawActivity.hasSavedDraw) {
                        DrawState.currentStep = 0;
                    }
                    PathView.drawingComplete = false;
                }

                // The isOnPaper extra picks DrawUiUpdater mode 3, and its absence picks mode 4;
                // either runs 200 ms later on a Handler of this thread.
                if (act.getIntent().getBooleanExtra("isOnPaper", false)) {
                    new Handler().postDelayed(new DrawUiUpdater(3), 200L);
                } else {
                    new Handler().postDelayed(new DrawUiUpdater(4), 200L);
                }
                break;

            default:
                DrawState.containerCenterX = DrawActivity.binding.drawContainer.getWidth() / 2;
                DrawState.containerCenterY = DrawActivity.binding.drawContainer.getHeight() / 2;

                Point screenSize = act.screenSize;
                int screenWidth = screenSize.x / 2;
                int screenHeight = screenSize.y / 2;

                // Store initial view and drawing dimensions
                DrawState.containerWidth = DrawActivity.binding.drawContainer.getWidth();
                DrawState.containerHeight = DrawActivity.binding.drawContainer.getHeight();
                // The origin is found by centering the path view: half the container minus half
                // the view, so (1080 / 2) - (800 / 2) = 140.
                DrawState.pathViewLeft = DrawActivity.binding.drawContainer.getWidth() / 2 - DrawActivity.pathView.getWidth() / 2;
                DrawState.pathViewTop = DrawActivity.binding.drawContainer.getHeight() / 2 - DrawActivity.pathView.getHeight() / 2;

                float scaleX = (float) DrawState.containerWidth / DrawActivity.canvasWidth;
                float scaleY = (float) DrawState.containerHeight / DrawActivity.canvasHeight;
                // The smaller ratio makes the whole canvas fit in the container; a 1080x1600
                // container over an 800x1000 canvas gives min(1.35, 1.6) = 1.35.
                DrawState.scale = Math.min(scaleX, scaleY);
                break;
        }
    }
}
