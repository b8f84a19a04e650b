// Stand-in for a Google Mobile Ads internal overlay event, as the library copy app.core.CompatWrapper names it (code a, token b).
package com.google.android.gms.internal.ads;

public class ux0 {
    public int a;
    public String b;
}
