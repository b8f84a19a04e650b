package app.draw;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * eraser is a boxed Boolean, but the constructor always fills it from the primitive flag, so it is
 * never null; it is true for eraser strokes (type 1), false for pen strokes (type 3).
 */
public final class StrokeRecord {
    public final Path path;
    public final Paint paint;
    public final int type;
    public final Boolean eraser;

    public StrokeRecord(Path path, Paint paint, int type, boolean eraser) {
        this.path = path;
        this.eraser = eraser;
        this.paint = paint;
        this.type = type;
    }
}
