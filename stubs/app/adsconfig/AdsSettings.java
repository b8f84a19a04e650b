// Stand-in for Google Mobile Ads' internal flag store, as the library copy app.core.CompatWrapper names it (instance.flags).
package app.adsconfig;

import java.util.HashMap;

public class AdsSettings {
    public static AdsSettings instance = new AdsSettings();
    public HashMap flags = new HashMap();
}
