/*
 * Handles taps on adapter rows by mode. Mode 0 selects a brush color on the drawing screen, and
 * any other value opens the drawing screen for a cloth picked on the selection screen. Both paths
 * cast the adapter to DrawingListAdapter and its activity to the screen the mode expects. The
 * color path changes the shared paint state and the list tag; the cloth path resets the static
 * DrawState before starting the drawing activity.
 */
package app.draw.listeners;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.SelectionListActivity;

import androidx.recyclerview.widget.RecyclerView;
import app.draw.DrawState;
import helpers.ActivityHelper;

public final class ItemClickListener implements View.OnClickListener {

	public final RecyclerView.Adapter<?> adapter;
	public final int mode;
	public final int position;

	public ItemClickListener(RecyclerView.Adapter<?> adapter, int position, int mode) {
		this.mode = mode;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				DrawingListAdapter adapter = (DrawingListAdapter) this.adapter;
				// The tag of the color list holds the selected color position
				if (!DrawActivity.binding.colorList.getTag().toString().equals("" + position)) {
					DrawActivity activity = (DrawActivity) adapter.activity;
					DrawActivity.paintView.setBrushColor((Integer) activity.colors.get(position));
					DrawActivity.paintView.invalidate();
					activity.scheduleBrushPreview();
					DrawActivity.binding.colorList.setTag("" + position);
					// The full rebind moves the check mark from the old row to the new one.
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				DrawingListAdapter adapter2 = (DrawingListAdapter) this.adapter;
				SelectionListActivity activity2 = (SelectionListActivity) adapter2.activity;
				Intent intent = new Intent(activity2, DrawActivity.class);
				intent.putExtra("isOnPaper", true);

				activity2.lastClickTime = SystemClock.elapsedRealtime();
				ActivityHelper.playClickSound(activity2);

				// Snapshots and the line, path and step counters are cleared so the new cloth
				// starts from its first step.
				DrawState.snapshot = null;
				DrawState.combinedSnapshot = null;
				DrawState.lineIndex = 0;
				DrawState.pathIndex = DrawState.currentStep = 0;
				DrawState.clothPosition = position;
				// The position is passed both as a string id and as an int, along with the cloth
				// name.
				intent.putExtra("image_id", "" + position);
				intent.putExtra("data", (String) activity2.clothNames.get(position));
				intent.putExtra("imgPos", position);
				activity2.startActivity(intent);
				// The selection dialog is dismissed after the drawing screen is started.
				activity2.dialog.dismiss();
				break;
		}
	}
}
