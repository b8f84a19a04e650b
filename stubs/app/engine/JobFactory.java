// Stand-in for Glide's Engine.EngineJobFactory, as the library copy app.core.CompatWrapper names it (the fields its kind 14 reads).
package app.engine;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

public class JobFactory {
    public GlideExecutor diskCacheExecutor;
    public GlideExecutor sourceExecutor;
    public GlideExecutor sourceUnlimitedExecutor;
    public GlideExecutor animationExecutor;
    public JobListener engineJobListener;
    public ResourceListener resourceListener;
    public Pools.Pool pool;
}
