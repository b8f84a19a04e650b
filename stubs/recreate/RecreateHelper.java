// Stand-in for androidx.core's ActivityRecreator (private statics), as the first commit's library copy app.backpress.ActionRunnable case 4 names it (the fields read).
package recreate;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateHelper {
    public static Method requestRelaunchActivity;
    public static Method performStopActivity;
    public static Method performStopActivityLegacy;
    public static Field tokenField;
    public static Field mainThreadField;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
