/* Stand-in for Google Mobile Ads (not served here): the internal ad size; b() = the app-open size. */
package w3;

public class x2_2 {
    public static x2_2 b() {
        return new x2_2();
    }
}
