package app.backpress;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;

/**
 * API 34 helper of the back dispatcher (androidx.activity's OnBackPressedDispatcher.Api34Impl), under
 * the name the dispatcher gives it in this package. Not app.draw.listeners.DrawingItemClickListener.
 */
public final class DrawingItemClickListener {

    public static final DrawingItemClickListener INSTANCE = new DrawingItemClickListener();

    private DrawingItemClickListener() {
    }

    public OnBackInvokedCallback createCallback(BackEventAction onBackStarted, BackEventAction onBackProgressed,
            BackInvokedAction onBackInvoked, BackInvokedAction onBackCancelled) {
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent backEvent) {
                onBackStarted.invoke(new BackEventCompat(backEvent));
            }

            @Override
            public void onBackProgressed(BackEvent backEvent) {
                onBackProgressed.invoke(new BackEventCompat(backEvent));
            }

            @Override
            public void onBackInvoked() {
                onBackInvoked.invoke();
            }

            @Override
            public void onBackCancelled() {
                onBackCancelled.invoke();
            }
        };
    }
}
