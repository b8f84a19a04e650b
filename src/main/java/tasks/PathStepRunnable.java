package tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.minedor.clothsdrawstepbystep.draw.PathView;

import java.io.File;

import app.core.TaskRunnable;
import app.draw.ClearPreviewRunnable;
import app.draw.DrawState;
import holder.PathViewHolder;

/**
 * Previous step (runs on a worker thread). Going back to step s shows the guide as it was when
 * step s-1 ended, which ActionRunnable 11 saved then as files/step/IMG_<last path of s-1>.png.
 * The decoded bitmap goes to the UI thread through TaskRunnable's default case; without a file
 * (s = 0, or nothing saved) ClearPreviewRunnable clears the snapshot instead.
 */
public final class PathStepRunnable implements Runnable {
    public final PathView pathView;
    public final int step;
    public final PathViewHolder callback;
    public final int kind;

    public PathStepRunnable(PathView pathView, int step, PathViewHolder callback, int kind) {
        this.pathView = pathView;
        this.step = step;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        int lastPath = -1;
        for (int i = 0; i < step; i++) {
            lastPath += DrawState.steps.get(i);
        }
        File file = new File(new File(pathView.context.getFilesDir(), "step"), "IMG_" + lastPath + ".png");
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        Handler main = new Handler(Looper.getMainLooper());
        if (bitmap != null) {
            main.post(new TaskRunnable(callback, kind, bitmap));
        } else {
            main.post(new ClearPreviewRunnable(kind, callback));
        }
    }
}
