package app.draw;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * closed is a boxed Boolean, but the constructor always fills it from the primitive flag, so it is
 * never null.
 */
public final class StrokeRecord {
    public final Path path;
    public final Paint paint;
    public final int index;
    public final Boolean closed;

    public StrokeRecord(Path path, Paint paint, int index, boolean flag) {
        this.path = path;
        this.closed = flag;
        this.paint = paint;
        this.index = index;
    }
}
