// Stand-in for Material's CarouselLayoutManager (Material is not on the class path), as the first commit's library copy app.backpress.ActionRunnable case 12 names it (refreshKeylineState as l0).
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void l0() {
    }
}
