package app.draw;

import android.graphics.PointF;

/**
 * Vector between the two tracked pointers in two-finger gesture tracking.
 */
public final class PointDelta extends PointF {
}
