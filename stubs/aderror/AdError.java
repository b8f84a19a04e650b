/* Stand-in for Google Mobile Ads (not served here): AdError; message = getMessage(). */
package aderror;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
