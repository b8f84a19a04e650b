// Stand-in for androidx.fragment's FragmentManager back handling, as the library copy app.backpress.OnBackPressedDispatcher case 0 names it (the members used).
package fragments;

import app.backpress.OnBackPressedCallback;
import app.backpress.OnBackPressedDispatcher;

public class PendingOpsManager {
    public OnBackPressedCallback backCallback;
    public OnBackPressedDispatcher backDispatcher;

    public void executePendingOps(boolean allowStateLoss) {
    }

    public void popBackStack() {
    }
}
