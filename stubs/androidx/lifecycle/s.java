// Stand-in for the obfuscated name of androidx.lifecycle.LifecycleOwner, as app.backpress.LifecycleBackOwner names it.
package androidx.lifecycle;

public interface s extends LifecycleOwner {
}
