// Stand-in for Glide's ArrayPool, as the library copy app.core.CompatWrapper names it (acquire and release).
package app.arrays;

public interface BufferPool {
    Object acquire(int size, Class arrayClass);

    void release(Object array);
}
