// Stand-in for appcompat's WindowDecorActionBar (its fields are package-private), named as the
// library copy app.core.ActionBarAnimationEnd names it. Read members only.
package app.core;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

import app.actionmode.ModeCallback;

public class DecorActionBar {
    public boolean contentAnimationsEnabled;
    public View contentView;
    public ActionBarContainer container;
    public Object currentAnimation;
    public ModeCallback modeCallback;
    public ActionMode deferredMode;
    public ActionBarOverlayLayout overlayLayout;
}
