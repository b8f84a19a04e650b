/* Stand-in for Google Mobile Ads (not served here): the internal registry; f.b = the loader client. */
package w3;

public class o_2 {
    public static final o_2 f = new o_2();
    public final m_2 b = new m_2();
}
