// Stand-in for Material's SwipeDismissBehavior (Material is not on the class path), as the library copy app.core.CompatWrapper names it (canSwipeDismissView as r, swipeDirection as d).
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int d;

    public boolean r(View view) {
        return false;
    }
}
