/*
 * Tracks two pointers by id against a saved start event. On each updateGesture call it derives
 * their span vector, midpoint and summed pressure from the start and latest events. startEvent
 * must be set, and hold both ids, before updateGesture runs. lastEvent is a copy made with
 * MotionEvent.obtain and is recycled before being replaced. reset() recycles and drops both stored
 * events and clears the ids and flags.
 */
package app.draw;

import android.graphics.PointF;
import android.view.MotionEvent;

import touch.TouchCallback;

public final class TwoFingerGestureDetector {
    public final TouchCallback callback;
    public boolean active;
    public boolean invalid;
    public boolean tracking;
    /** True while pointer 1 is the most recently active one; reset() leaves it alone. */
    public boolean primary;
    public MotionEvent lastEvent;
    public MotionEvent startEvent;
    /**
     * Holds the latest valid span vector. It is zeroed at the start of every update, so after an
     * invalid one it reads (0, 0).
     */
    public final PointDelta delta = new PointDelta();
    public int pointerId1;
    public int pointerId2;
    public float focusX;
    public float focusY;
    public float startSpanX;
    public float startSpanY;
    public float spanX;
    public float spanY;
    public float currentSpan;
    public float startSpan;
    public float scaleFactor;
    public float currentPressure;
    public float startPressure;

    public TwoFingerGestureDetector(TouchHandler callback) {
        this.callback = callback;
    }

    /** Returns the first pointer index that is neither excludedIndex nor the index of pointerId, or -1. */
    public static int findOtherPointerIndex(int pointerId, int excludedIndex, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        // An absent pointerId gives -1, which matches no loop index, so only excludedIndex is
        // skipped. With three pointers, excludedIndex 0 and pointerId at index 1, the result is 2.
        int pointerIdIndex = event.findPointerIndex(pointerId);
        for (int i = 0; i < pointerCount; i++) {
            if (i != excludedIndex && i != pointerIdIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Nulling each field after recycle keeps a second reset from recycling the same event twice.
     * Focus, spans and pressures keep their last values.
     */
    public final void reset() {
        MotionEvent start = this.startEvent;
        if (start != null) {
            start.recycle();
            this.startEvent = null;
        }
        MotionEvent last = this.lastEvent;
        if (last != null) {
            last.recycle();
            this.lastEvent = null;
        }
        this.active = false;
        // tracking is the gesture-in-progress flag ZoomTouchListener tests: it ends here too.
        this.tracking = false;
        this.pointerId1 = -1;
        this.pointerId2 = -1;
        this.invalid = false;
    }

    public final void updateGesture(MotionEvent motionEvent) {
        MotionEvent previousEvent = this.lastEvent;
        if (previousEvent != null) {
            previousEvent.recycle();
        }
        this.lastEvent = MotionEvent.obtain(motionEvent);
        // -1 marks the spans and the scale factor as not yet computed for this event.
        this.currentSpan = -1.0f;
        this.startSpan = -1.0f;
        this.scaleFactor = -1.0f;
        PointF delta = this.delta;
        delta.set(0.0f, 0.0f);
        MotionEvent start = this.startEvent;
        // start must be non-null here. An id missing from either event yields -1, which the check
        // below turns into invalid.
        int startIndex1 = start.findPointerIndex(this.pointerId1);
        int startIndex2 = start.findPointerIndex(this.pointerId2);
        int index1 = motionEvent.findPointerIndex(this.pointerId1);
        int index2 = motionEvent.findPointerIndex(this.pointerId2);
        // If either pointer is missing in either event, the update stops with invalid set. Focus,
        // spans and pressures keep the values from the previous valid update.
        if (startIndex1 < 0 || startIndex2 < 0 || index1 < 0 || index2 < 0) {
            this.invalid = true;
            if (this.active) {
                this.callback.getClass();
                return;
            }
            return;
        }
        float startX1 = start.getX(startIndex1);
        float startY1 = start.getY(startIndex1);
        float startX2 = start.getX(startIndex2);
        float startY2 = start.getY(startIndex2);
        float x1 = motionEvent.getX(index1);
        float y1 = motionEvent.getY(index1);
        float x2 = motionEvent.getX(index2);
        float y2 = motionEvent.getY(index2);
        float spanX = x2 - x1;
        float spanY = y2 - y1;
        delta.set(spanX, spanY);
        this.startSpanX = startX2 - startX1;
        this.startSpanY = startY2 - startY1;
        this.spanX = spanX;
        this.spanY = spanY;
        // Focus is the midpoint between the pointers: with x1 = 100 and x2 = 300, spanX is 200 and
        // focusX is 200.
        this.focusX = (0.5f * spanX) + x1;
        this.focusY = (spanY * 0.5f) + y1;
        Math.max(motionEvent.getEventTime() - start.getEventTime(), 1L);
        this.currentPressure = motionEvent.getPressure(index1) + motionEvent.getPressure(index2);
        this.startPressure = start.getPressure(startIndex1) + start.getPressure(startIndex2);
    }
}
