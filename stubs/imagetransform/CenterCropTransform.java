// Stand-in for Glide's CenterCrop transformation as the first commit's inlined RequestBuilder.into(ImageView) names it.
package imagetransform;

public final class CenterCropTransform {
}
