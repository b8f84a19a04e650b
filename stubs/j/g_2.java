/* Stand-in for Google Mobile Ads (not served here): the background app-open load task (only used when
 * the flags send loads off the main thread; they never do here). It loads like the direct path. */
package j;

import android.content.Context;
import android.os.RemoteException;

import adload.AdCallback;
import adrequest.AdRequestWrapper;
import com.google.android.gms.internal.ads.se;

public class g_2 implements Runnable {
    private final String adUnitId;
    private final AdCallback callback;

    public g_2(Context context, String adUnitId, AdRequestWrapper request, AdCallback callback, int kind, int extra) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            w3.i0_2 loader = new w3.i0_2(adUnitId);
            loader.b2(new se(callback, adUnitId));
            loader.x0(null);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
