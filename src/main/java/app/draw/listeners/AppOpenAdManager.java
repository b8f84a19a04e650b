package app.draw.listeners;

import android.content.Context;
import android.os.RemoteException;

import com.minedor.clothsdrawstepbystep.MyApplication;
import com.minedor.clothsdrawstepbystep.R;
import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.pi;
import com.google.android.gms.internal.ads.qj;
import com.google.android.gms.internal.ads.se;
import com.google.android.gms.internal.ads.te;

import java.util.Date;

import w3.a2_2;
import w3.i0_2;
import w3.x2_2;

import adlog.AdLogger;
import adrequest.AdRequestBuilder;
import adrequest.AdRequestWrapper;

/**
 * Loads app open ads and keeps track of their state.
 */
public final class AppOpenAdManager {
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms. An ad held longer than this counts as unavailable.
     */
    private static final long TIMEOUT_MILLIS = 4 * 60 * 60 * 1000L; // 4 hours timeout
    // If true, the app open ad is showing.
    public boolean isShowingAd;
    public final MyApplication application;
    // Whether an ad is currently loading.
    public boolean isLoadingAd;
    // Time at which the current ad was loaded.
    public long loadTime = 0;
    public te appOpenAd;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
        this.appOpenAd = null;
        this.isLoadingAd = false;
        this.isShowingAd = false;
        this.loadTime = 0;
    }

    /**
     * Check if ad exists and can be shown.
     */
    public final boolean isAdAvailable() {
        // If loadTime is still 0, the difference equals the current epoch time, which is far above
        // the timeout, so the ad reads as unavailable.
        return appOpenAd != null && (new Date().getTime() - loadTime < TIMEOUT_MILLIS);
    }

    /**
     * Request an ad.
     */
    public final void loadAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if(isLoadingAd || isAdAvailable()) {
            return;
        }
        // Set before any request so a second call made while loading stops at the guard above.
        this.isLoadingAd = true;
        AdRequestBuilder adRequestBuilder;
        AdRequestWrapper wrappedRequest = new AdRequestWrapper(adRequestBuilder = new AdRequestBuilder());
        final AppOpenAdCallback callback = new AppOpenAdCallback(this);

        String adUnitId = this.application.getString(R.string.app_open_id);
        // A null context throws here, after isLoadingAd has already been set.
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        } else {
            w6.s.m(adUnitId, "adUnitId cannot be null.");
            w6.s.i("#008 Must be called on the main UI thread.");
            pi.a(context);
            // When both flag checks pass, the load goes to the a4.b_2.a executor. Otherwise the
            // loader is built and called on this thread.
            if (((Boolean) qj.b.l()).booleanValue() && ((Boolean) w3.q_2.d.c.a(pi.ka)).booleanValue()) {
                a4.b_2.a.execute(new j.g_2(context, adUnitId, wrappedRequest, callback, 4, 0));
            } else {
                a2_2 adRequest = wrappedRequest.requestData;
                ap adapterCreator = new ap();
                try {
                    x2_2 adSize = x2_2.b();
                    w3.m_2 client = w3.o_2.f.b;
                    client.getClass();
                    i0_2 adLoader = (i0_2) new w3.g_2(client, context, adSize, adUnitId, adapterCreator).d(context, false);
                    // A null loader skips the request without any error.
                    if (adLoader != null) {
                        adLoader.b2(new se(callback, adUnitId));
                        adLoader.x0(y5.e_2.K(context, adRequest));
                    }
                } catch (RemoteException e) {
                    // A RemoteException is logged and ends the load, so a later loadAd may try again.
                    AdLogger.logRemoteFailure("#007 Could not call remote method.", e);
                    this.isLoadingAd = false;
                }
            }
        }
    }

}
