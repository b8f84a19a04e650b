/*
 * Holds the home screen's root and six child views passed in by the caller. Nothing here inflates
 * or looks up views, so the caller must supply views from the matching layout.
 */
package views;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of activity_base, the home screen. */
public final class HomeViews {
    public final ConstraintLayout root;
    public final LinearLayout bottomAds;
    /**
     * AdsReminderTest expects the native ad as this container's only child, inside a visible
     * bottomAds.
     */
    public final FrameLayout adPlaceholder;
    public final ImageView learnButton;
    public final ImageView moreButton;
    public final ImageView myDrawingButton;
    public final LinearLayout nativeExit;

    public HomeViews(ConstraintLayout root, LinearLayout bottomAds, FrameLayout adPlaceholder, ImageView learnButton,
            ImageView moreButton, ImageView myDrawingButton, LinearLayout nativeExit) {
        this.root = root;
        this.bottomAds = bottomAds;
        this.adPlaceholder = adPlaceholder;
        this.learnButton = learnButton;
        this.moreButton = moreButton;
        this.myDrawingButton = myDrawingButton;
        this.nativeExit = nativeExit;
    }
}
