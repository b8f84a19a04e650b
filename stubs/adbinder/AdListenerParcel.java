/* Stand-in for Google Mobile Ads (not served here): the wrapper around an AdListener. */
package adbinder;

public class AdListenerParcel {
    public AdListenerParcel(q3.b_2 listener) {
    }
}
