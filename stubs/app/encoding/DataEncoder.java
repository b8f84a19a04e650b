// Stand-in for Glide's Encoder, as the library copy app.core.CompatWrapper names it (encode).
package app.encoding;

import java.io.File;

public interface DataEncoder {
    boolean encode(Object data, File file, EncodeOptions options);
}
