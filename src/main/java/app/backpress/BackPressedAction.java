/*
 * Kotlin function reference bound to an OnBackPressedDispatcher: invoking it calls that
 * dispatcher's updateEnabledState and returns Unit. The kind is stored, but both switches give the
 * same result for every value, so all kinds behave alike.
 */
package app.backpress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BackPressedAction extends FunctionReferenceImpl implements Function0 {

    public final int kind;

    public BackPressedAction(int i, Object obj) {
        // Arity 0, the bound receiver, and the owner class, name and JVM signature that Kotlin
        // reflection reports.
        super(0, obj, OnBackPressedDispatcher.class, "updateEnabledState", "updateEnabledState()V", 0);
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        Object obj;

        int i = kind;

        Object target = this.receiver;

        switch (i) {
            case 0:
                obj = Unit.INSTANCE;
                break;

            default:
                obj = Unit.INSTANCE;
                break;
        }

        switch (i) {
            case 0:
                ((OnBackPressedDispatcher) target).updateEnabledState();
                break;

            default:
                ((OnBackPressedDispatcher) target).updateEnabledState();
                break;
        }

        return obj;
    }
}
