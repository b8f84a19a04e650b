/*
 * View click listener with an empty body; clicks on its view run no action.
 */
package app.draw.listeners;

import android.view.View;

public final class DrawActivityClick implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
