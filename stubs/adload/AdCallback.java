/* Stand-in for Google Mobile Ads (not served here): the ad load callback (AdLoadCallback), for
 * interstitial and app-open loads. */
package adload;

import aderror.LoadFailure;

public abstract class AdCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadFailure error);
}
