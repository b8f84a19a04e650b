// Stand-in for Glide's UriLoader, as the library copy app.core.CompatWrapper names it (constructor only).
package app.loaders;

public class UriItemLoader implements ItemLoader {
    public UriItemLoader(UriFetcherFactory factory) {
    }
}
