/* Stand-in for Google Mobile Ads (not served here): the ad loader's internal binder. */
package adbinder;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.hm;
import com.google.android.gms.internal.ads.pk;

public class AdLoaderBinder {
    public hm nativeAdListener;

    public void addNativeAdListener(hm listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setNativeAdOptions(pk options) throws RemoteException {
    }

    public void setAdListener(AdListenerParcel listener) throws RemoteException {
    }
}
