// Stand-in for Glide's ModelLoader, as the library copy app.core.CompatWrapper names it (type only).
package app.loaders;

public interface ItemLoader {
}
