/* Stand-in for Google Mobile Ads (not served here): the internal flag reader; every flag reads off. */
package w3;

public class q_2 {
    public static final q_2 d = new q_2();
    public final Flags c = new Flags();

    public static class Flags {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
