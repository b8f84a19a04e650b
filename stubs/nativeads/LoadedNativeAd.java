/* Stand-in for Google Mobile Ads (not served here): a loaded native ad (NativeAd) and its
 * OnNativeAdLoadedListener. It carries a headline only. */
package nativeads;

public class LoadedNativeAd {
    private final String headline;

    public LoadedNativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(LoadedNativeAd ad);
    }
}
