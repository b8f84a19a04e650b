// Stand-in for androidx.core ViewCompat's static view map, read (and unused) by the library copies
// app.core.ActionBarAnimationEnd and app.core.CompatWrapper.
package app.viewsupport;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static WeakHashMap views = new WeakHashMap();
}
