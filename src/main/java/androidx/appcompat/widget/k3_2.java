package androidx.appcompat.widget;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class k3_2 {
    public final ConstraintLayout k;
    public final LinearLayout l;
    public final FrameLayout m;
    public final ImageView n;
    public final ImageView o;
    public final ImageView p;
    public final LinearLayout q;

    public k3_2(ConstraintLayout root, LinearLayout bottomads, FrameLayout flAdplaceholder, ImageView imgLearn,
            ImageView imgMore, ImageView imgMyDrawing, LinearLayout tvNativeexit) {
        k = root;
        l = bottomads;
        m = flAdplaceholder;
        n = imgLearn;
        o = imgMore;
        p = imgMyDrawing;
        q = tvNativeexit;
    }
}
