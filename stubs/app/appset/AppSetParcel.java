// Stand-in for play-services-appset's request parcelable, as the library copy app.core.CompatWrapper names it (token).
package app.appset;

public final class AppSetParcel {
    public static int token;
}
