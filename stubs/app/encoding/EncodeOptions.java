// Stand-in for Glide's Options, as the library copy app.core.CompatWrapper names it (type only).
package app.encoding;

public class EncodeOptions {
}
