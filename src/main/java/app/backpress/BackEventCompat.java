/*
 * Copies a platform BackEvent's touch position, progress and swipe edge into final fields by way
 * of BackEventUtils; toString prints all four values.
 */
package app.backpress;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackEventCompat {

    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    /**
     * A null event is rejected before any value is read, so no partly filled object is built.
     */
    public BackEventCompat(BackEvent backEvent) {
        Intrinsics.checkNotNull(backEvent, "backEvent");
        BackEventUtils instance = BackEventUtils.INSTANCE;
        float touchX = instance.getTouchX(backEvent);
        float touchY = instance.getTouchY(backEvent);
        float progress = instance.getProgress(backEvent);
        int swipeEdge = instance.getSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BackEventCompat{touchX=");
        sb.append(touchX);
        sb.append(", touchY=");
        sb.append(touchY);
        sb.append(", progress=");
        sb.append(progress);
        sb.append(", swipeEdge=");
        sb.append(swipeEdge);
        sb.append('}');
        return sb.toString();
    }
}
