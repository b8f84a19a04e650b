// Stand-in for Glide's CenterInside transformation as the first commit's inlined RequestBuilder.into(ImageView) names it.
package imagetransform;

public final class CenterInsideTransform {
}
