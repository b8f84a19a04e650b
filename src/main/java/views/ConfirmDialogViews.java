/*
 * Inflates the dialog_confirm layout and holds its root, its title and message, and its three
 * image buttons. Each is found once by id so callers need no lookups of their own. The constructor
 * is private, so inflate is the only way to get one.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.common.BoldMyTextView;
import com.minedor.clothsdrawstepbystep.common.RegularMyTextView;

/* The app's own confirm-dialog binding (layout dialog_confirm). */
public final class ConfirmDialogViews {
    public final RelativeLayout root;
    public final ImageView noButton;
    public final BoldMyTextView title;
    public final ImageView closeButton;
    public final RegularMyTextView message;
    public final ImageView yesButton;

    private ConfirmDialogViews(RelativeLayout root, ImageView noButton, BoldMyTextView title, ImageView closeButton,
            RegularMyTextView message, ImageView yesButton) {
        this.root = root;
        this.noButton = noButton;
        this.title = title;
        this.closeButton = closeButton;
        this.message = message;
        this.yesButton = yesButton;
    }

    public static ConfirmDialogViews inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root detached, ready to be
        // set as a dialog's content.
        View root = inflater.inflate(R.layout.dialog_confirm, null, false);
        // The cast throws unless the root is a RelativeLayout, and a missing id leaves its field
        // null.
        return new ConfirmDialogViews((RelativeLayout) root, root.findViewById(R.id.imgDialogNo), root.findViewById(R.id.txtDialogTitle),
                root.findViewById(R.id.imgDialogClose), root.findViewById(R.id.txtDialogMessage), root.findViewById(R.id.imgDialogYes));
    }
}
