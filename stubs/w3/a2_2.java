/* Stand-in for Google Mobile Ads (not served here): the internal request data of an AdRequest. */
package w3;

public class a2_2 {
}
