/* Stand-in for Google Mobile Ads (not served here): AdLoader (native ads). A load answers on the main
 * thread with a stand-in native ad. No network. */
package adrequest;

import android.os.Handler;
import android.os.Looper;

import adbinder.AdLoaderBinder;
import nativeads.LoadedNativeAd;

public class NativeAdLoader {
    public final AdLoaderBinder binder;

    public NativeAdLoader(AdLoaderBinder binder) {
        this.binder = binder;
    }

    public void load(AdRequestWrapper request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (binder.nativeAdListener != null)
                binder.nativeAdListener.listener.onNativeAdLoaded(new LoadedNativeAd("Stand-in ad"));
        });
    }
}
