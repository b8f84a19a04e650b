/* Stand-in for Google Mobile Ads (not served here): AdListener (only the load failure the app overrides). */
package adload;

import aderror.LoadFailure;

public class AdListener {
    public void onAdFailedToLoad(LoadFailure error) {
    }
}
