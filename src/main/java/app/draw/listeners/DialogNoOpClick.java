/*
 * Dialog click listener with an empty body, for buttons that need a listener but no action.
 */
package app.draw.listeners;

import android.content.DialogInterface;

public final class DialogNoOpClick implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Intentionally does nothing.
    }
}
