/* Stand-in for Google Mobile Ads (not served here): AdRequest.Builder. */
package adrequest;

public class AdRequestBuilder {
}
