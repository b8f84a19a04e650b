// Stand-in for Glide's MultiModelLoaderFactory, as the library copy app.core.CompatWrapper names it (type only).
package app.loaders;

public class LoaderRegistry {
}
