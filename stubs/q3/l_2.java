/* Stand-in for Google Mobile Ads (not served here): LoadAdError; n = domain, l = code, m = message. */
package q3;

public class l_2 {
    public final String n;
    public final int l;
    public final String m;

    public l_2(String domain, int code, String message) {
        n = domain;
        l = code;
        m = message;
    }
}
