// Stand-in for Glide's EngineResource.ResourceListener, as the library copy app.core.CompatWrapper names it (type only).
package app.engine;

public interface ResourceListener {
}
