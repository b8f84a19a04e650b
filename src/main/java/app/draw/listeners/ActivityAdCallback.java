/*
 * Routes the result of a full screen ad load to one of three activities chosen by mode: 0 is the
 * drawing screen, 1 is the launch screen and any other value is the saved drawings screen. The
 * host is cast to that activity type, so the mode must match the activity passed in or the cast
 * fails. A failed load logs the message under the activity's key and clears its ad field. A
 * successful load stores the ad in that field through setLoadedAd.
 */
package app.draw.listeners;

import android.util.Log;

import aderror.LoadFailure;
import adload.AdCallback;
import compat.BaseActivity2;
import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.LaunchActivity;
import com.minedor.clothsdrawstepbystep.MyDrawingActivity;
import interstitial.InterstitialAd;

/**
 * Stores the loaded full screen ad on the activity selected by mode.
 */
public final class ActivityAdCallback extends AdCallback {
	
	public final BaseActivity2 host;
	public final int mode;

	public ActivityAdCallback(BaseActivity2 act, int mode) {
		this.mode = mode;
		this.host = act;
	}

	@Override
	public final void onAdFailedToLoad(LoadFailure error) {
		// The shown callers check this field for null before showing, so after a failed load no ad
		// is shown.
		switch (mode) {
			case 0:
				DrawActivity drawActivity = (DrawActivity) host;
				Log.i(drawActivity.fullAdsKey, error.message);
				drawActivity.interstitialAd = null;
				break;
			case 1:
				LaunchActivity launchActivity = (LaunchActivity) host;
				Log.i(launchActivity.fullAdsKey, error.message);
				launchActivity.interstitialAd = null;
				break;
			default:
				MyDrawingActivity myDrawingActivity = (MyDrawingActivity) host;
				Log.i(myDrawingActivity.fullAdsKey, error.message);
				myDrawingActivity.interstitialAd = null;
				break;
		}
	}

	@Override
	public final void onAdLoaded(Object ad) {
		// Every mode forwards to setLoadedAd after casting the result to InterstitialAd; a result
		// of any other type throws here.
		switch (mode) {
			case 0:
				setLoadedAd((InterstitialAd) ad);
				break;
			case 1:
				setLoadedAd((InterstitialAd) ad);
				break;
			default:
				setLoadedAd((InterstitialAd) ad);
				break;
		}
	}

	public final void setLoadedAd(InterstitialAd ad) {
		switch (mode) {
			case 0:
				DrawActivity drawActivity = (DrawActivity) host;
				drawActivity.interstitialAd = ad;
				Log.i(drawActivity.fullAdsKey, "onAdLoaded");
				break;
			case 1:
				LaunchActivity launchActivity = (LaunchActivity) host;
				launchActivity.interstitialAd = ad;
				Log.i(launchActivity.fullAdsKey, "onAdLoaded");
				break;
			default:
				MyDrawingActivity myDrawingActivity = (MyDrawingActivity) host;
				myDrawingActivity.interstitialAd = ad;
				Log.i(myDrawingActivity.fullAdsKey, "onAdLoaded");
				break;
		}
	}
}
