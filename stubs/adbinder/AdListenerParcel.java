/* Stand-in for Google Mobile Ads (not served here): the wrapper around an AdListener. */
package adbinder;

import adload.AdListener;

public class AdListenerParcel {
    public AdListenerParcel(AdListener listener) {
    }
}
