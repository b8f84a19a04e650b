/* Stand-in for Google Mobile Ads (not served here): its internal logger. */
package adlog;

import android.util.Log;

public class AdLogger {
    public static void logFailure(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void logRemoteFailure(String message, Throwable e) {
        Log.w("Ads", message, e);
    }
}
