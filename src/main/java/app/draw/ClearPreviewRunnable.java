/*
 * Clears the accumulated DrawState.snapshot and removes the image from
 * DrawActivity.backgroundImage, leaving combinedSnapshot untouched; mode is stored, but both cases
 * do the same work.
 */
package app.draw;

import com.minedor.clothsdrawstepbystep.DrawActivity;

import holder.PathViewHolder;

public final class ClearPreviewRunnable implements Runnable {
    public final int mode;
    public final PathViewHolder frame;

    public ClearPreviewRunnable(int mode, PathViewHolder frame) {
        this.mode = mode;

        this.frame = frame;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PathViewHolder frame = this.frame;
        switch (mode) {
            case 0: {
                // getClass() throws a NullPointerException for a null frame, so in that case
                // nothing is cleared.
                frame.getClass();
                DrawState.snapshot = null;

                DrawActivity.backgroundImage.setImageBitmap(null);
                break;
            }
            default: {
                frame.getClass();
                DrawState.snapshot = null;

                DrawActivity.backgroundImage.setImageBitmap(null);
                break;
            }
        }
    }
}
