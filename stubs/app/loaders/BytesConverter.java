// Stand-in for Glide's ByteArrayLoader.Converter, as the library copy app.core.CompatWrapper names it (dataClass and convert).
package app.loaders;

public interface BytesConverter {
    Class dataClass();

    Object convert(byte[] bytes);
}
