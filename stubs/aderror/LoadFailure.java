/* Stand-in for Google Mobile Ads (not served here): a load error (LoadAdError); domain, code and message
 * are its getters. */
package aderror;

public class LoadFailure {
    public final String domain;
    public final int code;
    public final String message;

    public LoadFailure(String domain, int code, String message) {
        this.domain = domain;
        this.code = code;
        this.message = message;
    }
}
