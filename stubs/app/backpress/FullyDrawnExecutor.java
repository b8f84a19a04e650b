// Stand-in for ComponentActivity's ReportFullyDrawnExecutorImpl, as the first commit's library copy app.backpress.ActionRunnable case 1 names it (mRunnable as pendingRunnable).
package app.backpress;

public class FullyDrawnExecutor {
    public Runnable pendingRunnable;
}
