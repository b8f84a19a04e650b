/*
 * Registration token for one callback: cancel() removes the callback from its dispatcher's deque,
 * clears it as the pending callback, drops this handle from the callback's cancellables, then runs
 * and clears the callback's enabledChangedCallback. When that function was installed by
 * addCancellableCallback, running it recomputes the dispatcher's enabled state now that the
 * callback is gone. Clearing it stops later enable changes from reaching the dispatcher.
 */
package app.backpress;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;

public final class CallbackHandle implements Cancellable {

    public final OnBackPressedCallback callback;
    public final OnBackPressedDispatcher dispatcher;

    public CallbackHandle(
            OnBackPressedDispatcher onBackPressedDispatcher, OnBackPressedCallback onBackPressedCallback) {
        Intrinsics.checkNotNull(onBackPressedCallback, "onBackPressedCallback");
        dispatcher = onBackPressedDispatcher;
        callback = onBackPressedCallback;
    }

    @Override
    public final void cancel() {
        OnBackPressedDispatcher onBackPressedDispatcher = dispatcher;
        ArrayDeque callbacks = onBackPressedDispatcher.callbacks;
        OnBackPressedCallback onBackPressedCallback = callback;
        // If the same callback was added twice, remove drops only its first occurrence.
        callbacks.remove(onBackPressedCallback);
        if (Intrinsics.areEqual(onBackPressedDispatcher.pendingCallback, onBackPressedCallback)) {
            onBackPressedDispatcher.pendingCallback = null;
        }
        onBackPressedCallback.cancellables.remove(this);
        Function0 enabledChangedCallback = onBackPressedCallback.enabledChangedCallback;
        if (enabledChangedCallback != null) {
            enabledChangedCallback.invoke();
        }
        onBackPressedCallback.enabledChangedCallback = null;
    }
}
