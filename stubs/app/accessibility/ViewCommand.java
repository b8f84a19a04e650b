// Stand-in for androidx.core AccessibilityViewCommand, as the library copy app.core.CompatWrapper names it (perform).
package app.accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
