/*
 * Ad listener that, when an ad fails to load, formats the failure's domain, code and message.
 */
package app.draw.listeners;

import aderror.LoadFailure;
import adload.AdListener;

public final class ErrorReporter extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadFailure error) {
        String.format("domain: %s, code: %d, message: %s", error.domain, error.code, error.message);
    }
}
