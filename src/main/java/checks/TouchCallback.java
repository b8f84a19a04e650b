package checks;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin runtime's null and equality checks, under the name the back-press code uses. */
public final class TouchCallback {

    private TouchCallback() {
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
