// Stand-in for androidx.core's ActivityRecreator.LifecycleCheckCallbacks, as the first commit's library copy app.backpress.ActionRunnable case 4 names it (constructor only).
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class RecreateLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public RecreateLifecycleCallbacks(Activity activity) {
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
