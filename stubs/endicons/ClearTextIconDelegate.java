// Stand-in for Material's ClearTextEndIconDelegate, as the first commit's library copy app.backpress.ActionRunnable case 15 names it (animateIcon).
package endicons;

public class ClearTextIconDelegate {
    public void animateIcon(boolean show) {
    }
}
