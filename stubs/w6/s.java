/* Stand-in for Google Mobile Ads (not served here): the SDK's Preconditions (m = checkNotNull,
 * i = checkMainThread). */
package w6;

import android.os.Looper;

public class s {
    public static Object m(Object value, String message) {
        if (value == null)
            throw new NullPointerException(message);
        return value;
    }

    public static void i(String message) {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException(message);
    }
}
