/* Stand-in for Google Mobile Ads (not served here): AdListener; b(..) = onAdFailedToLoad. */
package q3;

public class b_2 {
    public void b(l_2 error) {
    }
}
