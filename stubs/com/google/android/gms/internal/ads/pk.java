/* Stand-in for Google Mobile Ads (not served here): the parcel of NativeAdOptions. */
package com.google.android.gms.internal.ads;

import adbinder.VideoOptionsParcel;

public class pk {
    public pk(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, VideoOptionsParcel videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
            int swipeDirection, boolean swipeToClick, int extra) {
    }
}
