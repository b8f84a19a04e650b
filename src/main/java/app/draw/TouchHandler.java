/*
 * Applies a pinch to a view. onScaleBegin records the focus where the pinch started. Each onScale
 * moves the pivot to that point, pans by how far the focus has drifted, and multiplies the view
 * scale by the detector's span ratio, clamped between the listener's minScale and 2.0, also
 * writing the result to ZoomTouchListener.currentScale.
 */
package app.draw;

import android.view.View;

import touch.TouchCallback;

public final class TouchHandler extends TouchCallback {

    public final ZoomTouchListener zoomListener;

    public final PointDelta startDelta = new PointDelta();
    /**
     * The focus at onScaleBegin; onScale uses it as the pivot and measures drift from it, and does
     * not update it.
     */
    public float focusX;
    public float focusY;

    public TouchHandler(ZoomTouchListener zoomTouchListener) {
        this.zoomListener = zoomTouchListener;
    }

    @Override
    public final void onScaleBegin(TwoFingerGestureDetector detector) {
        this.focusX = detector.focusX;
        this.focusY = detector.focusY;
        startDelta.set(detector.delta);
    }

    @Override
    public final void onScale(View view, TwoFingerGestureDetector detector) {

        ZoomTouchListener handler = this.zoomListener;
        handler.getClass();
        // The value -1 means "not yet computed" for scaleFactor, currentSpan and startSpan.
        // scaleFactor caches the current span divided by the start span; a span of 300 over 150
        // gives a factor of 2.0.
        if (detector.scaleFactor == -1.0f) {

            if (detector.currentSpan == -1.0f) {
                detector.currentSpan = (float) Math.sqrt((detector.spanY * detector.spanY) + (detector.spanX * detector.spanX));
            }
            float span = detector.currentSpan;
            if (detector.startSpan == -1.0f) {
                detector.startSpan = (float) Math.sqrt((detector.startSpanY * detector.startSpanY) + (detector.startSpanX * detector.startSpanX));
            }
            detector.scaleFactor = span / detector.startSpan;
        }
        float scale = detector.scaleFactor;
        // dx and dy are the focus movement since the pinch began; a start at (200, 300) and a
        // focus now at (230, 290) give dx 30 and dy -10.
        float dx = detector.focusX - this.focusX;
        float dy = detector.focusY - this.focusY;
        float minScale = handler.minScale;

        // Move the pivot to the gesture focus while keeping the view visually in place
        if (view.getPivotX() != this.focusX || view.getPivotY() != this.focusY) {
            float[] before = {0.0f, 0.0f};
            view.getMatrix().mapPoints(before);
            view.setPivotX(this.focusX);
            view.setPivotY(this.focusY);
            float[] after = {0.0f, 0.0f};
            view.getMatrix().mapPoints(after);
            // Changing the pivot moves where the view's origin lands, and subtracting that shift
            // from the translation cancels the jump. For example, if the origin moves 12 px right,
            // translationX drops by 12.
            float shiftX = after[0] - before[0];
            float shiftY = after[1] - before[1];
            view.setTranslationX(view.getTranslationX() - shiftX);
            view.setTranslationY(view.getTranslationY() - shiftY);
        }
        ZoomTouchListener.translateView(view, dx, dy);

        float scaleX = view.getScaleX();

        ZoomTouchListener.currentScale = scaleX * scale;

        // A view scale of 1.5 with a factor of 2.0 gives 3.0, which is stored as 2.0. With a
        // minScale of 0.2, a scale of 0.3 times 0.5 gives 0.15, which is stored as 0.2.
        ZoomTouchListener.currentScale = Math.max(minScale, Math.min(2.0f, ZoomTouchListener.currentScale));
        view.setScaleX(ZoomTouchListener.currentScale);
        view.setScaleY(ZoomTouchListener.currentScale);
        // The gesture adds no rotation; the angle is only wrapped into -180 to 180, so 270 becomes
        // -90.
        float rotation = view.getRotation() + 0.0f;
        if (rotation > 180.0f) {
            rotation -= 360.0f;
        } else if (rotation < -180.0f) {
            rotation += 360.0f;
        }
        view.setRotation(rotation);
    }
}
