// Stand-in for Glide's ByteArrayLoader, as the library copy app.core.CompatWrapper names it (constructor only).
package app.loaders;

import app.core.ByteBufferConverter;

public class ByteLoader implements ItemLoader {
    public ByteLoader(int kind, ByteBufferConverter converter) {
    }
}
