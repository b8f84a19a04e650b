package app.backpress;

import functions.Action;
import references.BoundFunctionReference;
import results.VoidResult;

public final class BackPressedAction extends BoundFunctionReference implements Action {

    public final int kind;

    public BackPressedAction(int i, Object obj) {
        super(obj);
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        Object obj;

        int i = kind;

        Object target = this.receiver;

        // Every kind returns the void result and refreshes the dispatcher's enabled state. Kind
        // changes nothing, and the receiver must be an OnBackPressedDispatcher.
        switch (i) {
            case 0:
                obj = VoidResult.INSTANCE;
                break;

            default:
                obj = VoidResult.INSTANCE;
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
