package touch;

import android.view.View;

import app.draw.TwoFingerGestureDetector;

/**
 * What the two-finger detector reports to: the pinch starts, and each move of the pinch.
 */
public abstract class TouchCallback {
    public abstract void onScaleBegin(TwoFingerGestureDetector detector);

    public abstract void onScale(View view, TwoFingerGestureDetector detector);
}
