// Stand-in for androidx.core HandlerCompat.Api28Impl, as the library copy app.core.CompatWrapper names it (createAsync).
package app.handlers;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
