/* Stand-in for Google Mobile Ads (not served here): the internal task that makes an app-open loader;
 * d(..) returns it. */
package w3;

import android.content.Context;

public class g_2 {
    public final String adUnitId;

    public g_2(m_2 client, Context context, x2_2 size, String adUnitId, com.google.android.gms.internal.ads.ap creator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new i0_2(adUnitId);
    }
}
