package app.backpress;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

/**
 * A back callback of the project's OnBackPressedDispatcher: its enabled flag, the handles that detach
 * it, and the hook the dispatcher sets to recompute its enabled state when the flag changes.
 */
public class OnBackPressedCallback {

    public boolean isEnabled;
    public final CopyOnWriteArrayList<Cancellable> cancellables = new CopyOnWriteArrayList<>();
    public Function0 enabledChangedCallback;

    public OnBackPressedCallback(boolean enabled) {
        isEnabled = enabled;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    public final void setEnabled(boolean enabled) {
        isEnabled = enabled;
        if (enabledChangedCallback != null) {
            enabledChangedCallback.invoke();
        }
    }

    /** Detaches this callback from every dispatcher it was added to. */
    public final void remove() {
        for (Cancellable cancellable : cancellables) {
            cancellable.cancel();
        }
    }
}
