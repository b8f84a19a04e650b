// Stand-in for a library's main-thread handler holder, as the library copy app.core.SwitchingExecutor names it.
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }
}
