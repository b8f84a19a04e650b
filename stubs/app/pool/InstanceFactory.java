// Stand-in for Glide's FactoryPools.Factory, as the library copy app.core.CompatWrapper names it (create()).
package app.pool;

public interface InstanceFactory {
    Object create();
}
