// Stand-in for Glide's BaseRequestOptions as the first commit's inlined RequestBuilder.into(ImageView)
// (DrawingListAdapter) names it; the real options are applied by the RequestManager the load goes to.
package imageoptions;

import imagetransform.ScaleMode;

public class LoadOptions {
    public int flags;
    public boolean transformAllowed = true;
    public boolean scaleOnly;

    public static boolean isFlagSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    public LoadOptions optionalTransform(ScaleMode mode, Object transformation) {
        return this;
    }
}
