/* Stand-in for Google Mobile Ads (not served here): the parcel of an ad request; K(..) makes it. */
package y5;

import android.content.Context;

public class e_2 {
    public static Object K(Context context, w3.a2_2 request) {
        return request;
    }
}
