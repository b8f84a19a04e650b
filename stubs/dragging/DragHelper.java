// Stand-in for androidx.customview's ViewDragHelper, as the first commit's library copy app.backpress.ActionRunnable case 14 names it (continueSettling).
package dragging;

public class DragHelper {
    public boolean continueSettling() {
        return false;
    }
}
