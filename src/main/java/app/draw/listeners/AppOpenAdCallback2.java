package app.draw.listeners;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.ads.dw0;

import holder.PathViewHolder;

/**
 * Full-screen callbacks for the ad held by manager. Dismissal and show failure both clear the
 * manager's state and start the next load.
 */
public final class AppOpenAdCallback2 extends k6.d_2 {
    public final  AppOpenAdManager manager;
    public final  PathViewHolder closeCallback;
    public final Activity activity;

    public AppOpenAdCallback2(AppOpenAdManager manager, PathViewHolder closeCallback, Activity activity) {
        this.manager = manager;
        this.closeCallback = closeCallback;
        this.activity = activity;
    }

    /**
     * Called when fullscreen content is dismissed.
     */
    @Override
    public final void w() {
        // Set the reference to null so isAdAvailable() returns false.
        AppOpenAdManager manager = this.manager;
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
    public final void x(dw0 adError) {
        // Set the reference to null so isAdAvailable() returns false.
        AppOpenAdManager manager = this.manager;
        manager.appOpenAd = null;
        manager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + (String) adError.m);

        manager.loadAd(activity);
        // Load the next ad
    }

    /**
     * Called when fullscreen content is shown.
     */
    @Override
    public final void y() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
