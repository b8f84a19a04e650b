/* Stand-in for Google Mobile Ads (not served here): AdRequest.Builder. */
package q3;

public class e_2 {
}
