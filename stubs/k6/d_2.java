/* Stand-in for Google Mobile Ads (not served here): FullScreenContentCallback; w() = dismissed,
 * x(..) = failed to show, y() = shown. */
package k6;

public abstract class d_2 {
    public void w() {
    }

    public void x(com.google.android.gms.internal.ads.dw0 error) {
    }

    public void y() {
    }
}
