/* Stand-in for Google Mobile Ads (not served here): the parcel of VideoOptions. */
package adbinder;

import video.VideoConfig;

public class VideoOptionsParcel {
    public VideoOptionsParcel(VideoConfig config) {
    }
}
