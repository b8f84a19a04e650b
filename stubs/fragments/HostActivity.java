// Stand-in for androidx.fragment's FragmentActivity, as the first commit's library copy app.backpress.ReportFullyDrawnAction names it (type only).
package fragments;

public abstract class HostActivity extends app.backpress.BaseComponentActivity {
}
