// Stand-in for androidx.core TypefaceCompatBaseImpl.StyleExtractor, as the library copy app.core.CompatWrapper names it (font weight and italic).
package app.typeface;

public interface StyleReader {
    int weightOf(Object font);

    boolean isItalic(Object font);
}
