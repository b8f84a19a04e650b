// Stand-in for Glide's DownsampleStrategy constants as the first commit's inlined
// RequestBuilder.into(ImageView) (DrawingListAdapter) names them.
package imagetransform;

public final class ScaleMode {
    public static final ScaleMode centerOutside = new ScaleMode();
    public static final ScaleMode centerInside = new ScaleMode();
    public static final ScaleMode fitCenter = new ScaleMode();
}
