/* Stand-in for Google Mobile Ads (not served here): AdLoader.Builder; binder holds what the app registers. */
package adrequest;

import android.content.Context;

import adbinder.AdLoaderBinder;

public class AdLoaderBuilder {
    public final AdLoaderBinder binder = new AdLoaderBinder();

    public AdLoaderBuilder(Context context, String adUnitId) {
    }

    public NativeAdLoader build() {
        return new NativeAdLoader(binder);
    }
}
