package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.common.BoldMyTextView;
import com.minedor.clothsdrawstepbystep.common.RegularMyTextView;

/* The app's own confirm-dialog binding (layout dialog_confirm), kept under the name its callers use. */
public final class x_2 {
    public final RelativeLayout a;
    public final ImageView b;
    public final BoldMyTextView c;
    public final ImageView d;
    public final RegularMyTextView e;
    public final ImageView f;

    private x_2(RelativeLayout a, ImageView b, BoldMyTextView c, ImageView d, RegularMyTextView e, ImageView f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public static x_2 d(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_confirm, null, false);
        return new x_2((RelativeLayout) root, root.findViewById(R.id.imgDialogNo), root.findViewById(R.id.txtDialogTitle),
                root.findViewById(R.id.imgDialogClose), root.findViewById(R.id.txtDialogMessage), root.findViewById(R.id.imgDialogYes));
    }
}
