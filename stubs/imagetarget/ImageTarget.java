// Stand-in for Glide's Bitmap/DrawableImageViewTarget (kind 0/1) as the first commit's inlined
// RequestBuilder.into(ImageView) (DrawingListAdapter) names it.
package imagetarget;

import android.widget.ImageView;

public final class ImageTarget {
    public final ImageView view;
    public final int kind;

    public ImageTarget(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
