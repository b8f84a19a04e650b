// Stand-in for Glide's EngineJob, as the library copy app.core.CompatWrapper names it (constructor only).
package app.engine;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

public class JobBuilder {
    public JobBuilder(GlideExecutor diskCache, GlideExecutor source, GlideExecutor sourceUnlimited, GlideExecutor animation,
            JobListener listener, ResourceListener resourceListener, Pools.Pool pool) {
    }
}
