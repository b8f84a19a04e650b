/* Stand-in for Google Mobile Ads (not served here): AdRequest (built from the builder). */
package adrequest;

public class AdRequestWrapper {
    public AdRequestWrapper(AdRequestBuilder builder) {
    }
}
