// Stand-in for a Google Mobile Ads internal latency listener, as the library copy app.core.CompatWrapper names it (f and j).
package com.google.android.gms.internal.ads;

public interface mw0 {
    void f(int event, long startMillis);

    void j(int event, long startMillis, String text);
}
