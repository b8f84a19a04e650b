// Stand-in for GMS SafeParcelWriter, as the library copy app.core.CompatWrapper names it (beginHeader and finishHeader).
package app.parcel;

import android.os.Parcel;

public final class ParcelWriter {
    public static int beginHeader(Parcel parcel, int id) {
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
    }
}
