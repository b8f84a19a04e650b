/*
 * Dialog button listener that opens this app's page in the system notification settings. It
 * ignores the which argument, so every button it is attached to does the same.
 */
package app.draw.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.minedor.clothsdrawstepbystep.BaseActivity;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

	public final BaseActivity activity;

	public OpenSettingsClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	/** Opens this app's notification settings. */
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
		// This extra names whose settings page the system shows.
		intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
		activity.startActivity(intent);
	}
}
