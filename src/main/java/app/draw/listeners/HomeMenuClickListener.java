/*
 * Handles a popup menu by matching each item's title text, so an item whose title differs from the
 * three literals here falls through to the false return. Rating tries the store app's market
 * scheme first and falls back to the web page. Sharing and the policy screen use plain intents
 * started on the held activity.
 */
package app.draw.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.minedor.clothsdrawstepbystep.BaseActivity;
import com.minedor.clothsdrawstepbystep.PrivacyPolicyActivity;
import com.minedor.clothsdrawstepbystep.R;

public final class HomeMenuClickListener implements PopupMenu.OnMenuItemClickListener {

	public final BaseActivity activity;

	public HomeMenuClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * "Rate App" opens the store page (the web page when no store app handles it), "Share App"
	 * shares the store link, "Privacy Policy" opens the policy screen.
	 */
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		String title = String.valueOf(item.getTitle());
		// The same web link is the rating fallback and the link placed in the share text.
		String storeUrl = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
		if (title.equals("Rate App")) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + activity.getPackageName())));
			} catch (ActivityNotFoundException e) {
				// With no app for the market scheme, startActivity throws
				// ActivityNotFoundException, and this retry opens the http form of the store page
				// instead.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
			}
		} else if (title.equals("Share App")) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
			share.putExtra(Intent.EXTRA_TEXT, "Learn to draw clothes step by step with "
					+ activity.getString(R.string.app_name) + ". Click on link to download now : " + storeUrl);
			// createChooser asks the user for a target app on each share rather than using a
			// default.
			activity.startActivity(Intent.createChooser(share, "Share App"));
		} else if (title.equals("Privacy Policy")) {
			activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
		} else {
			// False reports the item as not consumed by this listener.
			return false;
		}
		return true;
	}
}
