/*
 * Reports an app-open ad load back to its manager. Both outcomes clear the manager's loading flag,
 * and a success also stores the ad and the load time in epoch milliseconds.
 */
package app.draw.listeners;

import android.util.Log;

import aderror.LoadFailure;
import adload.AdCallback;
import com.google.android.gms.internal.ads.te;

import java.util.Date;

public final class AppOpenAdCallback extends AdCallback {

	public final AppOpenAdManager manager;

	public AppOpenAdCallback(AppOpenAdManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onAdFailedToLoad(LoadFailure loadAdError) {
		manager.isLoadingAd = false;
		Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.message);
	}

	@Override
	public final void onAdLoaded(Object ad) {
		manager.appOpenAd = (te) ad;
		manager.isLoadingAd = false;
		manager.loadTime = new Date().getTime();
		Log.d("AppOpenAdManager", "onAdLoaded.");
	}
}
