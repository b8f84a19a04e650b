// Stand-in for Material's SideSheetBehavior.StateSettlingTracker, as the first commit's library copy app.backpress.ActionRunnable case 14 names it (the members read).
package sheets;

public class SettleTracker {
    public boolean settlingPosted;
    public Object behavior;
    public int targetState;

    public void continueSettlingToState(int state) {
    }
}
