package app.draw.listeners;

/**
 * Error callback that only formats the error's domain, code and message; the result is discarded.
 */
public final class ErrorReporter extends q3.b_2 {
    @Override
    public final void b(q3.l_2 error) {
        String.format("domain: %s, code: %d, message: %s", error.n, error.l, error.m);
    }
}
