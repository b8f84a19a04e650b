// Stand-in for Glide's ModelLoaderFactory, as the library copy app.core.CompatWrapper names it (build).
package app.loaders;

public interface LoaderFactory {
    ItemLoader build(LoaderRegistry registry);
}
