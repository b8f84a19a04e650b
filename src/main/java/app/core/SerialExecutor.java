/*
 * Runs tasks one at a time, in submission order, on the wrapped executor. execute queues each task
 * inside a kind 0 TaskRunnable, which calls drainNext when its task ends. The next task is handed
 * over only then, and lock guards both the queue and active.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
    public final Executor executor;
    public final Object lock = new Object();
    public Runnable active;

    public SerialExecutor(SwitchingExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final void execute(final Runnable r) {
        synchronized (lock) {
            tasks.add(new TaskRunnable(this, 0, r));
            if (active == null) {
                drainNext();
            }
        }
    }

    public final void drainNext() {
        synchronized (lock) {
            active = tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }
    }
}
