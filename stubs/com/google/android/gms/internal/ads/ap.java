/* Stand-in for Google Mobile Ads (not served here): the internal adapter creator. */
package com.google.android.gms.internal.ads;

public class ap {
}
