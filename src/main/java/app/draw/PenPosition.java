package app.draw;

import android.graphics.PathMeasure;

/**
 * Where the pen starts: the first point of the path about to be revealed.
 */
final class PenPosition {
    static float[] start(PathMeasure measure) {
        float[] pos = new float[2];
        measure.getPosTan(0f, pos, null);
        return pos;
    }
}
