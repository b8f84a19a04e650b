package app.backpress;

import kotlin.jvm.functions.Function1;

import results.VoidResult;

/**
 * The platform back gesture's start (kind 0) and progress (kind 1). The screens' callbacks act only on
 * the finished gesture, so neither changes anything.
 */
public final class BackEventAction implements Function1<BackEventCompat, Object> {

    public final int kind;
    public final OnBackPressedDispatcher dispatcher;

    public BackEventAction(int kind, OnBackPressedDispatcher dispatcher) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke(BackEventCompat backEvent) {
        return VoidResult.INSTANCE;
    }
}
