/* Stand-in for Google Mobile Ads (not served here): AdRequest (built from the builder); requestData is
 * its internal request data. */
package adrequest;

public class AdRequestWrapper {
    public final w3.a2_2 requestData = new w3.a2_2();

    public AdRequestWrapper(AdRequestBuilder builder) {
    }
}
