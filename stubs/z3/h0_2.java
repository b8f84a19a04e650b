/* Stand-in for Google Mobile Ads (not served here): its internal logger. */
package z3;

import android.util.Log;

public class h0_2 {
    public static void l(String message, Throwable e) {
        Log.w("Ads", message, e);
    }
}
