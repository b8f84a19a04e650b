/* Stand-in for Google Mobile Ads (not served here): FullScreenContentCallback. */
package adload;

import aderror.AdError;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
