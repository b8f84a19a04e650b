// Stand-in for androidx.core FontsContractCompat.FontInfo, as the library copy app.core.CompatWrapper names it (weight and italic).
package app.fontprovider;

public class FontEntry {
    public int weight;
    public boolean italic;
}
