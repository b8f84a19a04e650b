package app.draw.listeners;

import android.content.Intent;

import com.minedor.clothsdrawstepbystep.BaseActivity;
import com.minedor.clothsdrawstepbystep.MyDrawingActivity;
import com.minedor.clothsdrawstepbystep.SelectionListActivity;

public final class NotificationPermissionCallback {

	public final BaseActivity activity;
	/** 0 opens the cloth list, 1 My drawings. */
	public final int which;

	public NotificationPermissionCallback(BaseActivity activity, int which) {
		this.activity = activity;
		this.which = which;
	}

	/**
	 * The chosen screen opens whether or not the permission was granted; a refusal also asks the
	 * user to allow it in the settings.
	 */
	public final void onResult(boolean granted) {
		activity.startActivity(new Intent(activity, which == 0 ? SelectionListActivity.class : MyDrawingActivity.class));
		if (!granted)
			activity.requestNotificationPermission();
	}
}
