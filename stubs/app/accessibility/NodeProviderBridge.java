// Stand-in for androidx.core AccessibilityNodeProviderCompat's platform bridge, as the library copy app.core.CompatWrapper names it (constructor only).
package app.accessibility;

public class NodeProviderBridge {
    public NodeProviderBridge(Object compat) {
    }
}
