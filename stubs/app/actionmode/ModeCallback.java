// Stand-in for appcompat's ActionMode.Callback as the library copy app.core.ActionBarAnimationEnd
// names it (only the destroy hook it calls).
package app.actionmode;

import androidx.appcompat.view.ActionMode;

public interface ModeCallback {
    void onDestroyMode(ActionMode mode);
}
