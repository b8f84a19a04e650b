/*
 * Pairs the splash screen's root with its GIF view; the caller supplies both, since nothing here
 * inflates or looks up views.
 */
package views;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.droidsonroids.gif.GifImageView;

/** Binding of activity_launch, the splash screen. */
public final class SplashViews {
    public final ConstraintLayout root;
    public final GifImageView splashGif;

    public SplashViews(ConstraintLayout root, GifImageView splashGif) {
        this.root = root;
        this.splashGif = splashGif;
    }
}
