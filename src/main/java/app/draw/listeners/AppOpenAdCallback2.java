package app.draw.listeners;

import android.app.Activity;
import android.util.Log;

import aderror.AdError;
import adload.FullScreenContentCallback;

import holder.PathViewHolder;

/**
 * Full-screen callbacks for the ad held by manager. Dismissal and show failure both clear the
 * manager's state and start the next load.
 */
public final class AppOpenAdCallback2 extends FullScreenContentCallback {
    public final  AppOpenAdManager manager;
    public final  PathViewHolder onShowAdComplete;
    public final Activity activity;

    public AppOpenAdCallback2(AppOpenAdManager manager, PathViewHolder onShowAdComplete, Activity activity) {
        this.manager = manager;
        this.onShowAdComplete = onShowAdComplete;
        this.activity = activity;
    }

    /**
     * Called when fullscreen content is dismissed.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        manager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

        // loadAd returns early while an unexpired ad is held, so appOpenAd must be cleared before
        // this call or no new ad is requested.
        manager.loadAd(activity);
    }

    /**
     * Called when fullscreen content failed to show.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        manager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.message);

        // Load the next ad
        manager.loadAd(activity);
    }

    /**
     * Called when fullscreen content is shown.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
