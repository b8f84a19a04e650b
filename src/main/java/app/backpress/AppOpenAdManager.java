package app.backpress;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * API 33 helper of the back dispatcher (androidx.activity's OnBackPressedDispatcher.Api33Impl), under
 * the name the dispatcher gives it in this package. Not app.draw.listeners.AppOpenAdManager.
 */
public final class AppOpenAdManager {

    public static final AppOpenAdManager INSTANCE = new AppOpenAdManager();

    private AppOpenAdManager() {
    }

    public OnBackInvokedCallback createCallback(BackInvokedAction onBackInvoked) {
        return onBackInvoked::invoke;
    }

    public void register(OnBackInvokedDispatcher dispatcher, int priority, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(priority, callback);
    }

    public void unregister(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
