/*
 * Finishes a DecorActionBar show or hide animation once the animator reports its end, and kind
 * chooses the cleanup. Kind 0 hides the container and ends a deferred action mode. Every other
 * kind only drops the finished animation and asks the container for a new layout.
 */
package app.core;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.actionmode.ModeCallback;
import app.viewsupport.InsetsDispatcher;
import app.viewsupport.ViewRegistry;

import java.util.WeakHashMap;
import android.view.View;

public final class ActionBarAnimationEnd extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final DecorActionBar actionBar;

    public ActionBarAnimationEnd(DecorActionBar actionBar, int kind) {
        super();
        this.kind = kind;
        this.actionBar = actionBar;
    }

    @Override
    public final void onAnimationEnd(View view) {
        switch (this.kind) {
            // Kind 0 resets translations, then hides the container.
            case 0 -> {
                DecorActionBar bar = this.actionBar;
                // Both translations are zeroed only when content animations are on and a content
                // view exists, so neither view is left shifted by the animation.
                if (bar.contentAnimationsEnabled && bar.contentView != null) {
                    bar.contentView.setTranslationY(0.0F);
                    bar.container.setTranslationY(0.0F);
                }
                bar.container.setVisibility(View.GONE);
                bar.container.setTransitioning(false);
                bar.currentAnimation = null;
                ModeCallback callback = bar.modeCallback;
                // The deferred mode is destroyed only after the hide has finished. Clearing both
                // fields afterwards stops a second end callback from destroying it again.
                if (callback != null) {
                    callback.onDestroyMode(bar.deferredMode);
                    bar.deferredMode = null;
                    bar.modeCallback = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = bar.overlayLayout;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap weakHashMap = ViewRegistry.views;
                    // With the container gone, the overlay layout is asked to apply window insets
                    // again.
                    InsetsDispatcher.requestInsets(actionBarOverlayLayout);
                }
            }
            default -> {
                DecorActionBar bar = actionBar;
                bar.currentAnimation = null;
                bar.container.requestLayout();
            }
        }
    }
}
