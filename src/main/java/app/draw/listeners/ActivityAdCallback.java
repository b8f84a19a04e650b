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
	/**
	 * Selects the host cast: 0 DrawActivity, 1 LaunchActivity, anything else MyDrawingActivity; a
	 * host of another type throws ClassCastException.
	 */
	public final int mode;

	public ActivityAdCallback(BaseActivity2 act, int mode) {
		this.mode = mode;
		this.host = act;
	}

	@Override
	public final void onAdFailedToLoad(LoadFailure error) {
		switch (mode) {
			case 0:
				DrawActivity act1 = (DrawActivity) host;
				Log.i(act1.fullAdsKey, error.message);
				// Clearing the field makes the host skip showing an ad instead of showing a stale
				// one.
				act1.interstitialAd = null;
				break;
			case 1:
				LaunchActivity act2 = (LaunchActivity) host;
				Log.i(act2.fullAdsKey, error.message);
				act2.interstitialAd = null;
				break;
			default:
				MyDrawingActivity act3 = (MyDrawingActivity) host;
				Log.i(act3.fullAdsKey, error.message);
				act3.interstitialAd = null;
				break;
		}
	}

	@Override
	public final void onAdLoaded(Object ad) {
		// Every branch does the same work; setLoadedAd picks the host by mode.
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

	/**
	 * Stores the ad on the host chosen by mode so that host's null checks find it.
	 */
	public final void setLoadedAd(InterstitialAd ad) {
		switch (mode) {
			case 0:
				DrawActivity act1 = (DrawActivity) host;
				act1.interstitialAd = ad;
				Log.i(act1.fullAdsKey, "onAdLoaded");
				break;
			case 1:
				LaunchActivity act2 = (LaunchActivity) host;
				act2.interstitialAd = ad;
				Log.i(act2.fullAdsKey, "onAdLoaded");
				break;
			default:
				MyDrawingActivity act3 = (MyDrawingActivity) host;
				act3.interstitialAd = ad;
				Log.i(act3.fullAdsKey, "onAdLoaded");
				break;
		}
	}
}
