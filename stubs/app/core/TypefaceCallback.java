// Stand-in for androidx.core's ResourcesCompat.FontCallback, as the library copy app.core.TaskRunnable case 1 names it.
package app.core;

import android.graphics.Typeface;

public abstract class TypefaceCallback {
    public abstract void onTypefaceLoaded(Typeface typeface);
}
