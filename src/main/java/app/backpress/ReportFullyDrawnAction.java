/*
 * Function0 that calls reportFullyDrawn on the stored activity each time it is invoked and returns
 * null rather than Unit.
 */
package app.backpress;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function0;

public final class ReportFullyDrawnAction implements Function0 {

    public final ComponentActivity activity;
    public ReportFullyDrawnAction(FragmentActivity activity) {
        this.activity = activity;
    }
    @Override
    public final Object invoke() {

        activity.reportFullyDrawn();

        return null;
    }
}
