// Stand-in for androidx.fragment's FragmentStrictMode default policy (fragment 1.4+, not served
// here), read by the library copy in app.core.TaskRunnable case 3.
package app.strictmode;

public final class StrictModeConfig {
    public static StrictPolicy defaultPolicy;
}
