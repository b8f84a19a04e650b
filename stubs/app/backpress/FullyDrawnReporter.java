// Stand-in for androidx.activity's FullyDrawnReporter (1.7+, not served), as the first commit's library copy app.backpress.ActionRunnable case 2 names it (reportIfReady).
package app.backpress;

public class FullyDrawnReporter {
    public static void reportIfReady(FullyDrawnReporter reporter) {
    }
}
