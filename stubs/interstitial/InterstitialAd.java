/* Stand-in for Google Mobile Ads (not served here): the interstitial ad (InterstitialAd). A load
 * answers on the main thread with a stand-in ad; show() draws nothing and only logs (no full-screen
 * callback is ever set on it). No network. */
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import adload.AdCallback;
import adrequest.AdRequestWrapper;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequestWrapper request, AdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        Log.i("StandInAds", "interstitial shown over " + activity.getClass().getSimpleName());
    }
}
