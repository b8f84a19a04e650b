package app.backpress;

/** A handle that detaches a callback from its dispatcher. */
public interface Cancellable {
    void cancel();
}
