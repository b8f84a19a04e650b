// Stand-in for androidx.fragment's strictmode Violation (fragment 1.4+, not served here), named as
// the library copy in app.core.TaskRunnable case 3 names it.
package app.strictmode;

public class PolicyViolation extends RuntimeException {
}
