// Stand-in for a Glide Pools.Pool, as the library copy app.core.CompatWrapper names it (type only).
package app.poolsupport;

public interface InstancePool {
}
