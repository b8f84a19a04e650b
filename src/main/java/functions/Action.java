package functions;

import kotlin.jvm.functions.Function0;

/** A no-argument action (Kotlin's Function0), under the name the back-press code uses. */
public interface Action extends Function0 {
}
