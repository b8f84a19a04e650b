/* Stand-in for Google Mobile Ads (not served here): a load error (LoadAdError); message = getMessage(). */
package aderror;

public class LoadFailure {
    public final String message;

    public LoadFailure(String message) {
        this.message = message;
    }
}
