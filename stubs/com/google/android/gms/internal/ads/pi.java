/* Stand-in for Google Mobile Ads (not served here): the internal flag registry (flag keys); a() initialises
 * it. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class pi {
    public static final Object ka = "gads:app_open_load_on_background";
    public static final Object Ba = "gads:ba";

    public static void a(Context context) {
    }
}
