// Stand-in for Glide's ByteArrayLoader.ByteBufferFactory converter (R8 gave it this same-package name; it is not app.draw.listeners.DrawingItemClickListener), as the library copy app.core.CompatWrapper names it (constructor only).
package app.core;

public class DrawingItemClickListener {
    public DrawingItemClickListener(int kind, Object owner) {
    }
}
