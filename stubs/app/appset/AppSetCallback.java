// Stand-in for play-services-appset's IAppSetIdCallback binder, as the library copy app.core.CompatWrapper names it (constructor only).
package app.appset;

import android.os.Binder;

import app.tasks.TaskSource;

public class AppSetCallback extends Binder {
    public AppSetCallback(TaskSource taskSource) {
    }
}
