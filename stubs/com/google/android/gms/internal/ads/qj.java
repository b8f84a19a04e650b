/* Stand-in for Google Mobile Ads (not served here): an internal flag; off, so loads run on the caller's
 * (main) thread. */
package com.google.android.gms.internal.ads;

public class qj {
    public static final qj b = new qj();

    public Object l() {
        return Boolean.FALSE;
    }
}
