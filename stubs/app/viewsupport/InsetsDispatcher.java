// Stand-in for androidx.core's ViewCompat.requestApplyInsets as the library copy
// app.core.ActionBarAnimationEnd names it.
package app.viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class InsetsDispatcher {
    public static void requestInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
