/*
 * Stateless singleton that builds BackEvent objects and reads their fields; each getter checks its
 * argument for null before calling the matching BackEvent getter.
 */
package app.backpress;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackEventUtils {

    public static final BackEventUtils INSTANCE = new BackEventUtils();

    /**
     * Arguments follow the BackEvent constructor order: touch x, touch y, progress, then swipe
     * edge.
     */
    public final BackEvent createBackEvent(float f, float f2, float f3, int i) {
        return new BackEvent(f, f2, f3, i);
    }

    public final float getProgress(BackEvent backEvent) {
        Intrinsics.checkNotNull(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int getSwipeEdge(BackEvent backEvent) {
        Intrinsics.checkNotNull(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float getTouchX(BackEvent backEvent) {
        Intrinsics.checkNotNull(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float getTouchY(BackEvent backEvent) {
        Intrinsics.checkNotNull(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
