/*
 * Handles the two buttons of the continue-or-new dialog that SelectionItemClick shows for a
 * drawing in progress. Both branches play the click sound, dismiss that dialog, stamp the
 * activity's lastClickTime (which SelectionItemClick's one-second tap guard reads), reset the
 * shared DrawState fields, then start DrawActivity with the cloth position in three extras. Mode 0
 * zeroes the step so the drawing starts over; any other mode loads the step saved under the
 * position's key. The activity's own dialog is dismissed last, so the on-screen/on-paper popup
 * underneath closes too.
 */
package app.draw.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.SelectionListActivity;

import app.draw.DrawState;
import views.ViewBinder;
import helpers.ActivityHelper;

public final class DialogOptionClick implements View.OnClickListener {
    public final DrawingListAdapter adapter;
    public final Dialog dialog;
    /**
     * Index of the tapped cloth in the activity's clothNames list, and, as text, the key for its
     * saved progress.
     */
    public final int position;
    /**
     * 0 starts a new drawing; any other value continues the saved one.
     */
    public final int mode;

    public DialogOptionClick(DrawingListAdapter drawingListAdapter, Dialog dialog, int position, int mode) {
        this.mode = mode;
        this.adapter = drawingListAdapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        Dialog dialog = this.dialog;
        DrawingListAdapter drawingListAdapter = this.adapter;
        switch (mode) {
            case 0: {
                // Start a new drawing
                SelectionListActivity selectionListActivity = (SelectionListActivity) drawingListAdapter.activity;
                ActivityHelper.playClickSound(selectionListActivity);
                dialog.dismiss();
                Intent intent = new Intent(selectionListActivity, DrawActivity.class);
                selectionListActivity.lastClickTime = SystemClock.elapsedRealtime();
                // Snapshots and indices are cleared so nothing from a previous drawing carries
                // into the next one.
                DrawState.snapshot = null;
                DrawState.combinedSnapshot = null;
                DrawState.lineIndex = 0;
                DrawState.pathIndex = 0;
                DrawState.currentStep = 0;
                DrawState.clothPosition = position;
                // Builds the position as text, e.g. position 3 gives "3" for the image_id extra.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(position);
                intent.putExtra("image_id", stringBuilder.toString());
                intent.putExtra("data", selectionListActivity.clothNames.get(position));
                intent.putExtra("imgPos", position);
                selectionListActivity.startActivity(intent);
                selectionListActivity.dialog.dismiss();
                break;
            }
            default: {
                // Continue from the saved progress
                SelectionListActivity selectionListActivity = (SelectionListActivity) drawingListAdapter.activity;
                ActivityHelper.playClickSound(selectionListActivity);
                dialog.dismiss();
                Intent intent = new Intent(selectionListActivity, DrawActivity.class);
                selectionListActivity.lastClickTime = SystemClock.elapsedRealtime();
                DrawState.snapshot = null;
                DrawState.combinedSnapshot = null;
                // Only lineIndex restarts at 0 here; with a saved progress of 5, pathIndex and
                // currentStep below both become 5.
                DrawState.lineIndex = 0;
                DrawState.pathIndex = 0;
                // Both pathIndex and currentStep are restored from the same saved value keyed by the
                // position, e.g. key "3" for position 3.
                DrawState.pathIndex = ViewBinder.getSavedProgress(selectionListActivity, "" + position);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(position);
                DrawState.currentStep = ViewBinder.getSavedProgress(selectionListActivity, stringBuilder.toString());
                DrawState.clothPosition = position;
                // image_id reuses the key string built for the progress lookup, so it has the same
                // form as in the new-drawing branch.
                intent.putExtra("image_id", stringBuilder.toString());
                intent.putExtra("data", selectionListActivity.clothNames.get(position));
                intent.putExtra("imgPos", position);
                selectionListActivity.startActivity(intent);
                selectionListActivity.dialog.dismiss();
            }
        }
    }
}
