/* Stand-in for Google Mobile Ads (not served here): VideoOptions and its builder. */
package video;

public class VideoConfig {
    public boolean startMuted;

    public VideoConfig() {
    }

    public VideoConfig(VideoConfig builder) {
        startMuted = builder.startMuted;
    }
}
