/*
 * Runs each task according to kind: 0 starts a new thread, 1 posts to the main-thread handler, and
 * any other kind runs the task at once on the calling thread.
 */
package app.core;

import app.mainthread.MainThread;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final int kind;

    public SwitchingExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable r) {
        switch (kind) {
            case 0 -> new Thread(r).start();
            case 1 -> MainThread.handler().post(r);
            case 2 -> r.run();
            default -> r.run();
        }
    }
}
