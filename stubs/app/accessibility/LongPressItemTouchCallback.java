// Stand-in for androidx.core AccessibilityNodeInfoCompat, as the library copy app.core.CompatWrapper names it (type only).
package app.accessibility;

public class LongPressItemTouchCallback {
}
