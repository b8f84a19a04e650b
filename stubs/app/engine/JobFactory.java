// Stand-in for Glide's Engine.EngineJobFactory, as the library copy app.core.CompatWrapper names it (the fields its kind 14 reads).
package app.engine;

import app.executors.TaskExecutor;
import app.poolsupport.InstancePool;

public class JobFactory {
    public TaskExecutor diskCacheExecutor;
    public TaskExecutor sourceExecutor;
    public TaskExecutor sourceUnlimitedExecutor;
    public TaskExecutor animationExecutor;
    public JobListener engineJobListener;
    public ResourceListener resourceListener;
    public InstancePool pool;
}
