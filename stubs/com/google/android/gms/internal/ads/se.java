/* Stand-in for Google Mobile Ads (not served here): the internal wrapper of an app-open load callback. */
package com.google.android.gms.internal.ads;

import adload.AdCallback;

public class se {
    public final AdCallback callback;

    public se(AdCallback callback, String adUnitId) {
        this.callback = callback;
    }
}
