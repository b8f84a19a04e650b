// Stand-in for Material's SideSheetBehavior (Material is not on the class path), as the first commit's library copy app.backpress.ActionRunnable case 14 names it (viewDragHelper as i, state as h, setStateInternal as s).
package com.google.android.material.sidesheet;

import dragging.DragHelper;

public class SideSheetBehavior {
    public DragHelper i;
    public int h;

    public void s(int state) {
    }
}
