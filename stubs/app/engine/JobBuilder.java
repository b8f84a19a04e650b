// Stand-in for Glide's EngineJob, as the library copy app.core.CompatWrapper names it (constructor only).
package app.engine;

import app.executors.TaskExecutor;
import app.poolsupport.InstancePool;

public class JobBuilder {
    public JobBuilder(TaskExecutor diskCache, TaskExecutor source, TaskExecutor sourceUnlimited, TaskExecutor animation,
            JobListener listener, ResourceListener resourceListener, InstancePool pool) {
    }
}
