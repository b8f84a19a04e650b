/* Stand-in for Google Mobile Ads (not served here): AdRequest; a = its internal request data. */
package q3;

public class f_2 {
    public final w3.a2_2 a = new w3.a2_2();

    public f_2(e_2 builder) {
    }
}
