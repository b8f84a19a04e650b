/* Stand-in for Google Mobile Ads (not served here): the app-open ad (AppOpenAd). a.y0(..) is its
 * show: it draws nothing and reports shown, then dismissed, to the full-screen callback b.k on the
 * main thread. */
package com.google.android.gms.internal.ads;

import adload.FullScreenContentCallback;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import wrappers.RemoteObjectWrapper;

public class te {
    public final Shower a = new Shower();
    public final CallbackHolder b = new CallbackHolder();

    public static class CallbackHolder {
        public FullScreenContentCallback k;
    }

    public static class Shower {
        public void y0(RemoteObjectWrapper activity, CallbackHolder holder) throws RemoteException {
            Log.i("StandInAds", "app open ad shown");
            new Handler(Looper.getMainLooper()).post(() -> {
                if (holder.k != null) {
                    holder.k.onAdShowedFullScreenContent();
                    holder.k.onAdDismissedFullScreenContent();
                }
            });
        }
    }
}
