/* Stand-in for Google Mobile Ads (not served here): AdError; m = getMessage(). */
package com.google.android.gms.internal.ads;

public class dw0 {
    public final String m;

    public dw0(String message) {
        m = message;
    }
}
