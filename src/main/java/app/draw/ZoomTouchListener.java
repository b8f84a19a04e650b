/*
 * Lets the user pan a view with one finger and pinch-zoom it with two. Every touch event goes
 * first to a two-finger gesture detector and then to a single-pointer pan tracker. The detector
 * keeps the pair of pointer ids and rebases its start event whenever a finger joins or leaves; on
 * moves it calls TouchHandler.onScale, which scales the view and writes the static currentScale.
 * The pan tracker follows one active pointer and moves the view through translateView only while
 * no pair is tracked. onTouch returns true for every event.
 */
package app.draw;

import android.view.MotionEvent;
import android.view.View;

public final class ZoomTouchListener implements View.OnTouchListener {

    /**
     * Static, so all instances share it; TouchHandler.onScale writes the clamped scale here.
     */
    public static float currentScale;

    /**
     * Lower clamp for pinch zoom; the upper limit of 2.0 is fixed in TouchHandler.
     */
    public float minScale = 0.2f;

    /**
     * The last position of the pan pointer in the view's own coordinates; it is set on down and
     * when the pan pointer changes, not on move.
     */
    public float lastTouchX;

    public float lastTouchY;
    /**
     * A value of -1 means there is no pan pointer; findPointerIndex then returns -1, so move
     * events do not pan.
     */
    public int activePointerId = -1;
    public final TwoFingerGestureDetector detector;

    /**
     * The detector gets a TouchHandler that points back to this listener, which lets onScale read
     * minScale.
     */
    public ZoomTouchListener() {

        this.detector = new TwoFingerGestureDetector(new TouchHandler(this));
    }

