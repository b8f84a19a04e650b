/* Stand-in for Google Mobile Ads (not served here): the internal wrapper of a native-ad listener. */
package com.google.android.gms.internal.ads;

import nativeads.LoadedNativeAd;

public class hm {
    public final LoadedNativeAd.OnNativeAdLoadedListener listener;

    public hm(int kind, LoadedNativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
