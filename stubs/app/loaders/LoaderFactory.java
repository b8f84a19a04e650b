// Stand-in for Glide's ModelLoaderFactory, as the library copy app.core.CompatWrapper names it (build).
package app.loaders;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface LoaderFactory {
    ItemLoader build(MultiModelLoaderFactory registry);
}
