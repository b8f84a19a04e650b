// Stand-in for Glide's GlideExecutor, as the library copy app.core.CompatWrapper names it (type only).
package app.executors;

public interface TaskExecutor {
}
