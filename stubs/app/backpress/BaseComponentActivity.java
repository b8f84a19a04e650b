// Stand-in for androidx.activity's ComponentActivity, as the first commit's library copy app.backpress.ActionRunnable / ReportFullyDrawnAction names it (type only).
package app.backpress;

public abstract class BaseComponentActivity extends androidx.activity.ComponentActivity {
}
