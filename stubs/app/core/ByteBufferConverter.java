// Stand-in for Glide's ByteArrayLoader.ByteBufferFactory converter, as the library copy app.core.CompatWrapper names it (constructor only).
package app.core;

public class ByteBufferConverter {
    public ByteBufferConverter(int kind, Object owner) {
    }
}
