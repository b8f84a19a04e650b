package navigation;

import app.backpress.OnBackPressedCallback;

/**
 * One screen's back callback. The project's OnBackPressedDispatcher runs the screen's back logic by
 * kind: 1 home, 2 drawing, 3 my drawings, 4 preview, 5 privacy policy, 6 cloth list.
 */
public class ActivityDelegate extends OnBackPressedCallback {

    public final Object activity;
    public final int kind;

    public ActivityDelegate(Object activity, boolean enabled, int kind) {
        super(enabled);
        this.activity = activity;
        this.kind = kind;
    }
}
