// Stand-in for Glide's EngineJobListener, as the library copy app.core.CompatWrapper names it (type only).
package app.engine;

public interface JobListener {
}
