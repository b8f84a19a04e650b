// Stand-in for profileinstaller's Handler28Impl, as the library copy app.core.TaskRunnable case 4 names it.
package app.profile;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
