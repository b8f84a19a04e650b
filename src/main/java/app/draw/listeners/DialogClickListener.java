package app.draw.listeners;

import android.app.Dialog;
import android.view.View;

import navigation.ActivityDelegate;
import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.draw.LineDraw;
import interstitial.InterstitialAd;
import helpers.ActivityHelper;

public final class DialogClickListener implements View.OnClickListener {

	public final ActivityDelegate delegate;
	public final Dialog dialog;
	/**
	 * Every mode dismisses the dialog; mode 2 also clears the redo list, and modes 2 and above 4
	 * show an ad and close the screen.
	 */
	public final int mode;

	public DialogClickListener(ActivityDelegate delegate, Dialog dialog, int mode) {
		this.mode = mode;
		this.delegate = delegate;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				DrawActivity act1 = (DrawActivity) delegate.activity;
				ActivityHelper.playClickSound(act1);
				dialog.dismiss();
				break;
			case 1:
				DrawActivity act2 = (DrawActivity) delegate.activity;
				ActivityHelper.playClickSound(act2);
				dialog.dismiss();
				break;
			case 2:
				DrawActivity act3 = (DrawActivity) delegate.activity;
				ActivityHelper.playClickSound(act3);
				dialog.dismiss();
				// The redo list is cleared before leaving so the next drawing does not inherit it.
				LineDraw.undonePaths.clear();
				InterstitialAd ad3 = act3.interstitialAd;
				if (ad3 != null) {
					// The ad is shown before finish() so it is displayed while the activity still
					// exists.
					ad3.show(act3);
				}
				act3.finish();
				break;
			case 3:
				DrawActivity act4 = (DrawActivity) delegate.activity;
				ActivityHelper.playClickSound(act4);
				dialog.dismiss();
				break;
			case 4:
				DrawActivity act5 = (DrawActivity) delegate.activity;
				ActivityHelper.playClickSound(act5);
				dialog.dismiss();
				break;
			default:
				DrawActivity act6 = (DrawActivity) delegate.activity;
				ActivityHelper.playClickSound(act6);
				dialog.dismiss();
				InterstitialAd ad6 = act6.interstitialAd;
				if (ad6 != null) {
					ad6.show(act6);
				}
				act6.finish();
				break;
		}
	}
}
