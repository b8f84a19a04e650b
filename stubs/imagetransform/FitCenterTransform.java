// Stand-in for Glide's FitCenter transformation as the first commit's inlined RequestBuilder.into(ImageView) names it.
package imagetransform;

public final class FitCenterTransform {
}
