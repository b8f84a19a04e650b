package app.backpress;

import fragments.HostActivity;
import kotlin.jvm.functions.Function0;

public final class ReportFullyDrawnAction implements Function0 {

    public final BaseComponentActivity activity;
    public ReportFullyDrawnAction(HostActivity activity) {
        this.activity = activity;
    }
    /**
     * Always returns null; reporting the activity fully drawn is the only effect.
     */
    @Override
    public final Object invoke() {

        activity.reportFullyDrawn();

        return null;
    }
}
