package app.backpress;

import functions.Action;
import results.VoidResult;

/**
 * The platform back callback's actions: kinds 0 (API 34) and 2 (API 33) dispatch the press, kind 1 is
 * a cancelled back gesture, which drops the pending callback.
 */
public final class BackInvokedAction implements Action {

    public final int kind;
    public final OnBackPressedDispatcher dispatcher;

    public BackInvokedAction(int kind, OnBackPressedDispatcher dispatcher) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            dispatcher.pendingCallback = null;
        } else {
            dispatcher.dispatchOnBackPressed();
        }
        return VoidResult.INSTANCE;
    }
}
