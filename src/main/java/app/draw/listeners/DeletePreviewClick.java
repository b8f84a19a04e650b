package app.draw.listeners;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.minedor.clothsdrawstepbystep.PreviewActivity;

import java.io.File;

import helpers.ActivityHelper;

/**
 * Buttons of the preview's delete dialog: modes 0 (close) and 1 (no) only dismiss it; any other
 * mode deletes the shown drawing and leaves the screen through its back handling.
 */
public final class DeletePreviewClick implements View.OnClickListener {
	public final PreviewActivity activity;
	public final Dialog dialog;
	public final int mode;

	public DeletePreviewClick(PreviewActivity activity, Dialog dialog, int mode) {
		this.activity = activity;
		this.dialog = dialog;
		this.mode = mode;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
			case 1:
				ActivityHelper.playClickSound(activity);
				dialog.dismiss();
				break;
			default:
				dialog.dismiss();
				ActivityHelper.playClickSound(activity);
				File file = new File(activity.imagePath);
				if (file.exists()) {
					file.delete();
					// Rescan the deleted path so the media index drops its entry.
					MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"image/*"}, null);
				}
				Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
				activity.getBackDispatcher().dispatchOnBackPressed();
				break;
		}
	}
}