    /**
     * mapVectors applies the view's scale and rotation but not its translation, so a local delta
     * becomes a parent-space offset; at scale 2, a delta of (10, 5) moves the view by (20, 10).
     */
    public static void translateView(View view, float px, float dy) {
        float[] vec = {px, dy};
        view.getMatrix().mapVectors(vec);
        view.setTranslationX(view.getTranslationX() + vec[0]);
        view.setTranslationY(view.getTranslationY() + vec[1]);
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        TwoFingerGestureDetector twoFingerGestureDetector = this.detector;
        twoFingerGestureDetector.getClass();
        int actionMasked = event.getActionMasked();
        // A fresh ACTION_DOWN starts a new gesture, so detector state left from the previous one
        // is cleared first.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            twoFingerGestureDetector.reset();
        }
        boolean endGesture = false;
        if (!twoFingerGestureDetector.invalid) {
            // While no pair is tracked, DOWN records the first pointer, POINTER_DOWN begins a
            // pinch, and UP resets.
            if (!twoFingerGestureDetector.tracking) {
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    int pointerId = event.getPointerId(0);
                    twoFingerGestureDetector.pointerId1 = pointerId;
                    twoFingerGestureDetector.primary = true;
                } else if (actionMasked != MotionEvent.ACTION_UP) {
                    if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                        // The previous start event is recycled before a copy of this one replaces
                        // it, since MotionEvent.obtain takes events from a pool.
                        MotionEvent motionEvent = twoFingerGestureDetector.startEvent;
                        if (motionEvent != null) {
                            motionEvent.recycle();
                        }
                        twoFingerGestureDetector.startEvent = MotionEvent.obtain(event);
                        int actionIndex = event.getActionIndex();
                        int findPointerIndex = event.findPointerIndex(twoFingerGestureDetector.pointerId1);
                        twoFingerGestureDetector.pointerId2 = event.getPointerId(actionIndex);
                        // If the first pointer is missing from the event or is the one just added,
                        // it is replaced by the pointer chosen by findOtherPointerIndex.
                        if (findPointerIndex < 0 || findPointerIndex == actionIndex) {
                            twoFingerGestureDetector.pointerId1 = event.getPointerId(TwoFingerGestureDetector.findOtherPointerIndex(twoFingerGestureDetector.pointerId2, -1, event));
                        }
                        twoFingerGestureDetector.primary = false;
                        twoFingerGestureDetector.updateGesture(event);
                        // updateGesture runs before onScaleBegin, which copies detector.focusX and
                        // focusY as the start of the pinch.
                        twoFingerGestureDetector.callback.onScaleBegin(twoFingerGestureDetector);
                        twoFingerGestureDetector.tracking = true;
                    }
                } else {
                    twoFingerGestureDetector.reset();
                }
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                twoFingerGestureDetector.reset();
            } else if (actionMasked != MotionEvent.ACTION_MOVE) {
                if (actionMasked == MotionEvent.ACTION_CANCEL) {
                    // A cancel ends the pinch by resetting, and no scaling is applied.
                    twoFingerGestureDetector.callback.getClass();
                    twoFingerGestureDetector.reset();
                } else if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                    if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                        // Handles a finger leaving during a pinch; with two or fewer pointers, the
                        // pinch ends and the remaining finger is kept.
                        int pointerCount = event.getPointerCount();
                        int liftedIndex = event.getActionIndex();
                        int liftedPointerId = event.getPointerId(liftedIndex);
                        if (pointerCount > 2) {
                            // A pointer of the pair went up while others remain: pair up with another one
                            int firstPointerId = twoFingerGestureDetector.pointerId1;
                            if (liftedPointerId == firstPointerId) {
                                int otherIndex = TwoFingerGestureDetector.findOtherPointerIndex(twoFingerGestureDetector.pointerId2, liftedIndex, event);
                                if (otherIndex >= 0) {
                                    twoFingerGestureDetector.callback.getClass();
                                    twoFingerGestureDetector.pointerId1 = event.getPointerId(otherIndex);
                                    twoFingerGestureDetector.primary = true;
                                    twoFingerGestureDetector.startEvent.recycle();
                                    twoFingerGestureDetector.startEvent = MotionEvent.obtain(event);
                                    twoFingerGestureDetector.updateGesture(event);
                                    twoFingerGestureDetector.callback.onScaleBegin(twoFingerGestureDetector);
                                    twoFingerGestureDetector.tracking = true;
                                } else {
                                    // No replacement finger is found, so the pinch ends below.
                                    endGesture = true;
                                }
                            } else if (liftedPointerId == twoFingerGestureDetector.pointerId2) {
                                int otherIndex = TwoFingerGestureDetector.findOtherPointerIndex(firstPointerId, liftedIndex, event);
                                if (otherIndex >= 0) {
                                    twoFingerGestureDetector.callback.getClass();
                                    twoFingerGestureDetector.pointerId2 = event.getPointerId(otherIndex);
                                    twoFingerGestureDetector.primary = false;
                                    twoFingerGestureDetector.startEvent.recycle();
                                    twoFingerGestureDetector.startEvent = MotionEvent.obtain(event);
                                    twoFingerGestureDetector.updateGesture(event);
                                    twoFingerGestureDetector.callback.onScaleBegin(twoFingerGestureDetector);
                                    twoFingerGestureDetector.tracking = true;
                                } else {
                                    endGesture = true;
                                }
                            }
                            // This rebase runs whichever pointer lifted, even after a re-pair that
                            // already did it, so later moves measure from this event.
                            twoFingerGestureDetector.startEvent.recycle();
                            twoFingerGestureDetector.startEvent = MotionEvent.obtain(event);
                            twoFingerGestureDetector.updateGesture(event);
                        } else {
                            endGesture = true;
                        }
                        if (endGesture) {
                            twoFingerGestureDetector.updateGesture(event);

                            // The remaining pointer is whichever member of the pair did not lift;
                            // for a pair (3, 7) with 3 lifted, 7 remains.
                            int remainingPointerId = twoFingerGestureDetector.pointerId1;
                            if (liftedPointerId == remainingPointerId) {
                                remainingPointerId = twoFingerGestureDetector.pointerId2;
                            }
                            int remainingIndex = event.findPointerIndex(remainingPointerId);
                            twoFingerGestureDetector.focusX = event.getX(remainingIndex);
                            twoFingerGestureDetector.focusY = event.getY(remainingIndex);
                            twoFingerGestureDetector.callback.getClass();
                            twoFingerGestureDetector.reset();
                            // After the reset, the remaining finger is kept as the first pointer
                            // with primary set, so a later POINTER_DOWN pairs the new finger with
                            // it.
                            twoFingerGestureDetector.pointerId1 = remainingPointerId;
                            twoFingerGestureDetector.primary = true;
                        }
                    }
                } else {
                    // Another finger went down during a pinch, so the gesture restarts. The new
                    // finger becomes the second pointer. The first is the member of the old pair
                    // picked by primary: the first id when primary is true, the second when it is
                    // false.
                    twoFingerGestureDetector.callback.getClass();
                    int previousFirstId = twoFingerGestureDetector.pointerId1;
                    int previousSecondId = twoFingerGestureDetector.pointerId2;
                    twoFingerGestureDetector.reset();
                    twoFingerGestureDetector.startEvent = MotionEvent.obtain(event);
                    twoFingerGestureDetector.pointerId1 = !twoFingerGestureDetector.primary ? previousSecondId : previousFirstId;
                    twoFingerGestureDetector.pointerId2 = event.getPointerId(event.getActionIndex());
                    twoFingerGestureDetector.primary = false;
                    if (event.findPointerIndex(twoFingerGestureDetector.pointerId1) < 0
                            || twoFingerGestureDetector.pointerId1 == twoFingerGestureDetector.pointerId2) {
                        twoFingerGestureDetector.pointerId1 = event.getPointerId(TwoFingerGestureDetector.findOtherPointerIndex(twoFingerGestureDetector.pointerId2, -1, event));
                    }
                    twoFingerGestureDetector.updateGesture(event);
                    twoFingerGestureDetector.callback.onScaleBegin(twoFingerGestureDetector);
                    twoFingerGestureDetector.tracking = true;
                }
            } else {
                // During a pinch, moves update the gesture first; onScale runs only if the
                // pressure ratio stays above 0.67. For example, a start of 0.6 and a current 0.3
                // give 0.5, so that move is not scaled.
                twoFingerGestureDetector.updateGesture(event);
                if (twoFingerGestureDetector.currentPressure / twoFingerGestureDetector.startPressure > 0.67f) {
                    twoFingerGestureDetector.callback.onScale(view, twoFingerGestureDetector);
                }
            }
        }
        // The pan logic runs on every event after the detector.
        int action = event.getAction();
        // Takes the pointer index of a POINTER_DOWN or POINTER_UP from the action's high bits.
        int actionPointerIndex = (MotionEvent.ACTION_POINTER_INDEX_MASK & action) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = event.getX();
                this.lastTouchY = event.getY();
                // Panning starts with the first finger; its id is stored so later moves follow
                // that finger even as indexes shift.
                this.activePointerId = event.getPointerId(0);
                return true;
            case MotionEvent.ACTION_UP:
                this.activePointerId = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(this.activePointerId);
                if (pointerIndex != -1) {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    // Pans only while no pinch is tracked. lastTouchX stays fixed because event
                    // coordinates are local to the moving view: shifting the view by the mapped
                    // delta brings the finger back near its old local point.
                    if (!twoFingerGestureDetector.tracking) {

                        translateView(view, x - this.lastTouchX, y - this.lastTouchY);
                        return true;
                    }
                }

                return true;
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = -1;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Only a lift of the pan pointer matters. Panning passes to index 0, or to index 1
                // when index 0 lifted, and its position is reset so the view does not jump.
                if (event.getPointerId(actionPointerIndex) != this.activePointerId) {
                    return true;
                }
                int nextIndex = actionPointerIndex != 0 ? 0 : 1;
                this.lastTouchX = event.getX(nextIndex);
                this.lastTouchY = event.getY(nextIndex);
                this.activePointerId = event.getPointerId(nextIndex);
                return true;
            default:

                return true;
        }
    }
}
