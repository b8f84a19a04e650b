// Stand-in for an obfuscated appcompat listener interface, as the library copy app.core.CompatWrapper names it (no-op callbacks g, o, v).
package androidx.appcompat.widget;

public interface d1_2 {
    void g(int i);

    void o(int i);

    void v(int i, float f);
}
