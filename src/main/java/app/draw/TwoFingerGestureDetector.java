package app.draw;

import android.graphics.PointF;
import android.view.MotionEvent;

import touch.TouchCallback;

/**
 * Tracks two pointers by id between a start event and the latest event, recording their span,
 * midpoint and summed pressure.
 */
public final class TwoFingerGestureDetector {
    public final TouchCallback callback;
    public boolean active;
    public boolean invalid;
    public boolean tracking;
    /** True while pointer 1 is the most recently active one; reset() leaves it alone. */
    public boolean primary;
    public MotionEvent lastEvent;
    public MotionEvent startEvent;
    public final PointDelta delta = new PointDelta();
    public int pointerId1;
    public int pointerId2;
    public float focusX;
    public float focusY;
    public float startDx;
    public float startDy;
    public float spanX;
    public float spanY;
    public float lastAngle;
    public float lastScale;
    public float lastRotation;
    public float currentPressure;
    public float startPressure;

    public TwoFingerGestureDetector(TouchHandler handler) {
        this.callback = handler;
    }

    /** Returns the first pointer index that is neither excludedIndex nor the index of pointerId, or -1. */
    public static int findOtherPointerIndex(int pointerId, int excludedIndex, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        int pointerIdIndex = event.findPointerIndex(pointerId);
        for (int i = 0; i < pointerCount; i++) {
            if (i != excludedIndex && i != pointerIdIndex) {
                return i;
            }
        }
        return -1;
    }

    public static int findOtherPointer(int pointerId, int excludedIndex, MotionEvent event) {
        return findOtherPointerIndex(pointerId, excludedIndex, event);
    }

    /**
     * Recycles both stored copies and nulls them so a later reset or update never recycles the
     * same event twice.
     */
    public final void reset() {
        MotionEvent motionEvent = this.startEvent;
        if (motionEvent != null) {
            motionEvent.recycle();
            this.startEvent = null;
        }
        MotionEvent motionEvent2 = this.lastEvent;
        if (motionEvent2 != null) {
            motionEvent2.recycle();
            this.lastEvent = null;
        }
        this.active = false;
        // tracking is the gesture-in-progress flag ZoomTouchListener tests: it ends here too.
        this.tracking = false;
        this.pointerId1 = -1;
        this.pointerId2 = -1;
        this.invalid = false;
    }

    /**
     * startEvent must be set before this is called; a null startEvent throws here.
     */
    public final void updateGesture(MotionEvent motionEvent) {
        MotionEvent motionEvent2 = this.lastEvent;
        if (motionEvent2 != null) {
            // The previous copy is recycled before it is replaced, because obtain() below takes a
            // new pooled event each time.
            motionEvent2.recycle();
        }
        this.lastEvent = MotionEvent.obtain(motionEvent);
        // -1 marks angle, scale and rotation as not yet computed for this event.
        this.lastAngle = -1.0f;
        this.lastScale = -1.0f;
        this.lastRotation = -1.0f;
        PointF delta = this.delta;
        delta.set(0.0f, 0.0f);
        MotionEvent motionEvent3 = this.startEvent;
        int iFindPointerIndex = motionEvent3.findPointerIndex(this.pointerId1);
        int iFindPointerIndex2 = motionEvent3.findPointerIndex(this.pointerId2);
        int iFindPointerIndex3 = motionEvent.findPointerIndex(this.pointerId1);
        int iFindPointerIndex4 = motionEvent.findPointerIndex(this.pointerId2);
        // If either pointer id is missing from either event the gesture is marked invalid and no
        // geometry is updated, leaving span, focus and pressure at their previous values.
        if (iFindPointerIndex < 0 || iFindPointerIndex2 < 0 || iFindPointerIndex3 < 0 || iFindPointerIndex4 < 0) {
            this.invalid = true;
            if (this.active) {
                this.callback.getClass();
                return;
            }
            return;
        }
        float x = motionEvent3.getX(iFindPointerIndex);
        float y = motionEvent3.getY(iFindPointerIndex);
        float x2 = motionEvent3.getX(iFindPointerIndex2);
        float y2 = motionEvent3.getY(iFindPointerIndex2);
        float x3 = motionEvent.getX(iFindPointerIndex3);
        float y3 = motionEvent.getY(iFindPointerIndex3);
        float x4 = motionEvent.getX(iFindPointerIndex4);
        float y4 = motionEvent.getY(iFindPointerIndex4);
        // Span runs from pointer 1 to pointer 2; with pointers at (10,20) and (50,80) the span is
        // (40,60) and the focus (30,50).
        float f = x4 - x3;
        float f2 = y4 - y3;
        delta.set(f, f2);
        this.startDx = x2 - x;
        this.startDy = y2 - y;
        this.spanX = f;
        this.spanY = f2;
        this.focusX = (0.5f * f) + x3;
        this.focusY = (f2 * 0.5f) + y3;
        Math.max(motionEvent.getEventTime() - motionEvent3.getEventTime(), 1L);
        // Pressures are sums over both pointers, not averages.
        this.currentPressure = motionEvent.getPressure(iFindPointerIndex3) + motionEvent.getPressure(iFindPointerIndex4);
        this.startPressure = motionEvent3.getPressure(iFindPointerIndex) + motionEvent3.getPressure(iFindPointerIndex2);
    }
}
