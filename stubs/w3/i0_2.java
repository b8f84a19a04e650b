/* Stand-in for Google Mobile Ads (not served here): the app-open ad loader. x0(..) loads: it answers
 * on the main thread with a stand-in ad. No network. */
package w3;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.se;
import com.google.android.gms.internal.ads.te;

public class i0_2 {
    public final String adUnitId;
    public se callback;

    public i0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b2(se callback) throws RemoteException {
        this.callback = callback;
    }

    public void x0(Object request) throws RemoteException {
        se target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null)
                target.callback.onAdLoaded(new te());
        });
    }
}
