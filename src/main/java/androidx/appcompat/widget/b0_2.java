package androidx.appcompat.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.droidsonroids.gif.GifImageView;

public final class b0_2 {
    public final ConstraintLayout l;
    public final GifImageView m;

    public b0_2(ConstraintLayout root, int kind, GifImageView s1anim) {
        l = root;
        m = s1anim;
    }
}
