/*
 * Keeps track of the most recently started activity and tries to show an app-open ad each time the
 * whole process returns to the foreground. Showing is skipped once after
 * BaseActivity.skipAppOpenAd is set, and always while DrawActivity.instance is non-null or a
 * drawing has been saved. If no ad is ready, a load is started instead, so an ad can be available
 * on a later return.
 */
package com.minedor.clothsdrawstepbystep;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.te;

import app.draw.listeners.AppOpenAdCallback2;
import app.draw.listeners.AppOpenAdManager;

import holder.PathViewHolder;

import wrappers.RemoteObjectWrapper;

import adlog.AdLogger;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;

    public void onCreate() {
        super.onCreate();

        // Registering for both per-activity callbacks and process lifecycle events lets
        // onActivityStarted feed currentActivity and onStart use it.
        this.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager(this);
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        // While an ad is showing, activities that start do not replace currentActivity.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * ProcessLifecycleOwner calls this when the app as a whole comes to the foreground, not once
     * per activity.
     */
    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {

        if (BaseActivity.skipAppOpenAd) {
            // The flag is cleared as it is consumed, so it suppresses exactly one foreground
            // event.
            BaseActivity.skipAppOpenAd = false;
            return;
        }

        // No ad is shown while DrawActivity is open or once a drawing has been saved.
        if (DrawActivity.instance != null || DrawActivity.drawingSaved)
            return;

        AppOpenAdManager manager = appOpenAdManager;
        Activity activity = currentActivity;
        PathViewHolder onShowAdComplete = new PathViewHolder(9);
        if (manager.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!manager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // Nothing is shown this time, and the load prepares an ad for a later foreground
            // event.
            manager.loadAd(manager.application.currentActivity);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            te appOpenAd = manager.appOpenAd;
            AppOpenAdCallback2 callback = new AppOpenAdCallback2(manager, onShowAdComplete, activity);
            appOpenAd.b.k = callback;
            // isShowingAd is set before the show call and reset if that call throws, so a failed
            // show does not block later attempts.
            manager.isShowingAd = true;
            try {
                appOpenAd.a.y0(new RemoteObjectWrapper(activity), appOpenAd.b);
            } catch (RemoteException e) {
                AdLogger.logRemoteFailure("#007 Could not call remote method.", e);
                manager.isShowingAd = false;
            }
        }
    }
}
