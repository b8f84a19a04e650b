/*
 * Handles the buttons of the bulk-delete confirmation dialog on MyDrawingActivity. Modes 0 and 1
 * only play the click sound and close the dialog; any other mode deletes every selected drawing.
 * Deletion walks the parallel selections and paths lists by index, deletes each selected file that
 * exists and asks the media scanner to rescan its path. It then empties both lists, hides the
 * select button, triggers the cancel-selection button and calls loadDrawings.
 */
package app.draw.listeners;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.minedor.clothsdrawstepbystep.MyDrawingActivity;

import java.io.File;

import helpers.ActivityHelper;

public final class SelectedDeleteListener implements View.OnClickListener {
    public final MyDrawingActivity activity;
    public final Dialog dialog;

    public final int mode;

    public SelectedDeleteListener(MyDrawingActivity activity, Dialog dialog, int mode) {
        this.mode = mode;

        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 0:
                activity.getClass();
                ActivityHelper.playClickSound(activity);

                dialog.dismiss();
                break;
            case 1:
                activity.getClass();
                ActivityHelper.playClickSound(activity);

                dialog.dismiss();
                break;
            default:
                MyDrawingActivity myDrawingActivity = activity;
                myDrawingActivity.getClass();
                Dialog dialog = this.dialog;

                dialog.dismiss();
                ActivityHelper.playClickSound(myDrawingActivity);


                // Reads paths at the same index as selections, so both lists must be the same
                // length. All files are deleted before either list is changed.
                for (int i = 0; i < myDrawingActivity.selections.size(); i++) {
                    if (myDrawingActivity.selections.get(i)) {
                        File file = new File(myDrawingActivity.paths.get(i));
                        if (file.exists()) {
                            file.delete();
                            // Rescanning a path whose file is gone lets the media store catch up
                            // with the deletion; the null callback means the result is not
                            // observed.
                            MediaScannerConnection.scanFile(myDrawingActivity, new String[]{file.getAbsolutePath()}, new String[]{"image/*"}, null);
                        }
                    }
                }
                myDrawingActivity.paths.clear();
                myDrawingActivity.selections.clear();
                myDrawingActivity.adapter.notifyDataSetChanged();
                myDrawingActivity.binding.selectButton.setVisibility(View.GONE);
                myDrawingActivity.soundEnabled = false;
                // callOnClick runs the cancel-selection button's own listener directly, just after
                // soundEnabled is turned off.
                myDrawingActivity.binding.cancelSelectionButton.callOnClick();
                Toast.makeText(myDrawingActivity, "Deleted", Toast.LENGTH_SHORT).show();
                myDrawingActivity.loadDrawings();

        }

    }
}
