package results;

/** The result of an action that returns nothing (Kotlin's Unit). */
public final class VoidResult {

    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
